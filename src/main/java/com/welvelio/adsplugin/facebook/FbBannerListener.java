/*
 * Receives Facebook banner callbacks for one BannerSlot and keeps both the slot flags and the
 * manager's shared bannerState in step. A success marks the slot loaded, counts it in readyCount
 * and resets the index. A failure advances the index and posts BannerLoadTask until every banner
 * has failed once. The first impression per load posts BannerReloadTask after the configured
 * delay, which undoes the ready count and requests again.
 */
package com.welvelio.adsplugin.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FbBannerListener implements AdListener {
    final FacebookAdManager manager;
    final FacebookAdManager.BannerSlot holder;

    FbBannerListener(FacebookAdManager manager, FacebookAdManager.BannerSlot holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_点击", "FB_BANNER", holder.id);
        if (manager.eventListener != null) {
            manager.eventListener.onAdClicked(AdEventType.FB_BANNER, 0);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdManager.getInstance(manager.context).setLoaded(holder.id, true);
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_加载成功", "FB_BANNER", holder.id);

        holder.loaded = true;
        holder.loading = false;
        // Clearing impressed lets the first impression of this load be counted.
        holder.impressed = false;
        holder.showCount = 0;

        if (manager.eventListener != null) {
            manager.eventListener.onAdLoaded(AdEventType.FB_BANNER, 0);
        }

        // readyCount goes up once per successful load and comes down only in BannerReloadTask, so
        // a load whose impression is never logged stays counted.
        manager.bannerState.readyCount++;
        manager.bannerState.loading = false;
        // Resetting index to 0 starts a fresh failure count, so after a success up to
        // bannerAds.size() failures in a row can again be retried.
        manager.bannerState.index = 0;
        AdManager.getInstance(manager.context).log("FacebookBanner请求成功，重置");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        AdManager.getInstance(manager.context).setLoaded(holder.id, false);
        holder.loading = false;
        holder.loaded = false;
        // The slot keeps the error code. Code 1002 also records the current time for this
        // placement in lastLoadTimes.
        holder.errorCode = error.getErrorCode();
        if (holder.errorCode == 1002) {
            manager.lastLoadTimes.put(holder.id, System.currentTimeMillis());
        }

        if (manager.eventListener != null) {
            manager.eventListener.onAdFailed(AdEventType.FB_BANNER, holder.position, error.getErrorMessage());
        }

        AdConfig config = AdManager.getInstance(manager.context).getConfig();

        manager.bannerState.loading = false;
        manager.bannerState.index++;
        // Retries while failures are fewer than the banner count. With 3 banners, failures 1 and 2
        // retry, and the third ends the round and bumps roundCount.
        if (manager.bannerState.index < manager.bannerAds.size()) {
            AdManager.getInstance(manager.context).log("FacebookBanner请求失败，请求下一个");
            manager.mainHandler.post(new BannerLoadTask(this));
        } else {
            manager.bannerState.roundCount++;
            AdManager.getInstance(manager.context).log("FacebookBanner请求一轮结束");
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // impressed is cleared only in onAdLoaded, so repeated impression callbacks for the same
        // load report, log and schedule a reload just once.
        if (!holder.impressed) {
            if (manager.eventListener != null) {
                manager.eventListener.onAdShown(AdEventType.FB_BANNER, 0);
            }
            AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_显示", "FB_BANNER", holder.id);
            AdManager.getInstance(manager.context).logEvent("ADSDK_广告位", holder.id, "显示_BANNER");

            holder.impressed = true;

            // Resetting index here gives the reload that follows a full set of retries.
            manager.bannerState.index = 0;

            AdManager.getInstance(manager.context).log("FacebookBanner展示，30秒后重新请求");
            AdConfig config = AdManager.getInstance(manager.context).getConfig();
            // The delay is in milliseconds: a reloadDelaySec of 30 posts BannerReloadTask 30000 ms
            // later.
            manager.mainHandler.postDelayed(new BannerReloadTask(this), config.values.reloadDelaySec * 1000);
        }
    }
}
