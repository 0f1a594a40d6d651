// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (Google Mobile Ads SDK): loads a placeholder
// rewarded video for the given ad unit id.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.Placeholder;

public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored; only the ad unit id and the network state decide the answer.
     */
    public void loadAd(final String adUnitId, AdRequest request) {
        Placeholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                int error = Placeholder.error(context, adUnitId);
                if (error == -1) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(error);
                }
            }
        });
    }
}
