/*
 * Applies the callbacks of one AdMob interstitial slot to that slot and to the owner's shared
 * fullState, and passes each event to the owner's listener when one is set. A load marks the slot
 * ready, raises readyCount and restarts the list at index 0. A regular failure raises index and
 * posts requestFullScreen on the main handler until the list ends, then raises roundCount. Opening
 * the ad records shownTime and reports owner.lastPlacement. Closing it clears ready, lowers
 * readyCount and posts requestFullScreen so a replacement loads.
 */
package com.welvelio.adsplugin.facebook;

import com.google.android.gms.ads.AdListener;

/**
 * Callbacks of one AdMob interstitial slot. forced marks a load from loadFullById: its answer frees
 * forcedFullState and a failure does not move on to the next slot. A closed ad is used up, and the
 * next one is requested.
 */
class FullScreenAdListener extends AdListener {
    final AdMobManager owner;
    final AdMobManager.FullScreenSlot slot;
    final boolean forced;

    FullScreenAdListener(AdMobManager owner, AdMobManager.FullScreenSlot slot, boolean forced) {
        this.owner = owner;
        this.slot = slot;
        this.forced = forced;
    }

    @Override
    public void onAdLoaded() {
        slot.ready = true;
        slot.loading = false;
        AdManager.getInstance(owner.context).setLoaded(slot.unitId, true);
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_加载成功", "ADMOB_FULL", slot.unitId);
        if (owner.listener != null) {
            owner.listener.onAdLoaded(AdEventType.ADMOB_FULL, slot.groupIndex);
        }
        owner.fullState.readyCount++;
        owner.fullState.loading = false;
        owner.fullState.index = 0;
        // A forced load also set forcedFullState.loading, and that flag is cleared whether the
        // load succeeds or fails.
        if (forced) {
            owner.forcedFullState.loading = false;
        }
        AdManager.getInstance(owner.context).log("AdMob全屏请求成功，重置");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        slot.ready = false;
        slot.loading = false;
        AdManager.getInstance(owner.context).setLoaded(slot.unitId, false);
        if (owner.listener != null) {
            owner.listener.onAdFailed(AdEventType.ADMOB_FULL, slot.groupIndex, owner.errorCodeName(errorCode));
        }
        owner.fullState.loading = false;
        // This check comes after fullState.loading is cleared but before index moves, so a forced
        // failure leaves the regular round's position as it was.
        if (forced) {
            owner.forcedFullState.loading = false;
            return;
        }
        owner.fullState.index++;
        // Example: with two slots, the first failure makes index 1 and retries, and the second
        // makes index 2 and closes the round.
        if (owner.fullState.index < owner.fullScreenSlots.size()) {
            AdManager.getInstance(owner.context).log("AdMob全屏请求失败，请求下一个");
            owner.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    owner.requestFullScreen();
                }
            });
        } else {
            owner.fullState.roundCount++;
            AdManager.getInstance(owner.context).log("AdMob全屏请求一轮结束");
        }
    }

    @Override
    public void onAdOpened() {
        // shownTime is taken when the ad opens, not when the impression is reported.
        slot.shownTime = System.currentTimeMillis();
        if (owner.listener != null) {
            owner.listener.onAdDisplayed(AdEventType.ADMOB_FULL, slot.groupIndex, owner.lastPlacement);
        }
    }

    @Override
    public void onAdImpression() {
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_显示", "ADMOB_FULL", slot.unitId);
        // A second event tags the impression with the placement held in owner.lastPlacement.
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_FULL", "显示_" + owner.lastPlacement, slot.unitId);
    }

    @Override
    public void onAdClicked() {
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_点击", "ADMOB_FULL", slot.unitId);
        if (owner.listener != null) {
            owner.listener.onAdClicked(AdEventType.ADMOB_FULL, slot.groupIndex);
        }
    }

    @Override
    public void onAdClosed() {
        slot.ready = false;
        owner.fullState.readyCount--;
        // index is reset so the replacement request starts from the first slot.
        owner.fullState.index = 0;
        if (owner.listener != null) {
            owner.listener.onAdDismissed(AdEventType.ADMOB_FULL, slot.groupIndex);
        }
        AdManager.getInstance(owner.context).log("AdMob全屏关闭，重新请求");
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                owner.requestFullScreen();
            }
        });
    }
}
