package com.welvelio.adsplugin.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

/**
 * Callbacks for one native banner request. They drive nativeBanner50State the same way
 * FbNativeSlotListener drives nativeBannerState.
 */
class FbNativeBannerListener implements NativeAdListener {
    final FacebookAdManager outer;
    final FacebookAdManager.NativeBannerSlot slot;
    final NativeBannerAd nativeBannerAd;

    FbNativeBannerListener(FacebookAdManager facebookAdManager, FacebookAdManager.NativeBannerSlot nativeBannerSlot, NativeBannerAd nativeBannerAd) {
        this.outer = facebookAdManager;
        this.slot = nativeBannerSlot;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // indexOf keeps the slot in nativeBanner50Ads only once.
        if (this.outer.nativeBanner50Ads.indexOf(this.slot) == -1) {
            this.outer.nativeBanner50Ads.add(this.slot);
        }
        this.slot.nativeBannerAd = this.nativeBannerAd;
        this.slot.loaded = true;
        this.slot.requesting = false;
        this.slot.failed = false;
        this.slot.loading = false;
        this.slot.priority = 0;
        this.slot.errorCode = 0;
        this.slot.layoutHeight = 0;
        AdManager.getInstance(this.outer.context).logAdEvent("ADSDK_广告位_加载成功", "FB_BANNER", this.slot.placementId);
        AdManager.getInstance(this.outer.context).setPlacementLoaded(this.slot.placementId, true);
        if (this.outer.videoListener != null) {
            this.outer.videoListener.onAdLoaded(AdEventType.FB_BANNER, this.slot.position);
        }
        // readyCount goes down again in onLoggingImpression. Resetting index restarts the next
        // round at the first slot.
        this.outer.nativeBanner50State.readyCount = this.outer.nativeBanner50State.readyCount + 1;
        this.outer.nativeBanner50State.loading = false;
        this.outer.nativeBanner50State.index = 0;
        AdManager.getInstance(this.outer.context).logMessage("Facebook原生Banner请求成功，重置");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.getInstance(this.outer.context).setPlacementLoaded(this.slot.placementId, false);
        this.slot.errorCode = adError.getErrorCode();
        // 1002: the request was sent too frequently
        if (this.slot.errorCode == 1002) {
            // Only this error code stores a last load time for the placement here.
            this.outer.lastLoadTimes.put(this.slot.placementId, System.currentTimeMillis());
        }
        this.slot.requesting = false;
        if (this.outer.videoListener != null) {
            this.outer.videoListener.onAdLoadFailed(AdEventType.FB_BANNER, this.slot.position, adError.getErrorMessage());
        }
        this.outer.nativeBanner50State.loading = false;
        // If index is still below nativeBannerAds.size(), the next request is posted. Otherwise
        // the round ends and roundCount goes up.
        this.outer.nativeBanner50State.index = this.outer.nativeBanner50State.index + 1;
        if (this.outer.nativeBanner50State.index < this.outer.nativeBannerAds.size()) {
            AdManager.getInstance(this.outer.context).logMessage("Facebook原生Banner请求失败，请求下一个");
            // Posting runs the retry after this callback returns, not inside it.
            this.outer.mainHandler.post(new FbNativeBannerRetryTask(this));
            return;
        }
        this.outer.nativeBanner50State.roundCount = this.outer.nativeBanner50State.roundCount + 1;
        AdManager.getInstance(this.outer.context).logMessage("Facebook原生Banner请求一轮结束");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click sets loading. A later onAdLoaded clears it.
        this.slot.loading = true;
        AdManager.getInstance(this.outer.context).logAdEvent("ADSDK_广告位_点击", "FB_BANNER", this.slot.placementId);
        if (this.outer.videoListener != null) {
            this.outer.videoListener.onAdClicked(AdEventType.FB_BANNER, this.slot.position);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // failed marks the ad as shown. The impression sets it and only a new load clears it, so
        // each loaded ad counts one impression.
        if (!this.slot.failed) {
            this.slot.lastShownTime = System.currentTimeMillis();
            if (this.outer.videoListener != null) {
                this.outer.videoListener.onAdShown(AdEventType.FB_BANNER, this.slot.position);
            }
            AdManager.getInstance(this.outer.context).logAdEvent("ADSDK_广告位_显示", "FB_BANNER", this.slot.placementId);
            AdManager.getInstance(this.outer.context).logAdEvent("ADSDK_广告位", this.slot.placementId, "显示_BANNER");
            this.slot.failed = true;
            this.slot.loaded = false;
            this.outer.nativeBanner50State.index = 0;
            this.outer.nativeBanner50State.readyCount = this.outer.nativeBanner50State.readyCount - 1;
            AdManager.getInstance(this.outer.context).logMessage("Facebook原生Banner展示，重新请求");
            // The shown ad is used up, so a reload is posted.
            this.outer.mainHandler.post(new FbNativeBannerReloadTask(this));
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
