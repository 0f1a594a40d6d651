/*
 * Reuses the local song rows for favourites. After the base binds each song row, the more button
 * is changed to a delete icon, and the base's menu click is replaced by a delete callback that
 * carries that row's song id.
 */
package com.welvelio.youtubemusic.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvelio.youtubemusic.R;

/**
 * The favourite songs: the local song rows, whose side button asks to delete the favourite
 * instead of opening the song menu.
 */
public class LocalFavoriteAdapter extends LocalSongAdapter {
    private OnDeleteListener mOnDeleteListener;

    public LocalFavoriteAdapter(Context context) {
        // No fragment manager is given. The menu click that would need one is replaced on every
        // song row below.
        super(context, null);
    }

    public interface OnDeleteListener {
        void onDelete(View view, Long songId);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof SongHolder) {
            Long songId = mData.get(position).songId;
            ((SongHolder) holder).ivMore.setImageResource(R.drawable.shape_playlist_delete);
            ((SongHolder) holder).ivMore.setOnClickListener(v -> {
                // With no listener set, tapping the delete icon does nothing.
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.onDelete(v, songId);
                }
            });
        }
    }
}
