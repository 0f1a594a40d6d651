package com.welvelio.adsplugin.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Tracks one banner slot. It updates the slot and the shared bannerState counters.
 */
class FbBannerListener implements AdListener {
    final FacebookAdManager manager;
    final FacebookAdManager.BannerSlot holder;

    FbBannerListener(FacebookAdManager manager, FacebookAdManager.BannerSlot holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_点击", "FB_BANNER", holder.placementId);
        if (manager.videoListener != null) {
            manager.videoListener.onAdClicked(AdEventType.FB_BANNER, 0);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdManager.getInstance(manager.context).setLoaded(holder.placementId, true);
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_加载成功", "FB_BANNER", holder.placementId);

        holder.loaded = true;
        holder.requesting = false;
        // Clearing rank lets the first impression of this load be counted.
        holder.rank = false;
        holder.priority = 0;

        if (manager.videoListener != null) {
            manager.videoListener.onAdLoaded(AdEventType.FB_BANNER, 0);
        }

        manager.bannerState.activeCount++;
        manager.bannerState.requesting = false;
        manager.bannerState.failCount = 0;
        AdManager.getInstance(manager.context).log("FacebookBanner请求成功，重置");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        AdManager.getInstance(manager.context).setLoaded(holder.placementId, false);
        holder.requesting = false;
        holder.loaded = false;
        // The error code is kept in sortOrder. Code 1002 also records the current time for this
        // placement in lastLoadTimes.
        holder.sortOrder = error.getErrorCode();
        if (holder.sortOrder == 1002) {
            manager.lastLoadTimes.put(holder.placementId, System.currentTimeMillis());
        }

        if (manager.videoListener != null) {
            manager.videoListener.onAdFailed(AdEventType.FB_BANNER, holder.position, error.getErrorMessage());
        }

        AdConfig config = AdManager.getInstance(manager.context).getConfig();

        manager.bannerState.requesting = false;
        manager.bannerState.failCount++;
        // Retries while failures are fewer than the banner count. With 3 banners, failures 1 and 2
        // retry, and the third ends the round and bumps roundFailCount.
        if (manager.bannerState.failCount < manager.bannerAds.size()) {
            AdManager.getInstance(manager.context).log("FacebookBanner请求失败，请求下一个");
            manager.mainHandler.post(new BannerLoadTask(this));
        } else {
            manager.bannerState.roundFailCount++;
            AdManager.getInstance(manager.context).log("FacebookBanner请求一轮结束");
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Only the first impression after a load logs events and schedules the reload. Repeat
        // callbacks are ignored.
        if (!holder.rank) {
            if (manager.videoListener != null) {
                manager.videoListener.onAdImpression(AdEventType.FB_BANNER, 0);
            }
            AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_显示", "FB_BANNER", holder.placementId);
            AdManager.getInstance(manager.context).logEvent("ADSDK_广告位", holder.placementId, "显示_BANNER");

            holder.rank = true;

            manager.bannerState.failCount = 0;

            AdManager.getInstance(manager.context).log("FacebookBanner展示，30秒后重新请求");
            AdConfig config = AdManager.getInstance(manager.context).getConfig();
            // reloadDelaySec is in seconds, so it is multiplied by 1000 for the handler. For
            // example, 30 becomes 30000 ms.
            manager.mainHandler.postDelayed(new BannerReloadTask(this), config.values.reloadDelaySec * 1000);
        }
    }
}
