package com.welvelio.adsplugin.facebook;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Per-request AdMob callbacks for one native slot. isRetry decides whether a failed load moves on
 * to the next slot.
 */
class NativeAdListener2 extends AdListener {
    final AdMobManager owner;
    final AdMobManager.NativeBannerSlot slot;
    final UnifiedNativeAd nativeAd;
    final boolean isRetry;

    NativeAdListener2(AdMobManager owner, AdMobManager.NativeBannerSlot slot, UnifiedNativeAd nativeAd, boolean isRetry) {
        this.owner = owner;
        this.slot = slot;
        this.nativeAd = nativeAd;
        this.isRetry = isRetry;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdImpression() {
        // The shown flag makes this bookkeeping run once per ad, even if impressions are reported
        // again.
        if (!this.slot.shown) {
            if (owner.listener != null) {
                owner.listener.onAdShown(AdEventType.NATIVE, slot.adStyle);
            }
            slot.lastShowTime = System.currentTimeMillis();
            AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_显示", "ADMOB_NATIVE", slot.placementId);
            AdManager.getInstance(owner.context).logEvent("ADSDK_广告位", slot.placementId, "显示_NATIVE");
            slot.shown = true;
            // An impression uses up one cached ad and restarts the slot walk at index 0 before a
            // new request is posted.
            owner.nativeBannerState.index = 0;
            owner.nativeBannerState.cachedCount--;
            AdManager.getInstance(owner.context).log("AdMob原生展示，重新请求");
            owner.mainHandler.post(new ReloadNativeAdTask(this));
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdManager.getInstance(owner.context).setLoadingState(slot.placementId, false);
        slot.loading = false;
        if (owner.listener != null) {
            owner.listener.onAdFailed(AdEventType.NATIVE, slot.adStyle, owner.errorCodeName(errorCode));
            owner.listener.onAdFailed(AdEventType.NATIVE, slot.placementId, owner.errorCodeName(errorCode));
        }

        owner.nativeBannerState.loading = false;
        // A retry failure stops here. A normal failure advances to the next slot until the list
        // runs out, then counts one finished round.
        if (isRetry) {
            owner.nativeFullState.loading = false;
        } else {
            owner.nativeBannerState.index++;
            if (owner.nativeBannerState.index < owner.nativeSlots.size()) {
                AdManager.getInstance(owner.context).log("AdMob原生请求失败，请求下一个");
                owner.mainHandler.post(new RetryNativeAdTask(this));
            } else {
                owner.nativeBannerState.roundCount++;
                AdManager.getInstance(owner.context).log("AdMob原生请求一轮结束");
            }
        }
    }

    @Override
    public void onAdOpened() {
        // Only flag the slot as clicked if it still holds this listener's ad and not a newer one.
        if (this.slot.nativeAd == nativeAd) {
            slot.clicked = true;
        }
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_点击", "ADMOB_NATIVE", slot.placementId);
        if (owner.listener != null) {
            owner.listener.onAdClicked(AdEventType.NATIVE, slot.adStyle);
        }
    }
}
