package com.welvelio.youtubemusic.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * The player's progress bar (a seek bar whose maximum and progress are in milliseconds).
 */
public class SeekBarProgress extends AppCompatSeekBar {

    public SeekBarProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
