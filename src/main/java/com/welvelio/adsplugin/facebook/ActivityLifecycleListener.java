package com.welvelio.adsplugin.facebook;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Follows the app's activities: Unity Ads starts with the first one, each resumed activity asks
 * for the missing ads, and after a high-value interstitial the next resumed screen gets a click
 * overlay.
 */
class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final AdManager adManager;

    ActivityLifecycleListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!adManager.unityAdsManager.isInitialized()) {
            adManager.unityAdsManager.initialize(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        adManager.mainHandler.post(new SdkInitTask(this));
        if (AdManager.highValueTriggered) {
            AdManager.highValueTriggered = false;
            adManager.mainHandler.post(new ClickOverlayTask(this, (ViewGroup) activity.findViewById(android.R.id.content)));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
