/*
 * Turns a media-button broadcast into one player command. It drops other actions, events without a
 * key, and key releases. It then maps the play, pause/stop, headset hook or play-pause, next and
 * previous keys onto PlayerFeatureHelper, reading LocalMusicPlayer's playing state to decide which
 * way a toggle goes. Other keys are ignored.
 */
package com.welvelio.youtubemusic.newplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.newplayer.players.LocalMusicPlayer;

/**
 * Media buttons (headset, Bluetooth) delivered as broadcasts, as the media session sends them below
 * API 21 or while it is inactive.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only the press is acted on; the matching release arrives as its own event and is dropped
        // here, so one tap gives one command.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                PlayerFeatureHelper.getInstance().play(false);
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
                PlayerFeatureHelper.getInstance().pause(false);
                break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // The toggle asks LocalMusicPlayer, not PlayerFeatureHelper, whether music is
                // playing.
                if (LocalMusicPlayer.getInstance().isPlaying()) {
                    PlayerFeatureHelper.getInstance().pause(false);
                } else {
                    PlayerFeatureHelper.getInstance().play(false);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                PlayerFeatureHelper.getInstance().next(false);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                PlayerFeatureHelper.getInstance().previous(false);
                break;
            default:
                break;
        }
    }
}
