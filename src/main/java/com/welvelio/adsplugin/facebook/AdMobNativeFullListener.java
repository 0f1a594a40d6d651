/*
 * Handles AdMob callbacks for one native full-screen slot of AdMobManager and drives that
 * manager's round of requests through the shared nativeFullState and nativeFullSlots. A failed
 * load marks the slot not ready and reports the error name. It then posts NativeFullRetryTask to
 * try the next slot or, after the last slot, ends the round. The first impression reports the
 * display, releases the slot and posts NativeFullRequestTask to load a replacement. A click may
 * open the click loading screen, and opening the ad marks the slot hidden and reports the click.
 */
package com.welvelio.adsplugin.facebook;

import com.welvelio.adsplugin.ads.activity.LoadingActivity;
import com.google.android.gms.ads.AdListener;

import java.util.Random;

class AdMobNativeFullListener extends AdListener {
    final AdMobManager outer;
    final AdMobManager.NativeFullSlot slot;

    AdMobNativeFullListener(AdMobManager adMobManager, AdMobManager.NativeFullSlot nativeFullSlot) {
        this.outer = adMobManager;
        this.slot = nativeFullSlot;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdManager.getInstance(this.outer.context).setLoaded(this.slot.unitId, false);
        this.slot.ready = false;
        this.slot.loading = false;
        if (this.outer.listener != null) {
            this.outer.listener.onAdFailed(AdEventType.ADMOB_FULL, this.slot.groupIndex, this.outer.errorCodeName(errorCode));
            this.outer.listener.onPlacementLoadFailed(AdEventType.ADMOB_FULL, this.slot.unitId, this.outer.errorCodeName(errorCode));
        }
        this.outer.nativeFullState.loading = false;
        // index moves to the next slot in nativeFullSlots. With three slots, a failure at index 0
        // gives 1 and posts a retry. A failure at index 2 gives 3, which is not below 3, so the
        // round ends and roundCount rises by one.
        this.outer.nativeFullState.index = this.outer.nativeFullState.index + 1;
        if (this.outer.nativeFullState.index < this.outer.nativeFullSlots.size()) {
            AdManager.getInstance(this.outer.context).log("AdMobNativeFull请求失败，请求下一个");
            // The request is posted to mainHandler, so it runs after this callback returns rather
            // than inside it.
            this.outer.mainHandler.post(new NativeFullRetryTask(this));
            return;
        }
        this.outer.nativeFullState.roundCount = this.outer.nativeFullState.roundCount + 1;
        AdManager.getInstance(this.outer.context).log("AdMobNativeFull请求一轮结束");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        // shown is set here and never cleared in this class, so only the first impression of a
        // slot reports, releases and reloads.
        if (!this.slot.shown) {
            if (this.outer.listener != null) {
                this.outer.listener.onAdDisplayed(AdEventType.ADMOB_FULL, this.slot.groupIndex, this.slot.selectedId);
            }
            this.slot.shown = true;
            this.slot.ready = false;
            this.outer.release(this.slot, 0L);
            AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位_显示", "ADMOB_FULL", this.slot.unitId);
            AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位", this.slot.unitId, "显示_FULL");
            this.outer.nativeFullState.index = 0;
            // This undoes the readyCount increase made in AdMobNativeFullLoadedListener when the
            // ad loaded.
            this.outer.nativeFullState.readyCount = this.outer.nativeFullState.readyCount - 1;
            AdManager.getInstance(this.outer.context).log("AdMobNativeFull展示，重新请求");
            this.outer.mainHandler.post(new NativeFullRequestTask(this));
        }
    }

    @Override
    public void onAdClicked() {
        Random random = new Random();
        AdConfig adConfig = AdManager.getInstance(this.outer.context).getConfig();
        // All three conditions must hold; with clickLoadingType other than 1, the screen never
        // opens here.
        if (adConfig.values.clickLoadingRate > 0 && random.nextInt(100) < adConfig.values.clickLoadingRate && adConfig.values.clickLoadingType == 1) {
            LoadingActivity.showClickLoading(this.outer.context);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // The click is reported from onAdOpened, not from onAdClicked, which only decides on the
        // loading screen.
        this.slot.hidden = true;
        AdManager.getInstance(this.outer.context).logEvent("ADSDK_广告位_点击", "ADMOB_FULL", this.slot.unitId);
        if (this.outer.listener != null) {
            this.outer.listener.onAdClicked(AdEventType.ADMOB_FULL, this.slot.groupIndex);
        }
    }
}
