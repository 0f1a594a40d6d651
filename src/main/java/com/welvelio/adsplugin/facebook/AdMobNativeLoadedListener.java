/*
 * Handles a successful AdMob native load for one NativeBannerSlot. It adds the slot to nativeSlots
 * if absent, stores the ad, and resets the slot's loading, disabled, needsRefresh, rank and height
 * values. It then reports the load and updates nativeState.
 */
package com.welvelio.adsplugin.facebook;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Load callback for a native slot. forced decides whether forcedNativeState.loading is cleared as
 * well.
 */
class AdMobNativeLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdMobManager outer;
    final boolean forced;
    final AdMobManager.NativeBannerSlot slot;

    AdMobNativeLoadedListener(AdMobManager adMobManager, AdMobManager.NativeBannerSlot nativeAdSlot, boolean forced) {
        this.outer = adMobManager;
        this.slot = nativeAdSlot;
        this.forced = forced;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The slot is added only if indexOf finds no equal entry, so repeated loads of one slot
        // keep a single list entry.
        if (this.outer.nativeSlots.indexOf(this.slot) == -1) {
            this.outer.nativeSlots.add(this.slot);
        }
        AdManager.getInstance(this.outer.context).setLoaded(this.slot.unitId, true);
        this.slot.loaded = true;
        this.slot.needsRefresh = false;
        this.slot.nativeAd = unifiedNativeAd;
        this.slot.loading = false;
        this.slot.disabled = false;
        this.slot.rank = 0;
        // height goes back to 0 on every load, so any height set for the previous ad is dropped.
        this.slot.height = 0;
        // Any exception from the logging or listener calls below is caught and dropped. The steps
        // after the throwing call then do not run, while the slot fields set above keep their new
        // values.
        try {
            AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位_加载成功", "ADMOB_NATIVE", this.slot.unitId);
            this.slot.loaded = true;
            this.slot.needsRefresh = false;
            if (this.outer.listener != null) {
                this.outer.listener.onAdLoaded(AdEventType.ADMOB_NATIVE, this.slot.groupIndex);
                this.outer.listener.onPlacementLoaded(AdEventType.ADMOB_NATIVE, this.slot.unitId);
            }
            // This success updates nativeState: readyCount goes up and index restarts at the
            // first slot.
            this.outer.nativeState.readyCount = this.outer.nativeState.readyCount + 1;
            this.outer.nativeState.loading = false;
            this.outer.nativeState.index = 0;
            // Only a forced request clears forcedNativeState.loading.
            if (this.forced) {
                this.outer.forcedNativeState.loading = false;
            }
            AdManager.getInstance(this.outer.context).log("AdMob原生请求成功，重置");
        } catch (Exception e) {
        }
    }
}
