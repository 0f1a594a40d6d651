package com.welvelio.youtubemusic.util;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ToolbarUtils {

    /**
     * Makes the toolbar the activity's action bar (so it shows the options menu) with this title.
     */
    public static void setToolbarTitle(int title, Toolbar toolbar, AppCompatActivity activity) {
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
    }
}
