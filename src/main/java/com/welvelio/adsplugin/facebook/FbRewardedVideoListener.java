/*
 * Drives the rewarded video lifecycle for one RewardedSlot against the manager's videoState. A
 * successful load registers the slot in videoAds, raises readyCount and resets the index and the
 * rewarded flag. An error advances the index and posts RewardedVideoRetryTask while untried
 * placements remain. Closing lowers readyCount, reports a skip unless completion was seen, and
 * posts RewardedVideoCloseTask to load the next video.
 */
package com.welvelio.adsplugin.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Tracks one rewarded video slot and the shared videoState counters. Completion and skips are
 * reported through adsEventListener.
 */
class FbRewardedVideoListener implements RewardedVideoAdListener {
    final FacebookAdManager manager;
    final FacebookAdManager.RewardedSlot holder;

    FbRewardedVideoListener(FacebookAdManager manager, FacebookAdManager.RewardedSlot holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_点击", "FB_VIDEO", holder.id);
        if (manager.eventListener != null) {
            manager.eventListener.onAdClicked(AdEventType.FB_VIDEO, holder.position);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Adding the slot only when absent keeps videoAds free of duplicates, so its size, used as
        // the retry bound in onError, counts each placement once.
        if (manager.videoAds.indexOf(holder) == -1) {
            manager.videoAds.add(holder);
        }
        AdManager.getInstance(manager.context).setLoaded(holder.id, true);
        holder.loaded = true;
        holder.loading = false;
        // rewarded is cleared on each load so a completion from an earlier showing cannot suppress
        // the skip report for this one.
        holder.rewarded = false;
        holder.showCount = 0;

        if (manager.eventListener != null) {
            manager.eventListener.onAdLoaded(AdEventType.FB_VIDEO, holder.position);
        }
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_加载成功", "FB_VIDEO", holder.id);

        // readyCount rises once per load here and falls once in onRewardedVideoClosed.
        manager.videoState.readyCount++;
        manager.videoState.loading = false;
        manager.videoState.index = 0;
        AdManager.getInstance(manager.context).log("Facebook视频请求成功，重置");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        AdManager.getInstance(manager.context).setLoaded(holder.id, false);
        // The slot keeps the error code. Code 1002 records the time in
        // lastLoadTimes.
        holder.errorCode = error.getErrorCode();
        if (holder.errorCode == 1002) {
            manager.lastLoadTimes.put(holder.id, System.currentTimeMillis());
        }
        holder.loaded = false;
        holder.loading = false;

        if (manager.eventListener != null) {
            manager.eventListener.onAdFailed(AdEventType.FB_VIDEO, holder.position, error.getErrorMessage());
        }

        manager.videoState.loading = false;
        manager.videoState.index++;
        // Retries while failures are fewer than videoAds size. Otherwise the round ends and
        // roundCount grows.
        if (manager.videoState.index < manager.videoAds.size()) {
            AdManager.getInstance(manager.context).log("Facebook视频请求失败，请求下一个");
            manager.mainHandler.post(new RewardedVideoRetryTask(this));
        } else {
            manager.videoState.roundCount++;
            AdManager.getInstance(manager.context).log("Facebook视频请求一轮结束");
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (manager.eventListener != null) {
            // pendingTag is read at impression time, so it must be set before the video is shown
            // for these events to carry the right tag.
            manager.eventListener.onAdDisplayed(AdEventType.FB_VIDEO, holder.position, manager.pendingTag);
        }
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_显示", "FB_VIDEO", holder.id);
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位", holder.id, "显示_VIDEO");
        AdManager.getInstance(manager.context).logEvent("ADSDK_广告位_VIDEO", "显示_" + manager.pendingTag, holder.id);
    }

    @Override
    public void onRewardedVideoClosed() {
        // Resetting index to 0 gives the reload that follows a fresh set of retries across
        // videoAds.
        manager.videoState.readyCount--;
        manager.videoState.index = 0;
        AdManager.getInstance(manager.context).log("Facebook视频关闭，重新请求");
        holder.loaded = false;
        holder.loading = false;

        if (manager.eventListener != null) {
            manager.eventListener.onAdDismissed(AdEventType.FB_VIDEO, holder.position);
        }

        // A close with rewarded still false, meaning onRewardedVideoCompleted did not run for this
        // load, is reported as a skip.
        if (!holder.rewarded && manager.adsEventListener != null) {
            manager.adsEventListener.onVideoSkipped();
        }
        manager.mainHandler.post(new RewardedVideoCloseTask(this));

    }

    @Override
    public void onRewardedVideoCompleted() {
        if (manager.adsEventListener != null) {
            manager.adsEventListener.onVideoCompleted();
        }
        // rewarded is set after notifying, and it must be set before onRewardedVideoClosed runs
        // for the skip check there to see it.
        holder.rewarded = true;
    }

}
