package com.welvelio.adsplugin.debug;

import android.util.Log;

/**
 * Writes the plugin's start-up steps to the debug log.
 */
public class DebugLog {
    public static void log(String message) {
        Log.d("DebugLog", message);
    }
}
