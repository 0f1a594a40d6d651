// Stand-in for com.facebook.ads.NativeAd (Facebook Audience Network SDK): a native ad with media.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        register(view, clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView) {
        register(view);
    }
}
