package com.welvelio.youtubemusic.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvelio.youtubemusic.bean.LocalAlbumBean;

/**
 * Watches an album cell's art load. Neither outcome is consumed, so Glide shows the art, or the
 * placeholder when the album has none.
 */
final class AlbumArtListener implements RequestListener<Drawable> {

    AlbumArtListener(LocalAlbumAdapter adapter, LocalAlbumBean item, LocalAlbumAdapter.DefaultHolder holder) {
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
