// Stand-in for com.facebook.FacebookSdk (Facebook SDK core): the placeholder ads need no set-up; no server is reached.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static synchronized void sdkInitialize(Context context) {
    }
}
