/*
 * Shows one loaded interstitial when show() is called, first storing the placement id as
 * lastShowTag so FbInterstitialListener's click, display and impression events carry it.
 */
package com.welvelio.adsplugin.facebook;

import com.welvelio.adsplugin.facebook.listener.Showable;

class InterstitialShowTask implements Showable {
    final FacebookAdManager owner;
    final String placementId;
    final FacebookAdManager.InterstitialSlot holder;

    InterstitialShowTask(FacebookAdManager owner, String placementId,
                         FacebookAdManager.InterstitialSlot holder) {
        this.owner = owner;
        this.placementId = placementId;
        this.holder = holder;
    }

    @Override
    public void show() {
        try {
            owner.lastShowTag = placementId;
            holder.interstitialAd.show();
        } catch (Exception e) {
            // If show throws, a dismissal for the slot's position is reported instead of letting
            // the exception propagate.
            if (owner.eventListener != null) {
                owner.eventListener.onAdDismissed(AdEventType.FB_FULL, holder.position);
            }
        }
    }
}
