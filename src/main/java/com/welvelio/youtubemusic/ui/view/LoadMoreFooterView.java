package com.welvelio.youtubemusic.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Load-more row at the end of an IRecyclerView (layout layout_irecyclerview_load_more_footer, which
 * the app theme names as every IRecyclerView's footer). The lists load in one go and hide it.
 */
public class LoadMoreFooterView extends FrameLayout {
    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
