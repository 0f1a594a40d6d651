// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK): a banner that shows as a plain grey
// strip once loaded, and reports an impression each time it is put on a window.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
        Placeholder.clickable(this, listener);
    }

    /**
     * The request is ignored, and a successful load only turns this view light grey instead of
     * showing a served banner.
     */
    public void loadAd(AdRequest request) {
        Placeholder.load(getContext(), adUnitId, listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                setBackgroundColor(Color.LTGRAY);
                listener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            Placeholder.impressionWhenShown(this, listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.width == AdSize.FULL_WIDTH ? getDefaultSize(0, widthMeasureSpec)
                : resolveSize((int) (adSize.width * density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }
}
