/*
 * Reads and writes string, int and boolean values by key in the app's default SharedPreferences.
 * Each getter falls back to the caller's default when the key is absent. Each setter opens its own
 * editor and commits one value.
 */
package com.welvelio.youtubemusic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's settings and saved state, all in the app's default preferences.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getUserDefaultString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setUserDefaultString(Context context, String key, String value) {
        // apply returns before the disk write finishes and reports no failure, but a read made
        // right after it already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getUserDefaultInteger(Context context, String key, int defaultValue) {
        // A key that was saved as another type makes this throw ClassCastException rather than
        // return the default.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setUserDefaultInteger(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
