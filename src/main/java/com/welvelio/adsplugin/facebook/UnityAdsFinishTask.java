/*
 * Reports a finished Unity Ads video to the manager's adsListener. Only FinishState.COMPLETED
 * counts as watched, and every other finish state is reported as skipped.
 */
package com.welvelio.adsplugin.facebook;

import com.unity3d.ads.UnityAds;

/**
 * Tells the AdsEventListener how the video ended: watched to the end, or closed before.
 */
class UnityAdsFinishTask implements Runnable {
    final UnityAdsManager.UnityAdsListener listener;
    final String placementId;
    final UnityAds.FinishState finishState;

    UnityAdsFinishTask(UnityAdsManager.UnityAdsListener listener, String placementId, UnityAds.FinishState finishState) {
        this.listener = listener;
        this.placementId = placementId;
        this.finishState = finishState;
    }

    @Override
    public void run() {
        UnityAdsManager manager = listener.manager;
        // With no listener set, the result is dropped.
        if (manager.adsListener == null) {
            return;
        }
        if (finishState == UnityAds.FinishState.COMPLETED) {
            manager.adsListener.onVideoCompleted();
        } else {
            manager.adsListener.onVideoSkipped();
        }
    }
}
