/*
 * Handles a successful AdMob native full-screen load. It lists the slot in nativeFullSlots if
 * needed, stores the ad, marks the slot ready and reports the load. It then raises
 * nativeFullState.readyCount and resets the round index to 0.
 */
package com.welvelio.adsplugin.facebook;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class AdMobNativeFullLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdMobManager outer;
    final AdMobManager.NativeFullSlot slot;

    AdMobNativeFullLoadedListener(AdMobManager adMobManager, AdMobManager.NativeFullSlot nativeFullSlot) {
        this.outer = adMobManager;
        this.slot = nativeFullSlot;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // indexOf relies on equals, so a slot already in the list is not added twice.
        if (this.outer.nativeFullSlots.indexOf(this.slot) == -1) {
            this.outer.nativeFullSlots.add(this.slot);
        }
        AdManager.getInstance(this.outer.context).setLoaded(this.slot.unitId, true);
        this.slot.ready = true;
        this.slot.loading = false;
        // A success clears the slot's rank.
        this.slot.rank = 0;
        this.slot.nativeAd = unifiedNativeAd;
        AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位_加载成功", "ADMOB_FULL", this.slot.unitId);
        if (this.outer.listener != null) {
            this.outer.listener.onAdLoaded(AdEventType.ADMOB_FULL, this.slot.groupIndex);
            this.outer.listener.onPlacementLoaded(AdEventType.ADMOB_FULL, this.slot.unitId);
        }
        this.outer.nativeFullState.readyCount = this.outer.nativeFullState.readyCount + 1;
        this.outer.nativeFullState.loading = false;
        // Resetting index to 0 makes the next round start at the first slot again.
        this.outer.nativeFullState.index = 0;
        AdManager.getInstance(this.outer.context).log("AdMobNativeFull请求成功，重置");
    }
}
