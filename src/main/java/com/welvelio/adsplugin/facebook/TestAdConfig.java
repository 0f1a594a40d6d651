/*
 * Keeps a test-mode flag and test keys in the private preferences file test_ad_config, and writes
 * strings to a separate file, orig_ad_config. Each method opens its file again on every call.
 */
package com.welvelio.adsplugin.facebook;

import android.content.Context;

public class TestAdConfig {
    public static boolean hasTestConfigKey(Context context, String key) {
        return context.getSharedPreferences("test_ad_config", Context.MODE_PRIVATE).getAll().containsKey(key);
    }

    public static void setTestMode(Context context, boolean enabled) {
        // The write happens only when the stored flag differs, and apply saves it asynchronously.
        if (isTestMode(context) != enabled) {
            context.getSharedPreferences("test_ad_config", Context.MODE_PRIVATE).edit().putBoolean("inTestMode", enabled).apply();
        }
    }

    public static boolean isTestMode(Context context) {
        return context.getSharedPreferences("test_ad_config", Context.MODE_PRIVATE).getBoolean("inTestMode", false);
    }

    public static void saveOriginalConfig(Context context, String key, String value) {
        context.getSharedPreferences("orig_ad_config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
