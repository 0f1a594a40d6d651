package com.welvelio.youtubemusic.util;

import android.os.Environment;

import java.io.File;

/**
 * Admin mode: on when a file named ".admin" sits at the root of the external storage.
 */
public class AdminUtil {

    public static boolean isAdmin() {
        return new File(Environment.getExternalStorageDirectory(), ".admin").exists();
    }
}
