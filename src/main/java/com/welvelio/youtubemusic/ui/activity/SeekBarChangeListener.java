package com.welvelio.youtubemusic.ui.activity;

import android.widget.SeekBar;

import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.util.TCommonUtils;

/**
 * The player's seek bar: while the finger is down progress events are ignored and the time label
 * follows the thumb; on release the player seeks there (progress is in milliseconds) and the next
 * progress event, which may still carry the old position, is skipped.
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerActivity activity;

    SeekBarChangeListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.mTvCurrentTime.setText(TCommonUtils.formatVideoTime(progress / 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.mIsDragSeekBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.mIsDragSeekBar = false;
        if (activity.mDuration <= 0) {
            return;
        }
        activity.mIsSkipUpdate = true;
        PlayerFeatureHelper.getInstance().seekTo(seekBar.getProgress());
    }
}
