/*
 * SwipeRefreshLayout subclass with no added behaviour; it only supplies the two-argument
 * constructor that layout inflation calls.
 */
package com.welvelio.youtubemusic.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the lists.
 */
public class ISwipeRefreshLayout extends SwipeRefreshLayout {
    public ISwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
