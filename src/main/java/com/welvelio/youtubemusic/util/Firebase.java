package com.welvelio.youtubemusic.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The app's analytics event sink. No analytics service is reached: each event is written to the
 * log with its parameters.
 */
public class Firebase {
    private static final String TAG = "Firebase";
    private static Firebase sInstance;

    private Firebase() {
    }

    public static synchronized Firebase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Firebase();
        }
        return sInstance;
    }

    public void logEvent(String event, Bundle params) {
        Log.i(TAG, event + (params == null || params.isEmpty() ? "" : " " + params));
    }
}
