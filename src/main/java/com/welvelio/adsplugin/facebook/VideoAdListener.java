/*
 * Updates the owner's single VideoSlot and videoState from the rewarded video load callbacks, and
 * reports placement events keyed by the slot's unitId to the owner's listener when one is set. The
 * slot is read from owner.videoSlot each time a callback runs.
 */
package com.welvelio.adsplugin.facebook;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Load callbacks of the shared AdMob rewarded video. A failure moves the round on to the next unit id.
 */
class VideoAdListener implements RewardedVideoAdListener {
    final AdMobManager owner;

    VideoAdListener(AdMobManager owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        AdMobManager.VideoSlot slot = owner.videoSlot;
        slot.ready = true;
        slot.loading = false;
        AdManager.getInstance(owner.context).setLoaded(slot.unitId, true);
        AdManager.getInstance(owner.context).logEvent("ADSDK_广告位_加载成功", "ADMOB_VIDEO", slot.unitId);
        if (owner.listener != null) {
            owner.listener.onPlacementLoaded(AdEventType.ADMOB_VIDEO, slot.unitId);
        }
        // readyCount rises and index goes back to 0, so the next failure round starts counting
        // from the beginning.
        owner.videoState.readyCount++;
        owner.videoState.loading = false;
        owner.videoState.index = 0;
        AdManager.getInstance(owner.context).log("AdMob视频请求成功，重置");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        AdMobManager.VideoSlot slot = owner.videoSlot;
        slot.ready = false;
        slot.loading = false;
        AdManager.getInstance(owner.context).setLoaded(slot.unitId, false);
        if (owner.listener != null) {
            owner.listener.onPlacementLoadFailed(AdEventType.ADMOB_VIDEO, slot.unitId, owner.errorCodeName(errorCode));
        }
        owner.videoState.loading = false;
        owner.videoState.index++;
        // Retries are bounded by the slot's unitIds list, not by a count of slots. Example: with
        // three ids, failures that leave index at 1 and 2 post requestVideo, and index 3 closes
        // the round.
        if (owner.videoState.index < slot.unitIds.size()) {
            AdManager.getInstance(owner.context).log("AdMob视频请求失败，请求下一个");
            owner.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    owner.requestVideo();
                }
            });
        } else {
            owner.videoState.roundCount++;
            AdManager.getInstance(owner.context).log("AdMob视频请求一轮结束");
        }
    }
}
