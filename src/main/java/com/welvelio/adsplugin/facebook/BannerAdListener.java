/*
 * Keeps one AdMob banner slot and its list's shared AdLoadState in step with the AdView's
 * callbacks, and passes each event to the owner's listener when one is set. The list is walked one
 * slot at a time. A load resets the state's index to 0. A failure raises the index and posts the
 * next request on the main handler. Passing the end of the list closes the round by raising
 * roundCount. A plain banner retry runs AdLoadTask, and a banner-native retry calls
 * requestBannerNative.
 */
package com.welvelio.adsplugin.facebook;

import com.google.android.gms.ads.AdListener;

/**
 * Callbacks of one AdMob banner slot's AdView, for the banner list or, with bannerNative, the
 * banner-native list. A failure moves the round on to the next slot of the same list.
 */
class BannerAdListener extends AdListener {
    final AdMobManager owner;
    final AdMobManager.BannerSlot slot;
    final boolean bannerNative;

    BannerAdListener(AdMobManager owner, AdMobManager.BannerSlot slot, boolean bannerNative) {
        this.owner = owner;
        this.slot = slot;
        this.bannerNative = bannerNative;
    }

    /**
     * Both lists share this listener class, and bannerNative picks which AdLoadState the callbacks
     * update.
     */
    private AdLoadState state() {
        return bannerNative ? owner.bannerNativeState : owner.bannerState;
    }

    private AdEventType type() {
        return bannerNative ? AdEventType.ADMOB_BANNER_NATIVE : AdEventType.ADMOB_BANNER;
    }

    @Override
    public void onAdLoaded() {
        slot.ready = true;
        slot.loading = false;
        AdManager.getInstance(owner.context).setLoaded(slot.unitId, true);
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_加载成功", type().name(), slot.unitId);
        if (owner.listener != null) {
            owner.listener.onAdLoaded(type(), slot.groupIndex);
        }
        // readyCount counts loaded, unused slots, and index goes back to 0 so the next request
        // starts the list over.
        state().readyCount++;
        state().loading = false;
        state().index = 0;
        AdManager.getInstance(owner.context).log("AdMobBanner请求成功，重置");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        slot.ready = false;
        slot.loading = false;
        AdManager.getInstance(owner.context).setLoaded(slot.unitId, false);
        if (owner.listener != null) {
            owner.listener.onAdFailed(type(), slot.groupIndex, owner.errorCodeName(errorCode));
        }
        state().loading = false;
        state().index++;
        // Example: with three slots, failures at index 0 and 1 post retries, but the third failure
        // makes index 3, which ends the round without a new request.
        int size = bannerNative ? owner.bannerNativeSlots.size() : owner.bannerSlots.size();
        if (state().index < size) {
            AdManager.getInstance(owner.context).log("AdMobBanner请求失败，请求下一个");
            // The retry is posted to the main handler, so it runs after this callback has
            // returned.
            owner.mainHandler.post(bannerNative ? new Runnable() {
                @Override
                public void run() {
                    owner.requestBannerNative();
                }
            } : new AdLoadTask(owner));
        } else {
            state().roundCount++;
            AdManager.getInstance(owner.context).log("AdMobBanner请求一轮结束");
        }
    }

    @Override
    public void onAdImpression() {
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_显示", type().name(), slot.unitId);
        if (owner.listener != null) {
            owner.listener.onAdShown(type(), slot.groupIndex);
        }
    }

    @Override
    public void onAdOpened() {
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_点击", type().name(), slot.unitId);
        if (owner.listener != null) {
            owner.listener.onAdClicked(type(), slot.groupIndex);
        }
    }
}
