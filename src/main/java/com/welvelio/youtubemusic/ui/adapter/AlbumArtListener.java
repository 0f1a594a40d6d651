package com.welvelio.youtubemusic.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalAlbumBean;

/**
 * When an album has no art the cell keeps its placeholder, and its "album@artist" tag is cleared
 * so that the next bind tries the art again.
 */
final class AlbumArtListener implements RequestListener<Drawable> {
    private final LocalAlbumBean item;
    private final LocalAlbumAdapter.DefaultHolder holder;

    AlbumArtListener(LocalAlbumAdapter adapter, LocalAlbumBean item, LocalAlbumAdapter.DefaultHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if ((item.album_name + "@" + item.album_artist).equals(holder.ivImg.getTag(R.id.albumId))) {
            holder.ivImg.setTag(R.id.albumId, null);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
