// Stand-in for com.facebook.ads.RewardedVideoAd (Facebook Audience Network SDK): loads a placeholder video.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.load(this, placementId, listener, new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
