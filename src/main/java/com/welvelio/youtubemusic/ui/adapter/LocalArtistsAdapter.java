/*
 * Shows local artists in a RecyclerView as one header row followed by one tile per artist.
 * Position 0 is the header: it shows the artist count and the current sort order read from shared
 * preferences, and a tap opens a sort popup. Every later position p shows the artist at list index
 * p-1, and a tap opens the detail screen. Choosing a popup entry does not reorder anything here;
 * onClick posts a sort event on RxBus and dismisses the popup, so new data must come back through
 * setData.
 */
package com.welvelio.youtubemusic.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalArtistsBean;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.activity.LocalArtistsDetailActivity;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.ui.view.popup.EasyPopup;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.Check;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.welvelio.youtubemusic.util.TCommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Acts as both the popup's view initializer and the click listener for the popup's entries.
 */
public class LocalArtistsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EasyPopup.OnViewListener,View.OnClickListener{
    /**
     * Null until the first setData; after that the same list object is reused and refilled by
     * later setData calls, and destroy empties and nulls it.
     */
    private List<LocalArtistsBean> mLocalArtistsBeans;
    private Context mContext;
    /**
     * Created on the first tap of the sort label and reused for later taps.
     */
    private EasyPopup mSortEasyPopup;
    private static final int TYPE_SORT =1;
    private static final int TYPE_DEFAULT =2;
    public LocalArtistsAdapter(Context mContext) {
        this.mContext = mContext;
        // Tile side length is the screen width minus 20dp, split in three. For example, if 20dp
        // converts to 60px, a 1080px-wide screen gives (1080-60)/3 = 340px.
        mIvWidth = (TCommonUtils.getScreenWidth(mContext)-TCommonUtils.dip2px(mContext,20f))/3;
    }
    private int mIvWidth;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The header layout is used only for position 0; every other view type gets a grid tile.
        if(viewType==TYPE_SORT){
            viewHolder = new SortHolder(LayoutInflater.from(mContext).inflate(R.layout.item_local_song_sort, parent, false));
        }else {
            viewHolder = new DefaultHolder(LayoutInflater.from(mContext).inflate(R.layout.local_artists_grid, parent, false));
        }
        return viewHolder;
    }

    /**
     * The first call adopts the given list; later calls replace the contents of the held list, not
     * the reference. Either way the whole list is redrawn.
     */
    public void setData(List<LocalArtistsBean> localArtistsBeans) {
        if (mLocalArtistsBeans != null) {
            mLocalArtistsBeans.clear();
            mLocalArtistsBeans.addAll(localArtistsBeans);
        } else {
            mLocalArtistsBeans = localArtistsBeans;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // With no data nothing is bound, and the holder keeps whatever it showed before.
        if(Check.isEmpty(mLocalArtistsBeans)){
            return;
        }
        if (getItemViewType(position)==TYPE_SORT) {
            bindHolder((SortHolder) holder);
            return;
        }
        bindHolder((DefaultHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        if (Check.isEmpty(mLocalArtistsBeans)) {
            return 0;
        }
        // Adds one row for the header, so 12 artists give 13 rows. An empty list gives no rows, so
        // the header never appears alone.
        return mLocalArtistsBeans.size() > 0 ? mLocalArtistsBeans.size() + 1 : 0;
    }

    @Override
    public void initPopViews(View contentView, EasyPopup popup) {
        // Every child of the popup's item container is made visible and routed to onClick, which
        // acts only on the ids it recognizes.
        RelativeLayout relativeLayout = contentView.findViewById(R.id.rl_items);
        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            View child = relativeLayout.getChildAt(i);
            child.setOnClickListener(this);
            child.setVisibility(View.VISIBLE);
        }
    }

    private void bindHolder(SortHolder sortHolder){
        // The plural form follows the artist count, so 1 artist and 5 artists get different
        // wording.
        sortHolder.tvAllArtists.setText(mContext.getResources().getQuantityString(R.plurals.artists_num,mLocalArtistsBeans.size(),mLocalArtistsBeans.size()));
        // A missing key defaults to title ASC. Any clause other than the album or track orders
        // shows the name label.
        String sortOrder = SharedPreferencesUtil.getUserDefaultString(mContext,"artists_sortorder","title ASC");
        int sortType;
       switch (sortOrder){
           case "number_of_albums DESC":
               sortType = R.string.sort_by_album;
               break;
           case "number_of_tracks DESC":
               sortType = R.string.sort_by_tracks;
               break;
           default:
               sortType = R.string.sort_by_name;
               break;
       }
        sortHolder.tvSort.setText(sortType);
        // The listener is set again on each bind, but the popup itself is built once and shared.
        sortHolder.tvSort.setOnClickListener((view)->{
            if(!Check.isEmpty(mLocalArtistsBeans)) {
                if (mSortEasyPopup == null)
                    mSortEasyPopup = getPopupWindow();
                mSortEasyPopup.showAtAnchorView(view, EasyPopup.VERTICAL_ALIGN_TOP, EasyPopup.HORIZONTAL_CENTER);
            }
        });
    }
   private void bindHolder(DefaultHolder defaultHolder, int position){
        // The index is shifted by one because position 0 is the header, so position 1 shows
        // element 0.
        LocalArtistsBean bean = mLocalArtistsBeans.get(position-1);
        defaultHolder.songTitle.setText(bean.artist_name);
        defaultHolder.songArtists.setText(mContext.getResources().getQuantityString(R.plurals.albums_num,bean.number_of_albums,bean.number_of_albums)+" \t "
                +mContext.getResources().getQuantityString(R.plurals.songs_num,bean.number_of_tracks,bean.number_of_tracks));
        // Forces a square image of the precomputed tile width, whatever size the layout declares.
        final ViewGroup.LayoutParams layoutParams = defaultHolder.ivImg.getLayoutParams();
        layoutParams.height = layoutParams.width = mIvWidth;
        defaultHolder.ivImg.setLayoutParams(layoutParams);
        String artist_name = bean.artist_name;
        // The artist name stored in the tag records what a recycled view already shows, so the
        // image is set again only when the row now holds a different artist.
        if(!artist_name.equals(defaultHolder.ivImg.getTag(R.id.artistId))){
            defaultHolder.ivImg.setTag(R.id.artistId,artist_name);
            if(!"<unknown>".equals(bean.artist_name)){
                defaultHolder.ivImg.setImageResource(R.mipmap.icon_playlist_default);
            }else {
                Glide.with(mContext).load(Integer.valueOf(R.mipmap.icon_playlist_default)).into(defaultHolder.ivImg);
            }
        }
        // Logs the event, then opens the detail screen with the artist id under "data" and the
        // name under "name".
        defaultHolder.itemView.setOnClickListener((view)->{
            AnalysisUtils.logEvent("歌手页面_进入歌手详情页");
            Intent intent = new Intent(mContext, LocalArtistsDetailActivity.class);
            intent.putExtra("data", bean.artist_id);
            intent.putExtra("name", bean.artist_name);
            mContext.startActivity(intent);
        });
   }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that destroy can clear its child views.
        this.recyclerView = recyclerView;
    }

    /**
     * Removes the list's child views and swallows any exception, then empties and drops the data
     * list. After this, getItemCount returns 0 until setData is called again.
     */
    public void destroy() {
        if(null != recyclerView){
            try {
                recyclerView.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mLocalArtistsBeans != null) {
            mLocalArtistsBeans.clear();
            mLocalArtistsBeans = null;
        }
    }
    /**
     * Registers this adapter through setOnViewListener, so initPopViews runs for the popup's
     * content view, and focus and outside touches are enabled.
     */
    private EasyPopup getPopupWindow() {
        return EasyPopup.create()
                .setContentView(mContext,R.layout.pop_sort_artists)
                .setOnViewListener(this)
                .setFocusAndOutsideEnable(true)
                .apply();
    }
    class SortHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_all_num)
        LatoTextView tvAllArtists;
        @BindView(R.id.tv_sort)
        LatoTextView tvSort;
        SortHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching SortHolder binding class.
            ButterKnife.bind(this,itemView);
        }
    }
    public  class DefaultHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.song_title)
        LatoTextView songTitle;
        @BindView(R.id.song_artists)
        LatoTextView songArtists;
        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header, which matches the extra row counted in
        // getItemCount.
        return position==0?TYPE_SORT:TYPE_DEFAULT;
    }

    @Override
    public void onClick(View view) {
        // posts the sort event matching the chosen popup entry
        switch (view.getId()) {
            case R.id.tv_name:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_ARTIST_BY_ARTIST_NAME));
                break;
            case R.id.tv_album:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_ARTIST_BY_ALBUM_COUNT));
                break;
            case R.id.tv_tracks:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_ARTIST_BY_SONG_COUNT));
                break;
        }
        // Any tap on a popup child closes the popup, including a tap whose id matches none of the
        // cases.
        if(mSortEasyPopup!=null){
            mSortEasyPopup.dismiss();
        }
    }

    private RecyclerView recyclerView;
}
