/*
 * Feeds a RecyclerView with a local album grid: position 0 is a header showing the album count and
 * current sort order, and each later position shows one LocalAlbumBean at list index position
 * minus one. setData swaps in the list and refreshes, and onBindViewHolder picks the header or
 * album binder by getItemViewType. Tapping the sort label opens a popup built on first use; its
 * item clicks go to onClick, which posts a sort ResultEvent on RxBus and dismisses the popup,
 * while this adapter never reorders the list itself. onDestroy clears the views, the list and the
 * popup, after which the adapter reports zero items until setData is called again.
 */
package com.welvelio.youtubemusic.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalAlbumBean;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.activity.LocalAlbumDetailActivity;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.ui.view.popup.EasyPopup;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.Check;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.welvelio.youtubemusic.util.TCommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class LocalAlbumAdapter extends BaseAdapter<RecyclerView.ViewHolder> implements EasyPopup.OnViewListener, View.OnClickListener {
    private static final String TAG = LocalAlbumAdapter.class.getSimpleName();
    private static final int TYPE_SORT = 1;
    private static final int TYPE_DEFAULT = 2;
    private Context mContext;
    private List<LocalAlbumBean> mLocalAlbumBeen;
    /**
     * Side length in pixels of each square album image: half of the screen width minus 15dp. For a
     * 1080px screen where 15dp converts to 45px, (1080 - 45) / 2 = 517 after integer division.
     */
    private int mIvWidth;
    private EasyPopup mSortEasyPopup;
    /**
     * Captured in onAttachedToRecyclerView so onDestroy can remove its child views; it stays null
     * if the adapter was never attached.
     */
    private RecyclerView mRecyclerView;

    public LocalAlbumAdapter(Context context) {
        mContext = context;
        mIvWidth = (TCommonUtils.getScreenWidth(mContext) - TCommonUtils.dip2px(mContext, 15)) / 2;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SORT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_local_song_sort, parent, false);
            return new SortHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.local_album_grid, parent, false);
        return new DefaultHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while the list is null or empty, and in that case getItemCount already
        // returns 0.
        if(Check.isEmpty(mLocalAlbumBeen))
            return;
        if (getItemViewType(position) == TYPE_SORT) {

            bindHolder((SortHolder) holder);
        } else {
            bindHolder((DefaultHolder) holder, position);
        }
    }

    private void bindHolder(DefaultHolder holder, final int position) {
        // position 0 is the sort header
        final int index = position - 1;
        // Because the header occupies position 0, position 1 maps to index 0 and the last
        // position, equal to the list size, maps to index size - 1.
        final LocalAlbumBean item = mLocalAlbumBeen.get(index);
        holder.songTitle.setText(item.album_name);
        holder.songArtists.setText(item.album_artist);
        holder.songSize.setText(mContext.getResources().getQuantityString(R.plurals.songs_num, item.number_of_songs, item.number_of_songs));
        ViewGroup.LayoutParams layoutParams = holder.ivImg.getLayoutParams();
        // The square size is applied on every bind, so a recycled holder always ends up mIvWidth
        // by mIvWidth.
        layoutParams.height = layoutParams.width = mIvWidth;
        holder.ivImg.setLayoutParams(layoutParams);
        // The name@artist tag records which album this image view last loaded, so rebinding the
        // same album to a holder skips a new Glide request. Two albums with the same name and
        // artist produce the same key, and the image is then not reloaded between them.
        String flag = item.album_name + "@" + item.album_artist;
        if (!flag.equals(holder.ivImg.getTag(R.id.albumId))) {
            holder.ivImg.setTag(R.id.albumId, flag);
            // Loads the album_art string as a Uri through the application context and shows the
            // default playlist icon until the image arrives; the result is center-cropped into the
            // square view.
            RequestBuilder<Drawable> bitmapRequestBuilder = Glide.with(MusicApplication.getInstance())
                    .load(Uri.parse(mLocalAlbumBeen.get(index).album_art))
                    .placeholder(R.mipmap.icon_playlist_default);
            bitmapRequestBuilder.listener(new AlbumArtListener(this, item, holder));
            bitmapRequestBuilder.centerCrop().into(holder.ivImg);
        }
        // The listener is replaced on each bind so it captures this position's item. A tap logs an
        // analytics event and opens LocalAlbumDetailActivity with the album id under "data_id" and
        // the album name under "name".
        holder.itemView.setOnClickListener(v -> {
            AnalysisUtils.logEvent("专辑页面_进入专辑详情页");
            Intent intent = new Intent(mContext, LocalAlbumDetailActivity.class);
            intent.putExtra("data_id", item.album_id);
            intent.putExtra("name", item.album_name);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        if (mLocalAlbumBeen == null) {
            return 0;
        }
        // Adds one row for the header, but only when there is at least one album: 3 albums give 4
        // items, and an empty list gives 0, so the header never shows on its own.
        return mLocalAlbumBeen.size() > 0 ? mLocalAlbumBeen.size() + 1 : 0;
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            // A failure in removeAllViews is caught and printed, so the list and popup cleanup
            // below still runs.
            try {
                mRecyclerView.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mLocalAlbumBeen != null) {
            // setData stores the caller's list without copying it, so clear() also empties that
            // list for whoever passed it in.
            mLocalAlbumBeen.clear();
            mLocalAlbumBeen = null;
        }
        if (mSortEasyPopup != null) {
            mSortEasyPopup.dismiss();
        }
    }


    /**
     * Replaces the list wholesale and redraws every row, header included; passing null or an empty
     * list shows nothing.
     */
    public void setData(List<LocalAlbumBean> list) {
        mLocalAlbumBeen = list;
        notifyDataSetChanged();
    }

    public class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.song_title)
        LatoTextView songTitle;
        @BindView(R.id.song_artists)
        LatoTextView songArtists;
        @BindView(R.id.song_size)
        LatoTextView songSize;

        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindHolder(SortHolder holder) {
        // The albums_num plural resource gets the list size twice: once to choose the quantity
        // form and once as the format argument.
        holder.tvAllAlbums.setText(mContext.getResources()
                .getQuantityString(R.plurals.albums_num, mLocalAlbumBeen.size(), mLocalAlbumBeen.size()));
        int sortBy;
        // The label follows the stored "albun_sortorder" preference. A missing or unrecognised
        // value falls back to the name label, the same as "album_key".
        switch (SharedPreferencesUtil.getUserDefaultString(mContext, "albun_sortorder", "album_key")) {
            case "artist":
                sortBy = R.string.sort_by_artists;
                break;
            case "minyear DESC":
                sortBy = R.string.sort_by_date;
                break;
            case "numsongs DESC":
                sortBy = R.string.sort_by_tracks;
                break;
            case "album_key":
            default:
                sortBy = R.string.sort_by_name;
                break;
        }
        holder.tvSort.setText(sortBy);
        holder.tvSort.setOnClickListener(v -> {
            // Taps while the list is empty do nothing. Otherwise the popup is built on the first
            // tap, reused afterwards, and anchored above the tapped label, centred horizontally.
            if (!Check.isEmpty(mLocalAlbumBeen)) {
                if (mSortEasyPopup == null) {
                    mSortEasyPopup = getPopupWindow();
                }
                mSortEasyPopup.showAtAnchorView(v, EasyPopup.VERTICAL_ALIGN_TOP, EasyPopup.HORIZONTAL_CENTER);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so album rows start at 1; bindHolder(DefaultHolder, int)
        // relies on this offset.
        if (position == 0) {
            return TYPE_SORT;
        }
        return TYPE_DEFAULT;
    }

    class SortHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_all_num)
        LatoTextView tvAllAlbums;
        @BindView(R.id.tv_sort)
        LatoTextView tvSort;

        SortHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private EasyPopup getPopupWindow() {
        // Registers this adapter as the popup's OnViewListener, so initPopViews wires up the
        // popup's items; focus and outside touches are enabled on it.
        return EasyPopup.create()
                .setContentView(mContext, R.layout.pop_sort_albums)
                .setOnViewListener(this)
                .setFocusAndOutsideEnable(true)
                .apply();
    }

    @Override
    public void initPopViews(View contentView, EasyPopup easyPopup) {
        // Every direct child of rl_items is made visible and gets this adapter as its click
        // listener; onClick then tells the children apart by id.
        RelativeLayout itemLayout = contentView.findViewById(R.id.rl_items);
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            itemLayout.getChildAt(i).setOnClickListener(this);
            itemLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the four ids posts its own sort event. Any other id posts nothing but still
        // dismisses the popup below.
        switch (v.getId()) {
            case R.id.tv_name:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_ALBUM_BY_ALBUM_NAME));
                break;
            case R.id.tv_artist:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_ALBUM_BY_ARTISTS_NAME));
                break;
            case R.id.tv_tracks:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_ALBUM_BY_SONG_COUNT));
                break;
            case R.id.tv_date:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_ALBUM_BY_ALBUM_DATA));
                break;
        }
        // The popup is dismissed after any item click, whether or not an event was posted.
        if (mSortEasyPopup != null) {
            mSortEasyPopup.dismiss();
        }
    }
}
