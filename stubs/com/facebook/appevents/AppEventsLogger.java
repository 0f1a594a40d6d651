// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook SDK app events): an app activation is only
// written to the log; no event server is reached.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
