// Stand-in for com.facebook.ads.NativeBannerAd (Facebook Audience Network SDK): a native ad with no media.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
        register(view, clickableViews);
    }

    public void registerViewForInteraction(View view, AdIconView iconView) {
        register(view);
    }
}
