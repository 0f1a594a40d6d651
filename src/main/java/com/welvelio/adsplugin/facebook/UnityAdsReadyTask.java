/*
 * Marks as ready each placement whose placementId equals the id reported by Unity Ads, in both the
 * interstitial list and the reward list. An id that appears in both lists makes both ready.
 */
package com.welvelio.adsplugin.facebook;

import java.util.ArrayList;

/**
 * Marks every interstitial and rewarded placement with the ready id as ready.
 */
class UnityAdsReadyTask implements Runnable {
    final UnityAdsManager.UnityAdsListener listener;
    final String placementId;

    UnityAdsReadyTask(UnityAdsManager.UnityAdsListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        markReady(listener.manager.interstitialPlacements);
        markReady(listener.manager.rewardPlacements);
    }

    private void markReady(ArrayList<UnityAdsManager.UnityAdPlacement> placements) {
        // A null list is skipped, so the other list is still checked.
        if (placements == null) {
            return;
        }
        for (UnityAdsManager.UnityAdPlacement placement : placements) {
            if (placement.placementId.equals(placementId)) {
                placement.ready = true;
            }
        }
    }
}
