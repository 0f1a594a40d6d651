package com.welvelio.youtubemusic.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvelio.youtubemusic.newplayer.model.PlayerInfo;

/**
 * Watches the bottom bar's cover load for one player state. Neither outcome is consumed, so Glide
 * shows the cover, or the placeholder when the song has no art.
 */
class CoverLoadListener implements RequestListener<Drawable> {

    CoverLoadListener(MainActivity activity, PlayerInfo playerInfo) {
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
