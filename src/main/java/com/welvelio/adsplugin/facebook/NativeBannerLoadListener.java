/*
 * Applies a successful native-banner load. The slot stores the UnifiedNativeAd and becomes loaded,
 * and its needsRefresh, disabled and height are reset so the new ad starts fresh. The shared
 * nativeBannerState gains a ready ad and its index goes back to 0, and the owner's listener is
 * told when one is set.
 */
package com.welvelio.adsplugin.facebook;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Load callback for a native-banner slot: the slot gets the new ad and the round restarts at the
 * first slot.
 */
class NativeBannerLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdMobManager owner;
    final AdMobManager.NativeBannerSlot slot;

    NativeBannerLoadListener(AdMobManager owner, AdMobManager.NativeBannerSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        AdManager.getInstance(owner.context).setLoaded(slot.unitId, true);
        slot.nativeAd = unifiedNativeAd;
        slot.loaded = true;
        slot.loading = false;
        slot.needsRefresh = false;
        slot.disabled = false;
        slot.height = 0;
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_加载成功", "ADMOB_NATIVE_BANNER", slot.unitId);
        if (owner.listener != null) {
            owner.listener.onAdLoaded(AdEventType.ADMOB_NATIVE_BANNER, slot.groupIndex);
        }
        // This pairs with the decrement in NativeBannerAdListener.onAdImpression, so readyCount
        // follows the loaded, unused native banners.
        owner.nativeBannerState.readyCount++;
        owner.nativeBannerState.loading = false;
        owner.nativeBannerState.index = 0;
        AdManager.getInstance(owner.context).log("AdMob原生Banner请求成功，重置");
    }
}
