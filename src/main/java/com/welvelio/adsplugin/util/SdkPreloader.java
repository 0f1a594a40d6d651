package com.welvelio.adsplugin.util;

import android.content.Context;

import com.welvelio.adsplugin.facebook.AdManager;

public class SdkPreloader {
    /**
     * Has the ad SDKs load the ads the app is missing.
     */
    public static void preload(Context context) {
        AdManager.getInstance(context).loadAds();
    }
}
