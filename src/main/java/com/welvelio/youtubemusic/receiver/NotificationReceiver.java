/*
 * Broadcast receiver for notification action intents. It drops null intents and intents with empty
 * actions, and logs the action of any other intent.
 */
package com.welvelio.youtubemusic.receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welvelio.youtubemusic.util.LogUtil;

public class NotificationReceiver extends BroadcastReceiver {
    private final static String TAG = "NotificationReceiver";
    /**
     * Action strings for notification intents. onReceive does not compare the incoming action with
     * any of them.
     */
    public static final String VIDEO_PLAY = "com.imobi.youtube.music.video_play";
    public static final String VIDEO_PLAY_NEXT = "com.imobi.youtube.music.video_play_next";
    public static final String VIDEO_PLAY_BACK = "com.imobi.youtube.music.video_play_back";
    public static final String VIDEO_STOP = "com.imobi.youtube.music.video_stop";
    public static final String VERTICAL_SCREEN = "com.imobi.youtube.music.vertical_screen";
    public static final String CLOSE = "com.imobi.youtube.music.close";
    /**
     * Fetched lazily on the first isKeyguard call and reused after that.
     */
    private KeyguardManager mKeyguardManager;

    /**
     * Returns whether the keyguard restricts input, as reported by inKeyguardRestrictedInputMode.
     */
    private boolean isKeyguard(Context context) {
        if (mKeyguardManager == null) {
            mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        }
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no action is dropped before logging.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Logs at error level. Nothing else happens for any action.
        LogUtil.e(TAG, intent.getAction());
    }

}
