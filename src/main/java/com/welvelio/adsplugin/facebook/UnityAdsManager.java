/*
 * Wraps the Unity Ads SDK for the interstitial and rewarded placements described in AdConfig.
 * initialize must run first: it stores the activity used for showing, starts the SDK when either
 * ad type is enabled, and flattens the configured id groups into placement lists that carry group
 * and position indices. The ready checks and show methods then search these lists in order, and
 * showAd clears a placement's ready flag before showing it. SDK callbacks are moved onto the UI
 * thread through UnityAdsListener.
 */
package com.welvelio.adsplugin.facebook;

import android.app.Activity;
import android.text.TextUtils;

import com.welvelio.adsplugin.facebook.listener.AdsEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import java.util.ArrayList;

public class UnityAdsManager {
    AdsEventListener adsListener;
    ArrayList<UnityAdPlacement> interstitialPlacements;
    ArrayList<UnityAdPlacement> rewardPlacements;
    /**
     * True only after UnityAds.initialize was called, which needs Unity enabled with a game id and
     * at least one of the two ad types enabled.
     */
    private boolean initialized;
    private boolean interstitialEnabled;
    private boolean rewardedEnabled;
    private long lastShowTime = -1;
    /**
     * Name given by the caller of the most recent show, recorded by showAd.
     */
    private String lastPlacement = "";
    Activity activity;

    /**
     * Returns early when Unity is off or the game id is empty, leaving both placement lists null,
     * so every ready check returns false and every show returns at once. Past that point the lists
     * are built even if neither ad type is enabled.
     */
    public void initialize(Activity activity) {
        this.activity = activity;
        AdConfig adConfig = AdManager.getInstance(activity).getConfig();
        boolean hasAd = (adConfig.unityConfig.enabled == 1 && !TextUtils.isEmpty(adConfig.unityConfig.gameId));
        if (!hasAd) {
            return;
        }
        this.interstitialEnabled = (adConfig.interstitialConfig.enabled == 1 && adConfig.interstitialConfig.count > 0);
        this.rewardedEnabled = (adConfig.rewardedConfig.enabled == 1 && adConfig.rewardedConfig.count > 0);
        if (this.interstitialEnabled || this.rewardedEnabled) {
            // The last argument is the SDK's test-mode flag.
            UnityAds.initialize(this.activity, adConfig.unityConfig.gameId, new UnityAdsListener(), false);
            this.initialized = true;
        }

        ArrayList<UnityAdPlacement> interstitialPlacementList = new ArrayList<>();
        // Flattens the groups in order while numbering each id inside its group. For groups [a, b]
        // and [c], the list becomes a(0,0), b(0,1), c(1,0) as (groupIndex, indexInGroup).
        for (int groupIndex = 0; groupIndex < adConfig.interstitialGroups.size(); groupIndex++) {
            int index = 0;
            for (String placementId : adConfig.interstitialGroups.get(groupIndex).ids) {
                UnityAdPlacement unityAdPlacement = new UnityAdPlacement();
                unityAdPlacement.placementId = placementId;
                unityAdPlacement.groupIndex = groupIndex;
                unityAdPlacement.indexInGroup = index;
                interstitialPlacementList.add(unityAdPlacement);
                index++;
            }
        }
        this.interstitialPlacements = interstitialPlacementList;

        ArrayList<UnityAdPlacement> rewardPlacementList = new ArrayList<>();
        for (int groupIndex = 0; groupIndex < adConfig.rewardGroups.size(); groupIndex++) {
            int index = 0;
            for (String placementId : adConfig.rewardGroups.get(groupIndex).ids) {
                UnityAdPlacement unityAdPlacement = new UnityAdPlacement();
                unityAdPlacement.placementId = placementId;
                unityAdPlacement.groupIndex = groupIndex;
                unityAdPlacement.indexInGroup = index;
                rewardPlacementList.add(unityAdPlacement);
                index++;
            }
        }
        this.rewardPlacements = rewardPlacementList;
    }
    /**
     * One configured placement; ready is cleared by showAd and must be set again before the
     * placement is shown or reported ready.
     */
    class UnityAdPlacement {
        public String placementId;
        public int groupIndex;
        public int indexInGroup;
        public boolean ready;

        private UnityAdPlacement() {
        }
    }

    /**
     * Every callback hands its data to a task run on the UI thread instead of acting on the SDK's
     * calling thread.
     */
    class UnityAdsListener implements IUnityAdsListener {
        final UnityAdsManager manager = UnityAdsManager.this;

