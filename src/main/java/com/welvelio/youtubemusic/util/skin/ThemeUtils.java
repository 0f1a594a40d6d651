package com.welvelio.youtubemusic.util.skin;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Paints title bars and tab strips with the skin's gradient.
 */
public class ThemeUtils {

    /**
     * A new drawable on each call, running left to right.
     */
    public static GradientDrawable setGradientColors(int[] colors, boolean vertical) {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    public static void setTablayoutColors(Activity activity, SlidingTabLayout tabLayout) {
        tabLayout.setBackground(setGradientColors(ThemePrefs.getTitleLayoutGradientColor(activity), false));
    }
}
