package com.welvelio.adsplugin.facebook.listener;

/**
 * An ad waiting to be shown once the loading screen is up.
 */
public interface Showable {
    void show();
}
