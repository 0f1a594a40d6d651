/*
 * Handles Facebook callbacks for one native banner slot of FacebookAdManager, keeping the
 * manager's nativeBanner50Ads list and nativeBanner50State up to date. A load stores the
 * constructor's NativeBannerAd in the slot, clears its per-ad flags and counters, raises
 * readyCount and resets the round index. An error records the error code, notes the time for code
 * 1002, and then posts FbNativeBannerRetryTask for the next slot or ends the round. The first
 * impression after a load reports the display, lowers readyCount and posts
 * FbNativeBannerReloadTask. Both tasks call loadNativeBanner50.
 */
package com.welvelio.adsplugin.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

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
        // indexOf uses equals, so a slot that loads again keeps one entry in nativeBanner50Ads.
        if (this.outer.nativeBanner50Ads.indexOf(this.slot) == -1) {
            this.outer.nativeBanner50Ads.add(this.slot);
        }
        // The stored ad is the NativeBannerAd given to the constructor; the Ad passed to this
        // callback is not used.
        this.slot.nativeBannerAd = this.nativeBannerAd;
        this.slot.loaded = true;
        this.slot.loading = false;
        this.slot.impressed = false;
        this.slot.invalid = false;
        // showCount, errorCode and layoutHeight restart at 0 with each new ad, so values from the
        // previous ad do not carry over.
        this.slot.showCount = 0;
        this.slot.errorCode = 0;
        this.slot.layoutHeight = 0;
        AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位_加载成功", "FB_BANNER", this.slot.id);
        AdManager.getInstance(this.outer.context).setLoaded(this.slot.id, true);
        if (this.outer.eventListener != null) {
            this.outer.eventListener.onAdLoaded(AdEventType.FB_BANNER, this.slot.position);
        }
        this.outer.nativeBanner50State.readyCount = this.outer.nativeBanner50State.readyCount + 1;
        this.outer.nativeBanner50State.loading = false;
        this.outer.nativeBanner50State.index = 0;
        AdManager.getInstance(this.outer.context).log("Facebook原生Banner请求成功，重置");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.getInstance(this.outer.context).setLoaded(this.slot.id, false);
        this.slot.errorCode = adError.getErrorCode();
        // 1002: the request was sent too frequently
        if (this.slot.errorCode == 1002) {
            // lastLoadTimes is keyed by slot id, so a later 1002 for the same id replaces the
            // earlier time.
            this.outer.lastLoadTimes.put(this.slot.id, System.currentTimeMillis());
        }
        this.slot.loading = false;
        if (this.outer.eventListener != null) {
            this.outer.eventListener.onAdFailed(AdEventType.FB_BANNER, this.slot.position, adError.getErrorMessage());
        }
        this.outer.nativeBanner50State.loading = false;
        // If index is still below nativeBanner50Ads.size(), the next request is posted. Otherwise
        // the round ends and roundCount goes up.
        this.outer.nativeBanner50State.index = this.outer.nativeBanner50State.index + 1;
        if (this.outer.nativeBanner50State.index < this.outer.nativeBanner50Ads.size()) {
            AdManager.getInstance(this.outer.context).log("Facebook原生Banner请求失败，请求下一个");
            this.outer.mainHandler.post(new FbNativeBannerRetryTask(this));
            return;
        }
        this.outer.nativeBanner50State.roundCount = this.outer.nativeBanner50State.roundCount + 1;
        AdManager.getInstance(this.outer.context).log("Facebook原生Banner请求一轮结束");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click sets invalid. A later onAdLoaded clears it.
        this.slot.invalid = true;
        AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位_点击", "FB_BANNER", this.slot.id);
        if (this.outer.eventListener != null) {
            this.outer.eventListener.onAdClicked(AdEventType.FB_BANNER, this.slot.position);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // impressed marks the ad as shown. The impression sets it and only a new load clears it, so
        // each loaded ad counts one impression.
        if (!this.slot.impressed) {
            this.slot.impressionTime = System.currentTimeMillis();
            if (this.outer.eventListener != null) {
                this.outer.eventListener.onAdShown(AdEventType.FB_BANNER, this.slot.position);
            }
            AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位_显示", "FB_BANNER", this.slot.id);
            AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位", this.slot.id, "显示_BANNER");
            this.slot.impressed = true;
            // loaded goes false at the first impression, so a shown ad no longer counts as loaded
            // until the next onAdLoaded.
            this.slot.loaded = false;
            this.outer.nativeBanner50State.index = 0;
            // This pairs with the increase in onAdLoaded: with two ads loaded and one shown,
            // readyCount goes from 2 to 1.
            this.outer.nativeBanner50State.readyCount = this.outer.nativeBanner50State.readyCount - 1;
            AdManager.getInstance(this.outer.context).log("Facebook原生Banner展示，重新请求");
            this.outer.mainHandler.post(new FbNativeBannerReloadTask(this));
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
