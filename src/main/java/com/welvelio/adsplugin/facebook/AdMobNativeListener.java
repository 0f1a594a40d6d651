package com.welvelio.adsplugin.facebook;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Per-request AdMob callbacks for one native slot. forced decides whether a failed load moves on
 * to the next slot.
 */
class AdMobNativeListener extends AdListener {
    final AdMobManager owner;
    final AdMobManager.NativeBannerSlot slot;
    final UnifiedNativeAd nativeAd;
    final boolean forced;

    AdMobNativeListener(AdMobManager owner, AdMobManager.NativeBannerSlot slot, UnifiedNativeAd nativeAd, boolean forced) {
        this.owner = owner;
        this.slot = slot;
        this.nativeAd = nativeAd;
        this.forced = forced;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdImpression() {
        // The needsRefresh flag makes this bookkeeping run once per ad, even if impressions are reported
        // again.
        if (!this.slot.needsRefresh) {
            if (owner.listener != null) {
                owner.listener.onAdShown(AdEventType.ADMOB_NATIVE, slot.groupIndex);
            }
            slot.loadedTime = System.currentTimeMillis();
            AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_显示", "ADMOB_NATIVE", slot.unitId);
            AdManager.getInstance(owner.context).logEvent("ADSDK_广告位", slot.unitId, "显示_NATIVE");
            slot.needsRefresh = true;
            // An impression uses up one cached ad and restarts the slot walk at index 0 before a
            // new request is posted.
            owner.nativeState.index = 0;
            owner.nativeState.readyCount--;
            AdManager.getInstance(owner.context).log("AdMob原生展示，重新请求");
            owner.mainHandler.post(new ReloadNativeAdTask(this));
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdManager.getInstance(owner.context).setLoaded(slot.unitId, false);
        slot.loading = false;
        if (owner.listener != null) {
            owner.listener.onAdFailed(AdEventType.ADMOB_NATIVE, slot.groupIndex, owner.errorCodeName(errorCode));
            owner.listener.onPlacementLoadFailed(AdEventType.ADMOB_NATIVE, slot.unitId, owner.errorCodeName(errorCode));
        }

        owner.nativeState.loading = false;
        // A forced failure stops here. A normal failure advances to the next slot until the list
        // runs out, then counts one finished round.
        if (forced) {
            owner.forcedNativeState.loading = false;
        } else {
            owner.nativeState.index++;
            if (owner.nativeState.index < owner.nativeSlots.size()) {
                AdManager.getInstance(owner.context).log("AdMob原生请求失败，请求下一个");
                owner.mainHandler.post(new RetryNativeAdTask(this));
            } else {
                owner.nativeState.roundCount++;
                AdManager.getInstance(owner.context).log("AdMob原生请求一轮结束");
            }
        }
    }

    @Override
    public void onAdOpened() {
        // Only flag the slot as clicked if it still holds this listener's ad and not a newer one.
        if (this.slot.nativeAd == nativeAd) {
            slot.disabled = true;
        }
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_点击", "ADMOB_NATIVE", slot.unitId);
        if (owner.listener != null) {
            owner.listener.onAdClicked(AdEventType.ADMOB_NATIVE, slot.groupIndex);
        }
    }
}
