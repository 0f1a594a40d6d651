package com.welvelio.youtubemusic.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener for the player's blurred background. Once an image (or the error image) is shown,
 * the previous image-load subscription is dropped; Glide itself still sets the image.
 */
class ImageLoadListener implements RequestListener<Drawable> {
    final PlayerActivity activity;

    ImageLoadListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.showSongImage();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.showSongImage();
        return false;
    }
}
