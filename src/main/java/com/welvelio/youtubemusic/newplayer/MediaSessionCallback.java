/*
 * Maps media-session transport callbacks, such as lock-screen or headset controls, onto the
 * PlayerManager singleton, always passing false as the flag argument. Stop is treated like pause.
 * The stored SystemMusicDataHelper is not read by any of these callbacks.
 */
package com.welvelio.youtubemusic.newplayer;

import android.support.v4.media.session.MediaSessionCompat;

class MediaSessionCallback extends MediaSessionCompat.Callback {

    final SystemMusicDataHelper dataHelper;

    MediaSessionCallback(SystemMusicDataHelper dataHelper) {
        this.dataHelper = dataHelper;
    }

    @Override
    public void onPause() {
        PlayerManager.getInstance().pause(false);
    }

    @Override
    public void onPlay() {
        PlayerManager.getInstance().play(false);
    }

    @Override
    public void onSeekTo(long pos) {
        PlayerManager.getInstance().seekTo((int) pos);
    }

    @Override
    public void onSkipToNext() {
        PlayerManager.getInstance().next(false);
    }

    @Override
    public void onSkipToPrevious() {
        PlayerManager.getInstance().previous(false);
    }

    @Override
    public void onStop() {
        // Stop reuses pause, so the queue and the loaded song stay in place.
        PlayerManager.getInstance().pause(false);
    }
}
