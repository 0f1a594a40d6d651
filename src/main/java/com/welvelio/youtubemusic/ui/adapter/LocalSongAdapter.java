/*
 * Builds a RecyclerView over a list of LocalSongBean with up to three kinds of row: an optional
 * sort header at position 0, the songs, and an optional foot. headerCount and getItemCount derive
 * this layout from whether the sort and foot listeners are set. getItemViewType maps a position to
 * a kind, and the binder shifts song positions back by the header count before reading mData.
 * Setting either listener or the data rebinds every row. The playlist setters need no rebind
 * because the more button's click reads them when tapped.
 */
package com.welvelio.youtubemusic.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.dialog.LocalMusicMenuDialog;
import com.welvelio.youtubemusic.util.Check;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import java.util.List;

/**
 * Song rows of the local lists. A tap plays the whole list from that song (event 2101), the more
 * button opens LocalMusicMenuDialog. With a sort listener set, row 0 is the count and sort header;
 * with a foot listener set, a last row offers the web search.
 */
public class LocalSongAdapter extends BaseAdapter<RecyclerView.ViewHolder> {
    /**
     * These are view type ids. RecyclerView only needs them to be distinct.
     */
    protected static final int TYPE_SORT = 1;
    protected static final int TYPE_DEFAULT = 2;
    protected static final int TYPE_FOOT = 3;
    protected Context mContext;
    protected FragmentManager mFragmentManager;
    /**
     * Holds the list by reference. When it is null or empty, no row is shown, not even the header
     * or foot.
     */
    protected List<LocalSongBean> mData;
    protected OnFootClickListener mOnFootClickListener;
    protected View.OnClickListener mOnSortClickListener;
    private boolean mIsDeleteMusicFromPlaylist;
    /**
     * Boxed so it stays null until setLocalPlayListId is called. It is passed to the menu as it
     * is.
     */
    private Long mLocalPlayListId;
    private String mLocalPlayListType;

    public LocalSongAdapter(Context context, FragmentManager fragmentManager) {
        mContext = context;
        mFragmentManager = fragmentManager;
    }

    public interface OnFootClickListener {
        void onClick();
    }

    /**
     * A rebind is needed because setting or clearing this listener adds or removes the foot row.
     */
    public void setOnFootClickListener(OnFootClickListener onFootClickListener) {
        mOnFootClickListener = onFootClickListener;
        notifyDataSetChanged();
    }

    /**
     * A rebind is needed because this listener decides whether the header row exists.
     */
    public void setOnSortClickListener(View.OnClickListener onSortClickListener) {
        mOnSortClickListener = onSortClickListener;
        notifyDataSetChanged();
    }

