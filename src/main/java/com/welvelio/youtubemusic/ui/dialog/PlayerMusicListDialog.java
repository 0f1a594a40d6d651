/*
 * Bottom sheet listing a song queue in a ListView. mList is the one list that the player calls,
 * row taps, row deletes and the adapter all index. Each action calls PlayerFeatureHelper first,
 * then updates mList or the highlight. mSongId picks the red row, and setSongId moves it while the
 * sheet is open. The callback hears about every close, including the automatic ones after clear
 * all, the last delete or a null list.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;

import java.util.List;

/**
 * The play queue: tapping a song plays it, a row's delete removes it, clear all empties the queue.
 * The current song is marked.
 */
public class PlayerMusicListDialog extends BaseBottomDialogFragment {
    /**
     * Stored as received, either from the caller or from getLocalMusicAll, and not copied; row
     * deletes remove items from this same list.
     */
    private List<LocalMusicModel> mList;
    /**
     * Song id drawn in red; every row holding that id is marked.
     */
    private long mSongId;
    private Callback mCallback;
    private QueueAdapter mAdapter;

    public interface Callback {
        void onDismiss();
    }

    /**
     * A null list shows the player's current queue.
     */
    public static PlayerMusicListDialog showDialog(FragmentManager fragmentManager, int playerType,
                                                  List<LocalMusicModel> list, long songId, Callback callback) {
        PlayerMusicListDialog dialog = new PlayerMusicListDialog();
        // If getLocalMusicAll also gives null, onViewCreated closes the sheet at once.
        dialog.mList = list != null ? list : PlayerFeatureHelper.getInstance().getLocalMusicAll();
        dialog.mSongId = songId;
        dialog.mCallback = callback;
        dialog.show(fragmentManager, "playerMusicList");
        return dialog;
    }

    /**
     * Before the view exists, only the id is stored; the adapter reads it when it draws rows.
     */
    public void setSongId(long songId) {
        mSongId = songId;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_player_music_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mList == null) {
            dismissAllowingStateLoss();
            return;
        }
        ListView listView = view.findViewById(R.id.lv_queue);
        mAdapter = new QueueAdapter();
        listView.setAdapter(mAdapter);
        // The row position goes straight to clickPlay, so mList's order has to match the player's
        // queue order.
        listView.setOnItemClickListener((parent, item, position, id) -> {
            PlayerFeatureHelper.getInstance().clickPlay(position);
            setSongId(mList.get(position).getSongId());
        });
        view.findViewById(R.id.tv_clear_all).setOnClickListener(v -> {
            PlayerFeatureHelper.getInstance().clearAll();
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    private class QueueAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids shift when a row above is deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_music_list, parent, false);
            }
            LocalMusicModel model = mList.get(position);
            TextView name = convertView.findViewById(R.id.tv_name);
            // Shows "Song - Artist", or only the song name when the artist is null.
            name.setText(model.getArtistName() == null ? model.getSongName() : model.getSongName() + " - " + model.getArtistName());
            name.setTextColor(model.getSongId() == mSongId ? Color.RED : Color.BLACK);
            // The listener is set again on every bind and captures that bind's position.
            // notifyDataSetChanged rebinds the rows, so positions stay current. For example,
            // deleting row 2 of 5 removes index 2 from the player and from mList, and the old rows
            // 3 and 4 become 2 and 3.
            convertView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                PlayerFeatureHelper.getInstance().delete(position);
                mList.remove(position);
                notifyDataSetChanged();
                // Deleting the last row closes the sheet.
                if (mList.isEmpty()) {
                    dismissAllowingStateLoss();
                }
            });
            return convertView;
        }
    }
}
