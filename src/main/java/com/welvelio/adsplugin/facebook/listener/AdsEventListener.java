package com.welvelio.adsplugin.facebook.listener;

/**
 * Hears how a shown video ended: watched to the end, or closed before.
 */
public interface AdsEventListener {
    void onVideoCompleted();

    void onVideoSkipped();
}
