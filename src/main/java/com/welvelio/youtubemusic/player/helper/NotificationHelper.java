/*
 * Builds and holds the single music playback notification that keeps a player service in the
 * foreground. showNotification calls showMusicNotification. That method stops early when there is
 * no service or when the local player asks for the notification to be closed. Otherwise it
 * prepares a builder, with a silent channel on Android O and later, and a tap intent to
 * MainActivity, then passes control to showMusicNotificationViews. That method fills a custom
 * RemoteViews from the PlayerInfo, binds the button intents, stores the built notification in the
 * shared field and calls startForeground. The cover image arrives later through
 * NotificationCoverTarget, which reads that field to post the notification again.
 */
package com.welvelio.youtubemusic.player.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.newplayer.model.PlayerInfo;
import com.welvelio.youtubemusic.newplayer.players.LocalMusicPlayer;
import com.welvelio.youtubemusic.newplayer.service.PlayerService;
import com.welvelio.youtubemusic.ui.activity.MainActivity;
import com.welvelio.youtubemusic.util.FileUtils;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * @ 绘制全局通知
 */

public class NotificationHelper {
    private static final String TAG = NotificationHelper.class.getSimpleName();
    /**
     * Created eagerly, and the private constructor prevents any other instance, so every caller
     * shares one notification field.
     */
    private static final NotificationHelper ourInstance = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return ourInstance;
    }

    private NotificationHelper() {

    }


    /**
     * Used for startForeground, for notify (also by NotificationCoverTarget) and as the request
     * code of the content intent.
     */
    final static int NOTIFICATION_ID = 101;
    /**
     * Holds the notification built last. It is reset to null at the start of each build, so a
     * cover callback that runs while it is null posts nothing.
     */
    Notification notification = null;

    /**
     * Exceptions from the build are printed and not rethrown.
     */
    private void showMusicNotification(Service service, final PlayerInfo info) {
        if(service == null)
            return;
        NotificationCompat.Builder builder = null;
        try {
            // A close request from the local player overrides the passed info: the foreground
            // notification is removed instead of rebuilt.
            if (LocalMusicPlayer.getInstance().isCloseNotification()) {
                closeNotification(service);
                return;
            }
            NotificationManager mNotificationManager = (NotificationManager) service
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O a notification needs a channel. Creating a channel with an existing
            // id again is harmless, so it is done on every call. The channel sound is cleared so
            // updates make no noise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(
                        "mini_music_channelId",
                        "mini_music_channelName", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setSound(null, null);
                mNotificationManager.createNotificationChannel(mChannel);
                builder = new NotificationCompat.Builder(service, "mini_music_channelId");
            } else {
                builder = new NotificationCompat.Builder(service);
            }

            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            Intent fullScreenIntent = new Intent(service, MainActivity.class);
            fullScreenIntent.putExtra("source", "notification");
            fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NOTIFICATION_ID is also the request code here. FLAG_UPDATE_CURRENT replaces the
            // extras of an earlier pending intent that has the same code.
            PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(service, NOTIFICATION_ID, fullScreenIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(fullScreenPendingIntent);
            builder.setAutoCancel(false);
            builder.setSmallIcon(R.mipmap.notification_logo);
            showMusicNotificationViews(builder, service, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示或修改通知栏歌曲信息
     */
    private void showMusicNotificationViews(NotificationCompat.Builder builder, final Service service, final PlayerInfo info) {
        // A fresh RemoteViews is made on every call, so views from an earlier song carry nothing
        // over.
        final RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.view_notification);
        notification = null;
        if (info != null) {
            remoteViews.setTextViewText(R.id.video_title, info.getMusicName());
            // Radio items have no time, previous or next controls, so those views are hidden.
            if(info.isRadioPlayer()) {
                remoteViews.setViewVisibility(R.id.video_time,View.GONE);
                remoteViews.setViewVisibility(R.id.video_play_back,View.GONE);
                remoteViews.setViewVisibility(R.id.video_play_next,View.GONE);
            }
            else {
                remoteViews.setTextViewText(R.id.video_time, info.getCurrentTimeString());
                remoteViews.setViewVisibility(R.id.video_time,View.VISIBLE);
                remoteViews.setViewVisibility(R.id.video_play_back,View.VISIBLE);
                remoteViews.setViewVisibility(R.id.video_play_next,View.VISIBLE);
            }
            try {
                String cover = info.getCoverImg();
                // The cover string is parsed as a URI and resolved to a file path. Glide loads it
                // only if that file exists; otherwise the default playlist icon is used. A parse
                // or lookup failure is caught below and leaves the cover as the layout draws it.
                File file = new File(FileUtils.getRealPathFromUri(service, Uri.parse(cover)));

                if (file.exists()) {
                    // Glide loads asynchronously, so the notification is first shown without the
                    // image; NotificationCoverTarget sets the bitmap and posts again when it is
                    // ready.
                    Glide.with(service).asBitmap().load(info.getCoverImg()).centerCrop().into(new NotificationCoverTarget(NotificationHelper.this, info, remoteViews, service));
                } else {
                    remoteViews.setImageViewResource(R.id.video_cover, R.mipmap.icon_playlist_default);
                    if (notification != null)
                        NotificationManagerCompat.from(service).notify(NOTIFICATION_ID, notification);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With no info the notification shows only the app name and a play icon.
            remoteViews.setTextViewText(R.id.video_title, service.getResources().getString(R.string.app_name));
            remoteViews.setViewVisibility(R.id.video_time, View.GONE);
            remoteViews.setImageViewResource(R.id.video_play_state, R.mipmap.notifi_icon_play);
        }

        // 绑定上一首点击事件
        Intent prevIntent = new Intent(service, PlayerService.class);
        prevIntent.setAction("com.imobi.youtube.music.video_play_back");
        PendingIntent prevPendingIntent = PendingIntent.getService(service, 1, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.video_play_back, prevPendingIntent);

        // 绑定播放和停止事件
        if (info != null && info.isPlaying()) {
            Intent stopIntent = new Intent(service, PlayerService.class);
            stopIntent.setAction("com.imobi.youtube.music.video_stop");
            PendingIntent stopPendingIntent = PendingIntent.getService(service, 2, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.video_play_state, stopPendingIntent);
            remoteViews.setImageViewResource(R.id.video_play_state, R.mipmap.notifi_icon_stop);
        } else {
            Intent playIntent = new Intent(service, PlayerService.class);
            playIntent.setAction("com.imobi.youtube.music.video_play");
            PendingIntent playPendingIntent = PendingIntent.getService(service, 3, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.video_play_state, playPendingIntent);
            remoteViews.setImageViewResource(R.id.video_play_state, R.mipmap.notifi_icon_play);
        }

        // 绑定下一首点击事件
        Intent nextIntent = new Intent(service, PlayerService.class);
        nextIntent.setAction("com.imobi.youtube.music.video_play_next");
        PendingIntent nextPendingIntent = PendingIntent.getService(service, 4, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.video_play_next, nextPendingIntent);

        // 绑定关闭点击事件
        Intent closeIntent = new Intent(service, PlayerService.class);
        closeIntent.setAction("com.imobi.youtube.music.close");
        PendingIntent closePendingIntent = PendingIntent.getService(service, 5, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.video_close, closePendingIntent);

        builder.setCustomContentView(remoteViews);
        // The channel id is set on every Android version; on O and later the builder already
        // received it in its constructor.
        builder.setChannelId("mini_music_channelId");
        builder.setSound(null);
        notification = builder.build();
        // Assigning the field replaces every flag the builder set with FLAG_NO_CLEAR alone, so the
        // user cannot clear the notification.
        notification.flags = Notification.FLAG_NO_CLEAR;
        // Using the same id posts the notification or replaces the earlier one, and keeps the
        // service in the foreground.
        service.startForeground(NOTIFICATION_ID, notification);
    }


    public void showNotification(Service service, PlayerInfo item) {
        showMusicNotification(service, item);
    }

    /**
     * stopForeground(true) also removes the notification. It is posted through a Handler on the
     * calling thread, so it runs after the current call returns.
     */
    public void closeNotification(Service service) {
        try {
            new Handler().postDelayed(() -> {
                service.stopForeground(true);
            },0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
