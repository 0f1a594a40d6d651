package com.welvelio.adsplugin.facebook;

import com.welvelio.adsplugin.ads.activity.LoadingActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import java.util.Random;

/**
 * Tracks one native full slot and nativeFullState. expired marks that the current load has already
 * had its impression.
 */
class FbNativeListener implements NativeAdListener {
    final FacebookAdManager manager;
    final FacebookAdManager.NativeSlot holder;

    FbNativeListener(FacebookAdManager manager, FacebookAdManager.NativeSlot holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_点击", "FB_FULL", holder.placementId);
        Random random = new Random();
        AdConfig adConfig = AdManager.getInstance(manager.context).getConfig();
        // Same percentage draw as interstitial clicks. The loading screen shows only when
        // loadingEnabled is 1.
        if (adConfig.values.loadingChance > 0) {
            int index = random.nextInt(100);
            if (index < adConfig.values.loadingChance && adConfig.values.loadingEnabled == 1) {
                LoadingActivity.showClickLoading(manager.context);
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The slot is added to nativeFullAds on its first load, so the retry bound in onError
        // counts it.
        if (manager.nativeFullAds.indexOf(holder) == -1) {
            manager.nativeFullAds.add(holder);
        }
        AdManager.getInstance(manager.context).setLoaded(holder.placementId, true);
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_加载成功", "FB_FULL", holder.placementId);

        holder.loaded = true;
        holder.requesting = false;
        // Clearing expired lets the next impression be counted once.
        holder.expired = false;

        holder.priority = 0;
        holder.sortOrder = 0;

        if (manager.videoListener != null) {
            manager.videoListener.onAdLoaded(AdEventType.FB_NATIVE_FULL, holder.position);
        }

        manager.nativeFullState.activeCount++;
        manager.nativeFullState.requesting = false;
        manager.nativeFullState.failCount = 0;
        AdManager.getInstance(manager.context).log("FBN请求成功，重置");

    }

    @Override
    public void onError(Ad ad, AdError error) {
        AdManager.getInstance(manager.context).setLoaded(holder.placementId, false);
        // The error code is kept in priority. Code 1002 records the time in lastLoadTimes.
        holder.priority = error.getErrorCode();
        if (holder.priority == 1002) {
            manager.lastLoadTimes.put(holder.placementId, System.currentTimeMillis());
        }

        holder.requesting = false;
        holder.loaded = false;

        if (manager.videoListener != null) {
            manager.videoListener.onAdFailed(AdEventType.FB_NATIVE_FULL, 0, error.getErrorMessage());
        }

        manager.nativeFullState.requesting = false;
        manager.nativeFullState.failCount++;

        // Retries while failures are fewer than nativeFullAds size. Otherwise roundFailCount
        // grows.
        if (manager.nativeFullState.failCount < manager.nativeFullAds.size()) {
            AdManager.getInstance(manager.context).log("FBN请求失败，请求下一个");

            manager.mainHandler.post(new NativeReloadTask(this));
        } else {
            manager.nativeFullState.roundFailCount++;
            AdManager.getInstance(manager.context).log("FBN请求一轮结束");
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Only the first impression per load counts. It marks the slot expired and unloaded, drops
        // the active count, then posts a reload.
        if (!holder.expired) {
            holder.lastShownTime = System.currentTimeMillis();
            AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_显示", "FB_FULL", holder.placementId);
            AdManager.getInstance(manager.context).logEvent("ADSDK_广告位", holder.placementId, "显示_FULL");

            holder.expired = true;
            holder.loaded = false;

            manager.nativeFullState.failCount = 0;
            manager.nativeFullState.activeCount--;
            AdManager.getInstance(manager.context).log("FBN展示，重新请求");
            manager.mainHandler.post(new NativeRefreshTask(this));
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
