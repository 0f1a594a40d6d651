package com.welvelio.adsplugin.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds a bound native ad view. The container is handed out to the app and reused for the next ad.
 */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }

    /**
     * True while the app has the container placed in a layout.
     */
    public boolean isShowing() {
        return getParent() != null;
    }
}
