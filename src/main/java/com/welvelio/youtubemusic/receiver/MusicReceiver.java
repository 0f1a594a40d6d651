/*
 * Turns two broadcast actions into app state: one copies the queue extras into shared preferences,
 * the other reposts the video id on RxBus as a sync event. Other actions are ignored.
 */
package com.welvelio.youtubemusic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

/**
 * Takes PlayQueueManager's broadcasts: action_save_data stores the queue under the keys
 * readLocalData reads back; action_syn_music tells the screens which video is now current.
 */
public class MusicReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_save_data".equals(action)) {
            SharedPreferencesUtil.setUserDefaultString(context, "local_music_play_list",
                    intent.getStringExtra("local_music_play_list"));
            SharedPreferencesUtil.setUserDefaultString(context, "local_music_play_current_videoid",
                    intent.getStringExtra("local_music_play_current_videoid"));
            // A missing position extra is stored as -1.
            SharedPreferencesUtil.setUserDefaultInteger(context, "local_music_play_current_position",
                    intent.getIntExtra("local_music_play_current_position", -1));
        } else if ("action_syn_music".equals(action)) {
            // The id goes out as the event's obj, so subscribers of EVENT_CODE_SYN_MUSIC get it as
            // a String, possibly null.
            RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SYN_MUSIC, intent.getStringExtra("videoId")));
        }
    }
}
