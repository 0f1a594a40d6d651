/*
 * Applies the outcome of one Facebook native ad request to its NativeSlot and to the manager's
 * shared nativeState, and passes events to the manager's eventListener when one is set. Each
 * listener holds the NativeAd it was made for, so on success the slot takes that exact object, and
 * a click marks the slot invalid only while the slot still holds it. A normal failure raises
 * nativeState.index and posts PlacementReloadTask on the main handler until the list runs out. An
 * impression uses the ad up, lowers readyCount and posts the same task to get a replacement.
 */
package com.welvelio.adsplugin.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Callbacks for one native ad request of the nativeAds list. The loaded ad replaces the slot's ad
 * only on success. An overflow request ends with its own answer: it frees nativeForceState and
 * does not move on to the next slot.
 */
class FacebookNativeListener implements NativeAdListener {
    final FacebookAdManager outer;
    final FacebookAdManager.NativeSlot slot;
    final boolean overflow;
    final NativeAd nativeAd;

    FacebookNativeListener(FacebookAdManager outer, FacebookAdManager.NativeSlot slot, boolean overflow, NativeAd nativeAd) {
        this.outer = outer;
        this.slot = slot;
        this.overflow = overflow;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The slot fields are reset together, so a fresh ad starts unimpressed and valid, with
        // errorCode 0 and layoutHeight cleared to 0.
        slot.nativeAd = nativeAd;
        slot.loaded = true;
        slot.loading = false;
        slot.impressed = false;
        slot.invalid = false;
        slot.errorCode = 0;
        slot.layoutHeight = 0;
        AdManager.getInstance(outer.context).logEvent("ADSDK_广告位_加载成功", "FB_NATIVE", slot.id);
        AdManager.getInstance(outer.context).setLoaded(slot.id, true);
        if (outer.eventListener != null) {
            outer.eventListener.onAdLoaded(AdEventType.FB_NATIVE, slot.position);
        }
        outer.nativeState.readyCount++;
        outer.nativeState.loading = false;
        outer.nativeState.index = 0;
        if (overflow) {
            outer.nativeForceState.loading = false;
        }
        AdManager.getInstance(outer.context).log("Facebook原生请求成功，重置");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.getInstance(outer.context).setLoaded(slot.id, false);
        // errorCode stays on the slot until the next successful load sets it back to 0.
        slot.errorCode = adError.getErrorCode();
        // 1002: the request was sent too frequently
        if (slot.errorCode == 1002) {
            // The failure time goes into lastLoadTimes under the slot's id.
            outer.lastLoadTimes.put(slot.id, System.currentTimeMillis());
        }
        slot.loading = false;
        if (outer.eventListener != null) {
            outer.eventListener.onAdFailed(AdEventType.FB_NATIVE, slot.position, adError.getErrorMessage());
        }
        outer.nativeState.loading = false;
        // An overflow request returns here, before index moves, so it never starts a request for
        // the next slot.
        if (overflow) {
            outer.nativeForceState.loading = false;
            return;
        }
        outer.nativeState.index++;
        // Example: with four ads in nativeAds, a failure that raises index to 4 ends the round and
        // raises roundCount instead of posting.
        if (outer.nativeState.index < outer.nativeAds.size()) {
            AdManager.getInstance(outer.context).log("Facebook原生请求失败，请求下一个");
            outer.mainHandler.post(new PlacementReloadTask(this));
        } else {
            outer.nativeState.roundCount++;
            AdManager.getInstance(outer.context).log("Facebook原生请求一轮结束");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A clicked ad is not handed out again.
        if (slot.nativeAd == nativeAd) {
            slot.invalid = true;
        }
        AdManager.getInstance(outer.context).logEvent("ADSDK_广告位_点击", "FB_NATIVE", slot.id);
        if (outer.eventListener != null) {
            outer.eventListener.onAdClicked(AdEventType.FB_NATIVE, slot.position);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Counted once per load: the ad is used up, and a new request is posted.
        if (!slot.impressed) {
            slot.impressionTime = System.currentTimeMillis();
            slot.impressed = true;
            // Clearing loaded stops this ad from being handed out again, and the readyCount
            // decrement below keeps the count in step.
            slot.loaded = false;
            if (outer.eventListener != null) {
                outer.eventListener.onAdShown(AdEventType.FB_NATIVE, slot.position);
            }
            AdManager.getInstance(outer.context).logEvent("ADSDK_广告位_显示", "FB_NATIVE", slot.id);
            outer.nativeState.index = 0;
            outer.nativeState.readyCount--;
            AdManager.getInstance(outer.context).log("Facebook原生展示，重新请求");
            outer.mainHandler.post(new PlacementReloadTask(this));
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
