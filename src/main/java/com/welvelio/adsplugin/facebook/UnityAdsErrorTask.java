/*
 * Logs the Unity Ads error message through AdManager when the task runs, using the manager's
 * activity as the context.
 */
package com.welvelio.adsplugin.facebook;

/**
 * Writes a Unity Ads error to the plugin log.
 */
class UnityAdsErrorTask implements Runnable {
    final UnityAdsManager.UnityAdsListener listener;
    final String message;

    UnityAdsErrorTask(UnityAdsManager.UnityAdsListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        AdManager.getInstance(listener.manager.activity).log("UnityAds错误: " + message);
    }
}
