package com.welvelio.adsplugin.facebook.config;

/**
 * The app's settings for the plugin's welcome (start-up). The app sets none.
 */
public class WelcomeConfig {
}
