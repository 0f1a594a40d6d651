/*
 * Shows playlists in a RecyclerView, one row per PlayListModel, with the playlist name and a song
 * count read from the application's greenDAO helper each time a row is bound. setAddDatas replaces
 * the list contents and redraws every row. The public isShowDelete flag, read at bind time,
 * decides whether a row shows a delete button that passes the playlist id to IDeleteClickListener.
 * Row taps go to ItemClickListener with the holder and position, and both listeners are
 * null-checked only when a click fires, so they can be set at any time.
 */
package com.welvelio.youtubemusic.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.PlayListModel;

import java.util.ArrayList;
import java.util.List;

public class LocalPlaylistAdapter extends RecyclerView.Adapter<LocalPlaylistAdapter.ViewHolder> {
    private static final String TAG = "LocalPlaylistAdapter";
    /**
     * Only read in onBindViewHolder, so a change shows only on rows that are bound again
     * afterwards, for example after notifyDataSetChanged.
     */
    public boolean isShowDelete = false;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<PlayListModel> mBeanArrayList;

    private ItemClickListener mItemClickListener;

    public LocalPlaylistAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        setHasStableIds(false);
    }

    /**
     * Called once per bound row, so the count query runs every time a row is bound.
     */
    private long queryCount(Long id) {
        return MusicApplication.getInstance().getApplicationComponent().greenDAOHelper().queryPlaylistSongsCount(id);
    }

    @Override
    public int getItemCount() {
        // The list stays null until setAddDatas first runs, so the adapter reports zero rows until
        // then.
        return mBeanArrayList == null ? 0 : mBeanArrayList.size();
    }

    /**
     * Hands out the adapter's own list, which is null before setAddDatas and is the same instance
     * that later calls refill.
     */
    public List<PlayListModel> getList() {
        return mBeanArrayList;
    }

    public void setAddDatas(List<PlayListModel> datas) {
        // A null argument is treated as empty, so setAddDatas(null) clears the rows.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (mBeanArrayList == null) {
            mBeanArrayList = new ArrayList<>();
        }
        // The existing list is cleared and refilled rather than replaced, so a reference taken
        // from getList still sees the current rows.
        mBeanArrayList.clear();
        mBeanArrayList.addAll(datas);
        notifyDataSetChanged();
    }


    private IDeleteClickListener mDeleteClickListener;

    public void setIDeleteClickListener(IDeleteClickListener listener) {
        mDeleteClickListener = listener;
    }

    public interface IDeleteClickListener {
        void deleteSongGroupItem(Long id);
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(ViewHolder viewHolder, int position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        PlayListModel item = mBeanArrayList.get(position);
        viewHolder.mTvName.setText(item.getName());
        viewHolder.mTvCount.setText("" + queryCount(item.getId()));

        if (isShowDelete) {
            viewHolder.mTvDelete.setVisibility(View.VISIBLE);
            viewHolder.mTvDelete.setOnClickListener(view -> {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.deleteSongGroupItem(item.getId());
                }
            });
        } else {
            viewHolder.mTvDelete.setVisibility(View.GONE);
        }

        // The lambda keeps the position from this bind, so the reported index is the one the row
        // had when it was last bound.
        viewHolder.mCl.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(viewHolder, position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view to itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.view_holder_music_localplaylist, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl)
        ConstraintLayout mCl;
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.iv_corner)
        ImageView mIvCorner;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class before the holder is
            // handed to onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
