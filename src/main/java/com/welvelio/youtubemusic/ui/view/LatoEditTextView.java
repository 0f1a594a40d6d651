package com.welvelio.youtubemusic.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's edit field. The Lato font file is not part of the app, so the default typeface shows.
 */
public class LatoEditTextView extends AppCompatEditText {
    public LatoEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
