package com.welvelio.adsplugin.facebook;

public class AdPrefs {
    /**
     * The preference key, in the "ourdefault_game_config" preferences, of the ad config text.
     */
    public static String configKey = "ad_config";
}
