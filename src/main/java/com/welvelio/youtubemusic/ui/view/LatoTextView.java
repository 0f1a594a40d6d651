package com.welvelio.youtubemusic.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view. The Lato font file is not part of the app, so the default typeface shows.
 */
public class LatoTextView extends AppCompatTextView {
    public LatoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
