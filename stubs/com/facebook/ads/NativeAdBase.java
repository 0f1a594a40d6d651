// Part of the stand-in for the Facebook Audience Network SDK (com.facebook.ads): what NativeAd and
// NativeBannerAd share. The loaded ad is a plain placeholder with fixed texts.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the Audience Network SDK, a loaded ad here gives fixed placeholder texts and no served
 * content, and null before loading.
 */
abstract class NativeAdBase extends LoadableAd {
    private NativeAdListener listener;
    private final List<View> registeredViews = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    public String getAdHeadline() {
        return loaded ? Placeholder.HEADLINE : null;
    }

    public String getAdBodyText() {
        return loaded ? Placeholder.BODY : null;
    }

    public String getAdUntrimmedBodyText() {
        return getAdBodyText();
    }

    public String getAdCallToAction() {
        return loaded ? Placeholder.CALL_TO_ACTION : null;
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        registeredViews.clear();
    }

    void register(View view, List<View> clickableViews) {
        unregisterView();
        registeredViews.addAll(clickableViews);
        if (listener != null) {
            Placeholder.track(this, view, clickableViews, listener);
        }
    }

    void register(View view) {
        register(view, Collections.singletonList(view));
    }
}
