package com.welvelio.youtubemusic.util;

import android.app.Activity;

/**
 * Song-menu actions that need the screen that opened the menu.
 */
public class MusicMenuUtils {
    private final Activity mActivity;

    private MusicMenuUtils(Activity activity) {
        mActivity = activity;
    }

    public static MusicMenuUtils getInstance(Activity activity) {
        return new MusicMenuUtils(activity);
    }

    /**
     * Searches the web for the lyrics of keyword.
     */
    public void findLyric(String keyword, String lyricsSite) {
        AndroidUtil.openLyricsWeb(mActivity, keyword);
    }
}