    /**
     * The list is kept by reference, not copied: the playlist screen edits the same list it hands
     * in. Null shows nothing.
     */
    public void setData(List<LocalSongBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<LocalSongBean> getData() {
        return mData;
    }

    /**
     * The three playlist setters are read only inside the more button's click, so the next tap
     * uses the new values.
     */
    public void setIsDeleteMusicFromPlaylist(boolean isDeleteMusicFromPlaylist) {
        mIsDeleteMusicFromPlaylist = isDeleteMusicFromPlaylist;
    }

    public void setLocalPlayListId(long localPlayListId) {
        mLocalPlayListId = localPlayListId;
    }

    public void setLocalPlayListType(String localPlayListType) {
        mLocalPlayListType = localPlayListType;
    }

    /**
     * Returns 1 while a sort listener is set and 0 otherwise. Every shift between a position and a
     * data index uses it.
     */
    private int headerCount() {
        return mOnSortClickListener != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // With no songs, there is no header or foot either.
        if (Check.isEmpty(mData)) {
            return 0;
        }
        // Example: with both listeners set and 5 songs, this is 1 + 5 + 1 = 7 rows. Row 0 is the
        // sort header, rows 1 to 5 are the songs at indexes 0 to 4, and row 6 is the foot.
        return headerCount() + mData.size() + (mOnFootClickListener != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_SORT;
        }
        // Any position past the songs is the foot. With a header and 5 songs, position 6 gives 6 -
        // 1 = 5, which is at least 5, so it is the foot.
        if (position - headerCount() >= mData.size()) {
            return TYPE_FOOT;
        }
        return TYPE_DEFAULT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_SORT) {
            return new SortHolder(inflater.inflate(R.layout.item_local_song_sort, parent, false));
        } else if (viewType == TYPE_FOOT) {
            return new FootHolder(inflater.inflate(R.layout.item_local_song_foot, parent, false));
        }
        return new SongHolder(inflater.inflate(R.layout.item_local_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView passes a holder that was created for this position's view type, so the
        // casts below match.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_SORT) {
            bindSortHolder((SortHolder) holder);
        } else if (viewType == TYPE_FOOT) {
            // This is reached only while a foot listener is set. Without one, getItemCount leaves
            // no position past the songs.
            holder.itemView.setOnClickListener(v -> mOnFootClickListener.onClick());
        } else {
            // Shifts past the header. With a sort row, position 3 reads mData index 2.
            bindSongHolder((SongHolder) holder, position - headerCount());
        }
    }

    private void bindSortHolder(SortHolder holder) {
        // The song count selects the plural form and also fills in the number.
        holder.tvAllNum.setText(mContext.getResources().getQuantityString(R.plurals.songs_num, mData.size(), mData.size()));
        int sortBy;
        // Reads the stored sort order, which defaults to "title ASC". Any value other than the two
        // cases below, the default included, is labelled as sorted by name.
        switch (SharedPreferencesUtil.getUserDefaultString(mContext, "song_sortorder", "title ASC")) {
            case "date_added DESC":
                sortBy = R.string.sort_by_date;
                break;
            case "SONG_RECENT_PLAY":
                sortBy = R.string.recently_played;
                break;
            default:
                sortBy = R.string.sort_by_name;
                break;
        }
        holder.tvSort.setText(sortBy);
        holder.tvSort.setOnClickListener(mOnSortClickListener);
    }

    private void bindSongHolder(SongHolder holder, int index) {
        // The play click reads mData as it is at tap time and uses index as the start position.
        // The menu click uses the song captured here.
        LocalSongBean song = mData.get(index);
        holder.tvName.setText(song.songName);
        holder.tvArtist.setText(song.artistName);
        // Plays the shown list from the tapped song.
        holder.itemView.setOnClickListener(v ->
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_PLAY_LOCAL_NOW, LocalMusicConvert.convert(mData), index)));
        // The menu enables every option for this song. Only the playlist flags come from the
        // setters.
        holder.ivMore.setOnClickListener(v -> new LocalMusicMenuDialog.Builder(mFragmentManager)
                .playMusicModel(song)
                .isShowAlbum(true)
                .isShowArtists(true)
                .isShowFavorite(true)
                .isShowDelete(true)
                .isShowCutRing(true)
                .isFindLyrics(true)
                .isShowFindOnYoutube(true)
                .isSearchArtist(true)
                .isSearchTitle(true)
                .isDeleteMusicFromPlaylist(mIsDeleteMusicFromPlaylist)
                .setLocalPlayListType(mLocalPlayListType)
                .setPlaylistId(mLocalPlayListId)
                .build()
                .showDialog());
    }

    /**
     * The header row shows the song count and the current sort label. Tapping the label calls the
     * sort listener.
     */
    static class SortHolder extends RecyclerView.ViewHolder {
        TextView tvAllNum;
        TextView tvSort;

        SortHolder(View itemView) {
            super(itemView);
            tvAllNum = itemView.findViewById(R.id.tv_all_num);
            tvSort = itemView.findViewById(R.id.tv_sort);
        }
    }

    /**
     * A song row with the title, the artist, and the more button that subclasses rewire.
     */
    static class SongHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvArtist;
        ImageView ivMore;

        SongHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.song_title);
            tvArtist = itemView.findViewById(R.id.song_artists);
            ivMore = itemView.findViewById(R.id.iv_more);
        }
    }

    /**
     * Public and without cached views. LocalArtistsSongAdapter casts the root to a TextView to set
     * the text.
     */
    public static class FootHolder extends RecyclerView.ViewHolder {
        public FootHolder(View itemView) {
            super(itemView);
        }
    }
}
