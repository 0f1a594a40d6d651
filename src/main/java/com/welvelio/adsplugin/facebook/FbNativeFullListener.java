package com.welvelio.adsplugin.facebook;

import com.welvelio.adsplugin.ads.activity.LoadingActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import java.util.Random;

/**
 * Tracks one native full slot and nativeFullState. impressed marks that the current load has already
 * had its impression.
 */
class FbNativeFullListener implements NativeAdListener {
    final FacebookAdManager manager;
    final FacebookAdManager.NativeSlot holder;

    FbNativeFullListener(FacebookAdManager manager, FacebookAdManager.NativeSlot holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_点击", "FB_FULL", holder.id);
        Random random = new Random();
        AdConfig adConfig = AdManager.getInstance(manager.context).getConfig();
        // Same percentage draw as interstitial clicks. The loading screen shows only when
        // clickLoadingType is 1.
        if (adConfig.values.clickLoadingRate > 0) {
            int index = random.nextInt(100);
            if (index < adConfig.values.clickLoadingRate && adConfig.values.clickLoadingType == 1) {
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
        AdManager.getInstance(manager.context).setLoaded(holder.id, true);
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_加载成功", "FB_FULL", holder.id);

        holder.loaded = true;
        holder.loading = false;
        // Clearing impressed lets the next impression be counted once.
        holder.impressed = false;

        holder.errorCode = 0;
        holder.showCount = 0;

        if (manager.eventListener != null) {
            manager.eventListener.onAdLoaded(AdEventType.FB_NATIVE_FULL, holder.position);
        }

        manager.nativeFullState.readyCount++;
        manager.nativeFullState.loading = false;
        manager.nativeFullState.index = 0;
        AdManager.getInstance(manager.context).log("FBN请求成功，重置");

    }

    @Override
    public void onError(Ad ad, AdError error) {
        AdManager.getInstance(manager.context).setLoaded(holder.id, false);
        // The slot keeps the error code. Code 1002 records the time in lastLoadTimes.
        holder.errorCode = error.getErrorCode();
        if (holder.errorCode == 1002) {
            manager.lastLoadTimes.put(holder.id, System.currentTimeMillis());
        }

        holder.loading = false;
        holder.loaded = false;

        if (manager.eventListener != null) {
            manager.eventListener.onAdFailed(AdEventType.FB_NATIVE_FULL, holder.position, error.getErrorMessage());
        }

        manager.nativeFullState.loading = false;
        manager.nativeFullState.index++;

        // Retries while failures are fewer than nativeFullAds size. Otherwise roundCount
        // grows.
        if (manager.nativeFullState.index < manager.nativeFullAds.size()) {
            AdManager.getInstance(manager.context).log("FBN请求失败，请求下一个");

            manager.mainHandler.post(new NativeReloadTask(this));
        } else {
            manager.nativeFullState.roundCount++;
            AdManager.getInstance(manager.context).log("FBN请求一轮结束");
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Only the first impression per load counts. It marks the slot impressed and unloaded, drops
        // the ready count, then posts a reload.
        if (!holder.impressed) {
            holder.impressionTime = System.currentTimeMillis();
            AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_显示", "FB_FULL", holder.id);
            AdManager.getInstance(manager.context).logEvent("ADSDK_广告位", holder.id, "显示_FULL");

            holder.impressed = true;
            holder.loaded = false;

            manager.nativeFullState.index = 0;
            manager.nativeFullState.readyCount--;
            AdManager.getInstance(manager.context).log("FBN展示，重新请求");
            manager.mainHandler.post(new NativeRefreshTask(this));
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
