/*
 * Reads and writes the player's settings as single preference entries, each under one fixed key
 * and always against the application context from MusicApplication.getInstance(). Most settings
 * pair a can/get reader with a switch writer on the same key. Integers go through
 * getUserDefaultInteger/setUserDefaultInteger and booleans through getBoolean/setBoolean, and each
 * reader supplies its own default for when nothing has been stored yet.
 */
package com.welvelio.youtubemusic;

import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

/**
 * The user's player settings, kept in the app's preferences.
 */
public class AppSetting {

    /**
     * The key strings are what is stored on the device; changing one makes the values saved under
     * the old key unreadable, so users fall back to the defaults.
     */
    private static final String KEY_LOOP_MODEL = "loop_model";
    private static final String KEY_AUTO_PLAY = "auto_play";
    private static final String KEY_AUTO_ROTATE = "auto_rotate";
    private static final String KEY_SHOW_POP_ACTION_BAR = "show_pop_action_bar";
    private static final String KEY_WIFI_ONLY = "wifi_only";
    private static final String KEY_FLOAT_MENU_ENABLE = "float_menu_enable";
    private static final String KEY_TIMING_CLOSE_TYPE = "timing_close_type";
    private static final String KEY_AUTH = "auth";

    /**
     * LocalMusicData.LOOP_MODEL_ALL (0), LOOP_MODEL_SINGLE (1) or LOOP_MODEL_RANDOM (2).
     */
    public static int canLoopModelFeature() {
        // Returns 0, loop all, until switchLoopModelFeature has stored a value; the stored int is
        // returned as is, without checking that it is 0, 1 or 2.
        return SharedPreferencesUtil.getUserDefaultInteger(MusicApplication.getInstance(), KEY_LOOP_MODEL, 0);
    }

    public static void switchLoopModelFeature(int loopModel) {
        SharedPreferencesUtil.setUserDefaultInteger(MusicApplication.getInstance(), KEY_LOOP_MODEL, loopModel);
    }

    public static boolean canAutoPlayFeature() {
        // Auto play is on by default, unlike auto rotate and Wi-Fi only, which default to off.
        return SharedPreferencesUtil.getBoolean(MusicApplication.getInstance(), KEY_AUTO_PLAY, true);
    }

    public static void switchAutoPlayFeature(boolean enable) {
        SharedPreferencesUtil.setBoolean(MusicApplication.getInstance(), KEY_AUTO_PLAY, enable);
    }

    public static boolean canAutoRotateFeature() {
        return SharedPreferencesUtil.getBoolean(MusicApplication.getInstance(), KEY_AUTO_ROTATE, false);
    }

    public static void switchAutoRotateFeature(boolean enable) {
        SharedPreferencesUtil.setBoolean(MusicApplication.getInstance(), KEY_AUTO_ROTATE, enable);
    }

    public static boolean canShowPopActionBarFeature() {
        return SharedPreferencesUtil.getBoolean(MusicApplication.getInstance(), KEY_SHOW_POP_ACTION_BAR, true);
    }

    public static void switchShowPopActionBarFeature(boolean enable) {
        SharedPreferencesUtil.setBoolean(MusicApplication.getInstance(), KEY_SHOW_POP_ACTION_BAR, enable);
    }

    public static boolean canWifiOnlyFeature() {
        return SharedPreferencesUtil.getBoolean(MusicApplication.getInstance(), KEY_WIFI_ONLY, false);
    }

    public static void switchWifiOnlyFeature(boolean enable) {
        SharedPreferencesUtil.setBoolean(MusicApplication.getInstance(), KEY_WIFI_ONLY, enable);
    }

    public static boolean getFloatMenuEnableFeature() {
        // The floating menu and the pop action bar are both enabled until switched off.
        return SharedPreferencesUtil.getBoolean(MusicApplication.getInstance(), KEY_FLOAT_MENU_ENABLE, true);
    }

    public static void switchFloatMenuEnableFeature(boolean enable) {
        SharedPreferencesUtil.setBoolean(MusicApplication.getInstance(), KEY_FLOAT_MENU_ENABLE, enable);
    }

    public static void saveTimingCloseTypeFeature(int type) {
        SharedPreferencesUtil.setUserDefaultInteger(MusicApplication.getInstance(), KEY_TIMING_CLOSE_TYPE, type);
    }

    /**
     * The "auth" header value for the API requests; null until one is stored.
     */
    public static String getAuth() {
        return SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(), KEY_AUTH, null);
    }
}
