/*
 * Posted by FbRewardedVideoListener when a rewarded video closes, to load the next video.
 */
package com.welvelio.adsplugin.facebook;

class RewardedVideoCloseTask implements Runnable {
    final FbRewardedVideoListener listener;

    RewardedVideoCloseTask(FbRewardedVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.loadVideo();
    }
}
