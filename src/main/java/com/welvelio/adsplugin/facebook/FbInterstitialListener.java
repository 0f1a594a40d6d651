package com.welvelio.adsplugin.facebook;

import com.welvelio.adsplugin.ads.activity.LoadingActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.Random;

/**
 * preload marks loads from the forced path. Those clear fullForceState.requesting and never count
 * toward the retry round.
 */
class FbInterstitialListener implements InterstitialAdListener {
    final FacebookAdManager manager;
    final FacebookAdManager.InterstitialSlot holder;
    final boolean preload;

    FbInterstitialListener(FacebookAdManager manager,
                           FacebookAdManager.InterstitialSlot holder,
                           boolean preload) {
        this.manager = manager;
        this.holder = holder;
        this.preload = preload;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_点击", "FB_FULL", holder.placementId);
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_FULL", "点击_" + manager.lastShowTag, holder.placementId);
        if (manager.videoListener != null) {
            manager.videoListener.onAdClicked(AdEventType.FB_FULL, holder.position);
        }

        // loadingChance is a percentage. nextInt(100) returns 0 to 99, so 30 shows the loading
        // screen on about 30 of 100 clicks, and only when loadingEnabled is 1. A value of 0 or
        // less skips the draw.
        Random random = new Random();
        AdConfig adConfig = AdManager.getInstance(manager.context).getConfig();
        if (adConfig.values.loadingChance > 0) {
            int index = random.nextInt(100);
            if (index < adConfig.values.loadingChance && adConfig.values.loadingEnabled == 1) {
                LoadingActivity.showClickLoading(manager.context);
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The slot is added to fullAds on its first load, so the retry bound in onError counts it.
        if (manager.fullAds.indexOf(holder) == -1) {
            manager.fullAds.add(holder);
        }
        AdManager.getInstance(manager.context).setLoaded(holder.placementId, true);
        holder.sortOrder = 0;
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_加载成功", "FB_FULL", holder.placementId);

        holder.loaded = true;
        holder.requesting = false;
        holder.priority = 0;
        // lastShownTime is set at load time here, not at display.
        holder.lastShownTime = System.currentTimeMillis();

        if (manager.videoListener != null) {
            manager.videoListener.onAdLoaded(AdEventType.FB_FULL, holder.position);
        }

        manager.fullState.activeCount++;
        manager.fullState.requesting = false;
        manager.fullState.failCount = 0;

        if (preload) {
            manager.fullForceState.requesting = false;
        }

        AdManager.getInstance(manager.context).log("Facebook全屏请求成功，重置");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        AdManager.getInstance(manager.context).setLoaded(holder.placementId, false);
        holder.sortOrder = error.getErrorCode();
        // The error code is kept in sortOrder. Code 1002 records the time in lastLoadTimes.
        if (holder.sortOrder == 1002) {
            manager.lastLoadTimes.put(holder.placementId, System.currentTimeMillis());
        }

        holder.loaded = false;
        holder.requesting = false;

        if (manager.videoListener != null) {
            manager.videoListener.onAdFailed(AdEventType.FB_FULL, holder.position, error.getErrorMessage());
        }

        manager.fullState.requesting = false;

        // A preload failure stops here: failCount does not grow and no retry is posted.
        if (preload) {
            manager.fullForceState.requesting = false;
        } else {
            manager.fullState.failCount++;
            // Retries while failures are fewer than fullAds size. Otherwise roundFailCount grows.
            if (manager.fullState.failCount < manager.fullAds.size()) {
                AdManager.getInstance(manager.context).log("Facebook全屏请求失败，请求下一个");
                manager.mainHandler.post(new InterstitialRetryTask(this));
            } else {
                manager.fullState.roundFailCount++;
                AdManager.getInstance(manager.context).log("Facebook全屏请求一轮结束");
            }
        }


    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        manager.fullState.activeCount--;
        manager.fullState.failCount = 0;
        AdManager.getInstance(manager.context).log("Facebook全屏关闭，重新请求");
        holder.loaded = false;
        holder.requesting = false;

        if (manager.videoListener != null) {
            manager.videoListener.onAdDismissed(AdEventType.FB_FULL, holder.position);
        }

        // The reload is posted only after the counters and slot state are reset.
        manager.mainHandler.post(new InterstitialDismissTask(this));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (manager.videoListener != null) {
            manager.videoListener.onAdDisplayed(AdEventType.FB_FULL, holder.position, manager.lastShowTag);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_显示", "FB_FULL", holder.placementId);
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位", holder.placementId, "显示_FULL");
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_FULL", "显示_" + manager.lastShowTag, holder.placementId);
        // shown is used once. The first impression after it is set shows the overlay, or launches
        // the loading activity if showLoadingOverlay returns false.
        if (holder.shown) {
            holder.shown = false;
            if (!LoadingActivity.showLoadingOverlay(manager.context)) {
                manager.launchLoadingActivity();
            }
        }
    }
}
