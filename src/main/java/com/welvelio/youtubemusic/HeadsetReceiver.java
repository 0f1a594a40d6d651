/*
 * Pauses playback when the platform reports that audio output is about to become noisy, such as
 * when a headset is unplugged.
 */
package com.welvelio.youtubemusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;

class HeadsetReceiver extends BroadcastReceiver {

    final MusicApplication application;

    HeadsetReceiver(MusicApplication application) {
        this.application = application;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The receiver is also registered for headset plug events, which pass through here with no
        // action.
        if(action.equalsIgnoreCase("android.media.AUDIO_BECOMING_NOISY")) {
            Log.i(MusicApplication.TAG, "Headset Removed.");
            PlayerFeatureHelper.getInstance().pause(false);
        }

    }
}
