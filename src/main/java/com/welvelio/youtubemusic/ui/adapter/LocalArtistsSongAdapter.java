/*
 * Shows the song list for an artist page. bindFootHolder stores the artist name and rebinds every
 * row. onBindViewHolder lets the base bind each row first, then rewrites the text of the foot row.
 */
package com.welvelio.youtubemusic.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welvelio.youtubemusic.R;

/**
 * The song list of one artist: the local song rows, with the artist's name in the web search
 * footer.
 */
public class LocalArtistsSongAdapter extends LocalSongAdapter {
    private String mFootName;

    public LocalArtistsSongAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    public void bindFootHolder(String name) {
        mFootName = name;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The foot row exists only while the base has a foot listener. Until a name is set, it
        // keeps the text from the base layout.
        if (holder instanceof FootHolder && mFootName != null) {
            ((TextView) holder.itemView).setText(mContext.getString(R.string.search_artist_on_youtube, mFootName));
        }
    }
}
