/*
 * Stores the started placement's id in manager.currentPlacement, replacing any earlier value.
 */
package com.welvelio.adsplugin.facebook;

/**
 * Records the placement whose ad has started.
 */
class UnityAdsStartTask implements Runnable {
    final UnityAdsManager.UnityAdsListener listener;
    final String placementId;

    UnityAdsStartTask(UnityAdsManager.UnityAdsListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        listener.manager.currentPlacement = placementId;
    }
}
