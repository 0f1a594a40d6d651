/*
 * Receives the cover bitmap that Glide loads for a music notification, writes it into the
 * RemoteViews that NotificationHelper built, and posts that helper's current notification again so
 * the picture appears. Radio items show the picture in the second cover view and hide the first.
 * Other items do the reverse, so only one cover view is visible at a time.
 */
package com.welvelio.youtubemusic.player.helper;

import android.app.Service;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.newplayer.model.PlayerInfo;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts the loaded cover bitmap into the notification views and refreshes the notification.
 */
class NotificationCoverTarget extends SimpleTarget<Bitmap> {
    /**
     * All fields are set once by the constructor. The helper is kept so the callback can read its
     * notification field at the moment the image arrives.
     */
    final PlayerInfo info;
    final RemoteViews views;
    final Service service;
    final NotificationHelper helper;

    NotificationCoverTarget(NotificationHelper helper, PlayerInfo info, RemoteViews views, Service service) {
        this.helper = helper;
        this.info = info;
        this.views = views;
        this.service = service;
    }

    /**
     * Glide calls this after the load has finished, which may be some time after
     * NotificationHelper has returned.
     */
    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // The radio branch sets visibility before the bitmap and the other branch sets the bitmap
        // first; either order leaves the same views.
        if(info.isRadioPlayer()) {
            views.setViewVisibility(R.id.video_cover, View.GONE);
            views.setViewVisibility(R.id.video_cover2, View.VISIBLE);
            views.setImageViewBitmap(R.id.video_cover2, bitmap);
        }
        else {
            views.setImageViewBitmap(R.id.video_cover, bitmap);
            views.setViewVisibility(R.id.video_cover, View.VISIBLE);
            views.setViewVisibility(R.id.video_cover2, View.GONE);
        }
        // The same id, so this replaces the foreground notification. Nothing is posted before one
        // has been built.
        if (helper.notification != null)
            NotificationManagerCompat.from(service).notify(NotificationHelper.NOTIFICATION_ID, helper.notification);
    }


}
