// Stand-in for com.facebook.ads.InterstitialAd (Facebook Audience Network SDK). show() plays a placeholder
// ad that reports displayed and impression, then closes at once and reports dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Placeholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onLoggingImpression(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
