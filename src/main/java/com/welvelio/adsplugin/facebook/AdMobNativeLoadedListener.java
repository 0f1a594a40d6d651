package com.welvelio.adsplugin.facebook;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Load callback for a native slot. forced decides whether nativeForceState.loading is cleared as
 * well.
 */
class AdMobNativeLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdMobManager outer;
    final boolean forced;
    final AdMobManager.NativeAdSlot slot;

    AdMobNativeLoadedListener(AdMobManager adMobManager, AdMobManager.NativeAdSlot nativeAdSlot, boolean z) {
        this.outer = adMobManager;
        this.slot = nativeAdSlot;
        this.forced = z;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // indexOf keeps the slot in nativeSlots only once.
        if (this.outer.nativeSlots.indexOf(this.slot) == -1) {
            this.outer.nativeSlots.add(this.slot);
        }
        AdManager.getInstance(this.outer.context).setPlacementLoaded(this.slot.placementId, true);
        this.slot.loaded = true;
        this.slot.failed = false;
        this.slot.nativeAd = unifiedNativeAd;
        this.slot.requesting = false;
        this.slot.loading = false;
        this.slot.retryCount = 0;
        this.slot.layoutHeight = 0;
        // Any exception in this block is dropped. Slot fields set above stay set, but counters
        // after the call that threw are not updated.
        try {
            AdManager.getInstance(this.outer.context).logAdEvent("ADSDK_广告位_加载成功", "ADMOB_NATIVE", this.slot.placementId);
            this.slot.loaded = true;
            this.slot.failed = false;
            if (this.outer.listener != null) {
                this.outer.listener.onAdLoaded(AdEventType.ADMOB_NATIVE, this.slot.position);
                this.outer.listener.onPlacementLoaded(AdEventType.ADMOB_NATIVE, this.slot.placementId);
            }
            // This success updates nativeBannerState: readyCount goes up and index restarts at the
            // first slot.
            this.outer.nativeBannerState.readyCount = this.outer.nativeBannerState.readyCount + 1;
            this.outer.nativeBannerState.loading = false;
            this.outer.nativeBannerState.index = 0;
            // Only a forced request clears nativeForceState.loading.
            if (this.forced) {
                this.outer.nativeForceState.loading = false;
            }
            AdManager.getInstance(this.outer.context).logMessage("AdMob原生请求成功，重置");
        } catch (Exception e) {
        }
    }
}
