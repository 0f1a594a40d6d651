package com.welvelio.adsplugin.utils;

import android.content.res.Resources;

public class DensityUtils {
    /**
     * Converts dp to whole pixels with the screen density, rounding to the nearest pixel.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
