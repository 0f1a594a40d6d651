// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (Google Mobile Ads SDK): a placeholder native
// ad with fixed texts and plain coloured images, and no video.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    final AdListener adListener;
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /**
     * Images, icon and texts are fixed here, whereas the SDK fills them from the served ad and may
     * give null for assets the ad lacks.
     */
    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(image(Color.GRAY));
    }

    public NativeAd.Image getIcon() {
        return image(Color.DKGRAY);
    }

    public String getHeadline() {
        return "Placeholder ad";
    }

    public String getBody() {
        return "A plain ad that stands in for the ad service.";
    }

    public String getCallToAction() {
        return "Open";
    }

    private static NativeAd.Image image(final int color) {
        return new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(color);
            }
        };
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
