package com.welvelio.adsplugin.facebook;

import android.content.SharedPreferences;

/**
 * Watches the stored ad config. When its text changes, the managers reload it on the main thread.
 */
class ConfigHolder implements SharedPreferences.OnSharedPreferenceChangeListener {
    final AdManager manager;

    ConfigHolder(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (AdPrefs.configKey.equals(key)) {
            manager.mainHandler.post(new ConfigRefreshTask(this));
        }
    }
}
