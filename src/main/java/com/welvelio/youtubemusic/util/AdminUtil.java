package com.welvelio.youtubemusic.util;

import android.content.pm.ApplicationInfo;

import com.welvelio.youtubemusic.MusicApplication;

/**
 * Admin mode: on in a debuggable build of the app.
 */
public class AdminUtil {

    public static boolean isAdmin() {
        return (MusicApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
