// Stand-in for com.facebook.FacebookSdk (Facebook SDK core): keeps the application context; no server is reached.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
