// Stand-in for com.unity3d.ads.UnityAds (Unity Ads SDK); no ad service is reached. Every game here has the two
// placements a new Unity game starts with: "video", which the placeholder viewer skips, and "rewardedVideo",
// which is watched to the end. After initialize with a game id both are announced ready; an empty game id fails.
// A show reports start and finish, then the placement is ready again. Callbacks come on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class UnityAds {
    private static final String SKIPPABLE_PLACEMENT = "video";
    private static final String REWARDED_PLACEMENT = "rewardedVideo";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean initialized;

    public enum UnityAdsError {
        INITIALIZE_FAILED,
        SHOW_ERROR
    }

    public enum FinishState {
        SKIPPED,
        COMPLETED
    }

    private UnityAds() {
    }

    public static void initialize(Activity activity, final String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(gameId)) {
                    listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id");
                    return;
                }
                initialized = true;
                listener.onUnityAdsReady(SKIPPABLE_PLACEMENT);
                listener.onUnityAdsReady(REWARDED_PLACEMENT);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return initialized && (SKIPPABLE_PLACEMENT.equals(placementId) || REWARDED_PLACEMENT.equals(placementId));
    }

    public static void show(Activity activity, final String placementId) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!isReady(placementId)) {
                    listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
                    return;
                }
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId,
                        SKIPPABLE_PLACEMENT.equals(placementId) ? FinishState.SKIPPED : FinishState.COMPLETED);
                listener.onUnityAdsReady(placementId);
            }
        });
    }
}
