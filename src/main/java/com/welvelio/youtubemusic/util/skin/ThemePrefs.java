package com.welvelio.youtubemusic.util.skin;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.welvelio.youtubemusic.R;

/**
 * The colours of the app's skin.
 */
public class ThemePrefs {

    /**
     * Start and end colour of the title bar gradient.
     */
    public static int[] getTitleLayoutGradientColor(Context context) {
        return new int[]{ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimaryDark)};
    }
}
