/*
 * Handles the failure, impression and click callbacks for one AdMob native-banner slot and the
 * owner's shared nativeBannerState. Success is handled by NativeBannerLoadListener, which also
 * clears needsRefresh and disabled. Failures walk the slot list one index at a time through
 * requestNativeBanner posted on the main handler, and past the last slot the round ends with
 * roundCount raised. The first impression of each load marks the slot for refresh, lowers
 * readyCount and posts a new request.
 */
package com.welvelio.adsplugin.facebook;

import com.google.android.gms.ads.AdListener;

/**
 * Failure, impression and click callbacks for one native-banner slot. A failure moves the round on
 * to the next slot; an impression uses the ad up and requests the next one.
 */
class NativeBannerAdListener extends AdListener {
    final AdMobManager owner;
    final AdMobManager.NativeBannerSlot slot;

    NativeBannerAdListener(AdMobManager owner, AdMobManager.NativeBannerSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdManager.getInstance(owner.context).setLoaded(slot.unitId, false);
        slot.loading = false;
        if (owner.listener != null) {
            owner.listener.onAdFailed(AdEventType.ADMOB_NATIVE_BANNER, slot.groupIndex, owner.errorCodeName(errorCode));
        }
        owner.nativeBannerState.loading = false;
        owner.nativeBannerState.index++;
        // Example: with three slots, the third failure makes index 3 and stops the retries.
        if (owner.nativeBannerState.index < owner.nativeBannerSlots.size()) {
            AdManager.getInstance(owner.context).log("AdMob原生Banner请求失败，请求下一个");
            owner.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    owner.requestNativeBanner();
                }
            });
        } else {
            owner.nativeBannerState.roundCount++;
            AdManager.getInstance(owner.context).log("AdMob原生Banner请求一轮结束");
        }
    }

    @Override
    public void onAdImpression() {
        // needsRefresh also guards against counting twice, so repeated impressions of the same
        // loaded ad are counted only once.
        if (!slot.needsRefresh) {
            slot.needsRefresh = true;
            // loadedTime takes the time of the impression.
            slot.loadedTime = System.currentTimeMillis();
            if (owner.listener != null) {
                owner.listener.onAdShown(AdEventType.ADMOB_NATIVE_BANNER, slot.groupIndex);
            }
            AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_显示", "ADMOB_NATIVE_BANNER", slot.unitId);
            owner.nativeBannerState.index = 0;
            owner.nativeBannerState.readyCount--;
            AdManager.getInstance(owner.context).log("AdMob原生Banner展示，重新请求");
            owner.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    owner.requestNativeBanner();
                }
            });
        }
    }

    @Override
    public void onAdOpened() {
        // A clicked slot is flagged disabled, and only a new load in NativeBannerLoadListener
        // clears the flag.
        slot.disabled = true;
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_点击", "ADMOB_NATIVE_BANNER", slot.unitId);
        if (owner.listener != null) {
            owner.listener.onAdClicked(AdEventType.ADMOB_NATIVE_BANNER, slot.groupIndex);
        }
    }
}
