/*
 * Handles Facebook callbacks for one NativeAd slot of FacebookAdManager, updating the
 * nativeBannerAds list and nativeBannerState. It follows the same steps as FbNativeBannerListener,
 * but for this list and state. A load stores the constructor's NativeAd and resets the slot, an
 * error advances the round or ends it, and the first impression after a load lowers readyCount.
 * Both the retry after an error and the reload after an impression are posted as RequestTask, and
 * events and logs use the FB_BANNER type.
 */
package com.welvelio.adsplugin.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

class FbNativeSlotListener implements NativeAdListener {
    final FacebookAdManager outer;
    final FacebookAdManager.NativeSlot slot;
    final NativeAd nativeAd;

    FbNativeSlotListener(FacebookAdManager outer, FacebookAdManager.NativeSlot slot, NativeAd nativeAd) {
        this.outer = outer;
        this.slot = slot;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A slot already in nativeBannerAds is not added again.
        if (this.outer.nativeBannerAds.indexOf(this.slot) == -1) {
            this.outer.nativeBannerAds.add(this.slot);
        }
        // The stored ad is the NativeAd from the constructor, not the Ad argument.
        this.slot.nativeAd = this.nativeAd;
        this.slot.loaded = true;
        this.slot.loading = false;
        this.slot.impressed = false;
        this.slot.invalid = false;
        this.slot.showCount = 0;
        this.slot.errorCode = 0;
        this.slot.layoutHeight = 0;
        AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位_加载成功", "FB_BANNER", this.slot.id);
        AdManager.getInstance(this.outer.context).setLoaded(this.slot.id, true);
        if (this.outer.eventListener != null) {
            this.outer.eventListener.onAdLoaded(AdEventType.FB_BANNER, this.slot.position);
        }
        this.outer.nativeBannerState.readyCount = this.outer.nativeBannerState.readyCount + 1;
        this.outer.nativeBannerState.loading = false;
        this.outer.nativeBannerState.index = 0;
        AdManager.getInstance(this.outer.context).log("Facebook原生Banner请求成功，重置");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.getInstance(this.outer.context).setLoaded(this.slot.id, false);
        this.slot.errorCode = adError.getErrorCode();
        // 1002: the request was sent too frequently
        if (this.slot.errorCode == 1002) {
            // The time goes under the slot id in lastLoadTimes, which FbNativeBannerListener also
            // writes, so both kinds of slot share one map.
            this.outer.lastLoadTimes.put(this.slot.id, System.currentTimeMillis());
        }
        this.slot.loading = false;
        if (this.outer.eventListener != null) {
            this.outer.eventListener.onAdFailed(AdEventType.FB_BANNER, this.slot.position, adError.getErrorMessage());
        }
        this.outer.nativeBannerState.loading = false;
        // With two slots, a failure at index 0 gives 1 and posts RequestTask. A failure at index 1
        // gives 2, which is not below 2, so roundCount rises and no request is posted.
        this.outer.nativeBannerState.index = this.outer.nativeBannerState.index + 1;
        if (this.outer.nativeBannerState.index < this.outer.nativeBannerAds.size()) {
            AdManager.getInstance(this.outer.context).log("Facebook原生Banner请求失败，请求下一个");
            this.outer.mainHandler.post(new RequestTask(this));
            return;
        }
        this.outer.nativeBannerState.roundCount = this.outer.nativeBannerState.roundCount + 1;
        AdManager.getInstance(this.outer.context).log("Facebook原生Banner请求一轮结束");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click marks the slot invalid until its next onAdLoaded resets the flag.
        this.slot.invalid = true;
        AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位_点击", "FB_BANNER", this.slot.id);
        if (this.outer.eventListener != null) {
            this.outer.eventListener.onAdClicked(AdEventType.FB_BANNER, this.slot.position);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // impressed makes the impression count only once. Later impression callbacks do nothing
        // until a new load clears the flag.
        if (!this.slot.impressed) {
            this.slot.impressionTime = System.currentTimeMillis();
            if (this.outer.eventListener != null) {
                this.outer.eventListener.onAdShown(AdEventType.FB_BANNER, this.slot.position);
            }
            AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位_显示", "FB_BANNER", this.slot.id);
            AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位", this.slot.id, "显示_BANNER");
            this.slot.impressed = true;
            this.slot.loaded = false;
            this.outer.nativeBannerState.index = 0;
            // Lowers the count raised in onAdLoaded, since the shown ad is no longer waiting to be
            // shown.
            this.outer.nativeBannerState.readyCount = this.outer.nativeBannerState.readyCount - 1;
            AdManager.getInstance(this.outer.context).log("Facebook原生Banner展示，重新请求");
            this.outer.mainHandler.post(new RequestTask(this));
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
