package com.welvelio.adsplugin.facebook.listener;

import com.welvelio.adsplugin.facebook.AdEventType;

/**
 * Hears every ad event of the managers. position is the slot's position (group) in the config, and
 * placementId the ad id the event is about.
 */
public interface AdEventListener {
    void onAdRequest(AdEventType type, String placementId);

    void onAdLoaded(AdEventType type, int position);

    void onPlacementLoaded(AdEventType type, String placementId);

    void onAdFailed(AdEventType type, int position, String error);

    void onPlacementLoadFailed(AdEventType type, String placementId, String error);

    void onAdShown(AdEventType type, int position);

    void onAdDisplayed(AdEventType type, int position, String tag);

    void onAdClicked(AdEventType type, int position);

    void onAdDismissed(AdEventType type, int position);

    void onShowFailed(AdEventType type, int position);
}