        private UnityAdsListener() {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Utilities.runOnUiThread(new UnityAdsErrorTask(this, message));
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            Utilities.runOnUiThread(new UnityAdsFinishTask(this, placementId, finishState));
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            Utilities.runOnUiThread(new UnityAdsReadyTask(this, placementId));

        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Utilities.runOnUiThread(new UnityAdsStartTask(this, placementId));
        }
    }

    String currentPlacement = "";

    /**
     * True if any reward placement has its ready flag set and the SDK also reports it ready;
     * groups are ignored. Returns false when rewarded ads are disabled or the list is null.
     */
    public boolean isRewardedReady() {
        if (!this.rewardedEnabled)
            return false;

        int placementIndex = 0;
        while (true) {
            if (this.rewardPlacements == null || placementIndex >= this.rewardPlacements.size()) {
                return false;
            }
            if (this.rewardPlacements.get(placementIndex).ready && UnityAds.isReady(this.rewardPlacements.get(placementIndex).placementId)) {
                return true;
            }
            placementIndex++;
        }
    }

    public boolean isInitialized(){
        return this.initialized;
    }

    /**
     * Same two-part test as isRewardedReady, limited to interstitial placements in the given
     * group.
     */
    public boolean isInterstitialReady(int groupIndex) {
        if (!interstitialEnabled) {
            return false;
        }
        if (interstitialPlacements == null) {
            return false;
        }
        for (int i = 0; i < interstitialPlacements.size(); i++) {
            if (interstitialPlacements.get(i).groupIndex == groupIndex && interstitialPlacements.get(i).ready && UnityAds.isReady(interstitialPlacements.get(i).placementId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Narrows the test to the single placement at placementIndex within groupIndex; with the
     * groups in the initialize example, (1, 0) matches only c.
     */
    public boolean isPlacementReady(int groupIndex, int placementIndex) {
        if (!interstitialEnabled) {
            return false;
        }
        if (interstitialPlacements == null) {
            return false;
        }
        for (int i = 0; i < interstitialPlacements.size(); i++) {
            if (interstitialPlacements.get(i).groupIndex == groupIndex && interstitialPlacements.get(i).indexInGroup == placementIndex && interstitialPlacements.get(i).ready && UnityAds.isReady(interstitialPlacements.get(i).placementId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the first interstitial placement, in list order across all groups, whose ready flag is
     * set; unlike the ready checks it does not consult UnityAds.isReady or interstitialEnabled.
     * Does nothing if none is ready.
     */
    public void showInterstitial(String placementName) {
        if (interstitialPlacements == null) {
            return;
        }
        int i = 0;
        while (interstitialPlacements != null && i < interstitialPlacements.size()) {
            UnityAdPlacement unityAdPlacement = interstitialPlacements.get(i);
            if (unityAdPlacement.ready) {
                showAd(unityAdPlacement, placementName);
                return;
            }
            i++;
        }
    }

    /**
     * Same search as showInterstitial, restricted to placements in groupIndex.
     */
    public void showInterstitialAt(int groupIndex, String placementName) {
        if (interstitialPlacements == null) {
            return;
        }
        int i = 0;
        while (interstitialPlacements != null && i < interstitialPlacements.size()) {
            UnityAdPlacement unityAdPlacement = interstitialPlacements.get(i);
            if (unityAdPlacement.groupIndex == groupIndex && unityAdPlacement.ready) {
                showAd(unityAdPlacement, placementName);
                return;
            }
            i++;
        }
    }

    /**
     * Restricted to one group and one position within it.
     */
    public void showPlacementAt(int groupIndex, int placementIndex, String placementName) {
        if (interstitialPlacements == null) {
            return;
        }
        int i = 0;
        while (interstitialPlacements != null && i < interstitialPlacements.size()) {
            UnityAdPlacement unityAdPlacement = interstitialPlacements.get(i);
            if (unityAdPlacement.groupIndex == groupIndex && unityAdPlacement.indexInGroup == placementIndex && unityAdPlacement.ready) {
                showAd(unityAdPlacement, placementName);
                return;
            }
            i++;
        }
    }

    /**
     * Clearing ready before showing keeps the show methods from picking this placement again until
     * it is marked ready once more.
     */
    private void showAd(UnityAdPlacement unityAdPlacement, String placementName) {
        unityAdPlacement.ready = false;
        lastPlacement = placementName;
        UnityAds.show(activity, unityAdPlacement.placementId);
    }
}
