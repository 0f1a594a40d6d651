/*
 * Posted by FbRewardedVideoListener after a load error, to try the next rewarded video placement.
 */
package com.welvelio.adsplugin.facebook;

class RewardedVideoRetryTask implements Runnable {
    final FbRewardedVideoListener listener;

    RewardedVideoRetryTask(FbRewardedVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.loadVideo();
    }
}
