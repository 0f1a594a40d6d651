/*
 * Static helpers that send analytics events through the Firebase singleton, with no parameter or
 * one string parameter.
 */
package com.welvelio.youtubemusic.util;

import android.os.Bundle;

import com.welvelio.youtubemusic.MusicApplication;

public class AnalysisUtils {

    public static void logEvent(String event) {
        Firebase.getInstance(MusicApplication.getInstance()).logEvent(event, null);
    }

    public static void logEvent(String event, String value) {
        Bundle params = new Bundle();
        // This form always stores its value under the key "value"; use the three-argument form to
        // choose the key.
        params.putString("value", value);
        Firebase.getInstance(MusicApplication.getInstance()).logEvent(event, params);
    }

    public static void logEvent(String event, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        Firebase.getInstance(MusicApplication.getInstance()).logEvent(event, params);
    }
}
