package com.welvelio.adsplugin.views;

import android.content.Context;

import com.welvelio.adsplugin.facebook.AdManager;

/**
 * Helps the home recommendations: reports when a recommended app is installed or removed.
 */
public class RecommendViewHelper {
    private final Context context;

    public RecommendViewHelper(Context context) {
        this.context = context;
    }

    public void reportInstall(String packageName, boolean added) {
        AdManager.getInstance(context).logEvent("ADSDK_推荐", added ? "安装" : "卸载", packageName);
    }
}
