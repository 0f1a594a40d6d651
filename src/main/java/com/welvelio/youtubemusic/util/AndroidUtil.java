/*
 * Static helpers for an SDK version check and browser searches, where each open method builds a
 * search URL and passes it to openWeb.
 */
package com.welvelio.youtubemusic.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Platform checks and the web searches the menus open: each search is a view intent to the browser.
 */
public class AndroidUtil {

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static void openYoutubeWeb(Context context, String keyword) {
        // Uri.encode escapes the keyword so spaces and ampersands can't break the query; "a b"
        // becomes a%20b.
        openWeb(context, "https://www.youtube.com/results?search_query=" + Uri.encode(keyword));
    }

    public static void openGoogleNormalsWeb(Context context, String keyword) {
        openWeb(context, "https://www.google.com/search?q=" + Uri.encode(keyword));
    }

    public static void openLyricsWeb(Context context, String songName) {
        openGoogleNormalsWeb(context, songName + " lyrics");
    }

    private static void openWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With no app able to handle the intent startActivity throws; the error is only printed
        // and the call returns normally.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
