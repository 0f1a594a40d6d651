// Stand-in for com.facebook.ads.RewardedVideoAd (Facebook Audience Network SDK): loads a placeholder video.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends LoadableAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }
}
