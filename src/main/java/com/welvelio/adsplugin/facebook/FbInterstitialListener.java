package com.welvelio.adsplugin.facebook;

import com.welvelio.adsplugin.ads.activity.LoadingActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.Random;

/**
 * preload marks loads from the forced path. Those clear fullForceState.loading and never count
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
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_点击", "FB_FULL", holder.id);
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_FULL", "点击_" + manager.lastShowTag, holder.id);
        if (manager.eventListener != null) {
            manager.eventListener.onAdClicked(AdEventType.FB_FULL, holder.position);
        }

        // clickLoadingRate is a percentage. nextInt(100) returns 0 to 99, so 30 shows the loading
        // screen on about 30 of 100 clicks, and only when clickLoadingType is 1. A value of 0 or
        // less skips the draw.
        Random random = new Random();
        AdConfig adConfig = AdManager.getInstance(manager.context).getConfig();
        if (adConfig.values.clickLoadingRate > 0) {
            int index = random.nextInt(100);
            if (index < adConfig.values.clickLoadingRate && adConfig.values.clickLoadingType == 1) {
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
        AdManager.getInstance(manager.context).setLoaded(holder.id, true);
        holder.errorCode = 0;
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_加载成功", "FB_FULL", holder.id);

        holder.loaded = true;
        holder.loading = false;
        holder.showCount = 0;
        // loadedTime is set at load time here, not at display.
        holder.loadedTime = System.currentTimeMillis();

        if (manager.eventListener != null) {
            manager.eventListener.onAdLoaded(AdEventType.FB_FULL, holder.position);
        }

        manager.fullState.readyCount++;
        manager.fullState.loading = false;
        manager.fullState.index = 0;

        if (preload) {
            manager.fullForceState.loading = false;
        }

        AdManager.getInstance(manager.context).log("Facebook全屏请求成功，重置");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        AdManager.getInstance(manager.context).setLoaded(holder.id, false);
        holder.errorCode = error.getErrorCode();
        // The slot keeps the error code. Code 1002 records the time in lastLoadTimes.
        if (holder.errorCode == 1002) {
            manager.lastLoadTimes.put(holder.id, System.currentTimeMillis());
        }

        holder.loaded = false;
        holder.loading = false;

        if (manager.eventListener != null) {
            manager.eventListener.onAdFailed(AdEventType.FB_FULL, holder.position, error.getErrorMessage());
        }

        manager.fullState.loading = false;

        // A preload failure stops here: index does not move and no retry is posted.
        if (preload) {
            manager.fullForceState.loading = false;
        } else {
            manager.fullState.index++;
            // Retries while failures are fewer than fullAds size. Otherwise roundCount grows.
            if (manager.fullState.index < manager.fullAds.size()) {
                AdManager.getInstance(manager.context).log("Facebook全屏请求失败，请求下一个");
                manager.mainHandler.post(new InterstitialRetryTask(this));
            } else {
                manager.fullState.roundCount++;
                AdManager.getInstance(manager.context).log("Facebook全屏请求一轮结束");
            }
        }


    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        manager.fullState.readyCount--;
        manager.fullState.index = 0;
        AdManager.getInstance(manager.context).log("Facebook全屏关闭，重新请求");
        holder.loaded = false;
        holder.loading = false;

        if (manager.eventListener != null) {
            manager.eventListener.onAdDismissed(AdEventType.FB_FULL, holder.position);
        }

        // The reload is posted only after the counters and slot state are reset.
        manager.mainHandler.post(new InterstitialDismissTask(this));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (manager.eventListener != null) {
            manager.eventListener.onAdDisplayed(AdEventType.FB_FULL, holder.position, manager.lastShowTag);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_显示", "FB_FULL", holder.id);
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位", holder.id, "显示_FULL");
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_FULL", "显示_" + manager.lastShowTag, holder.id);
        // showRequested is used once. The first impression after it is set shows the overlay, or launches
        // the loading activity if showLoadingOverlay returns false.
        if (holder.showRequested) {
            holder.showRequested = false;
            if (!LoadingActivity.showLoadingOverlay(manager.context)) {
                manager.launchLoadingActivity();
            }
        }
    }
}
