/*
 * A bottom sheet opened through the static showDialog, which stores the song bean (for the title)
 * and the music model (the row to save) before showing. onViewCreated closes at once if there is
 * no model. Otherwise it wires the new-playlist row to PlayListEditDialog with the same model,
 * then loads every playlist through an Rx query and lists their names. A tap on a name sets the
 * model's playlist id, saves it and posts the reload event.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.bean.PlayListModel;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds one song to a playlist: tap one of the user's playlists, or create a new one (the song
 * goes into it). Event 1039 reloads the playlists tab.
 */
public class AddPlayListDialog extends BaseBottomDialogFragment {
    /**
     * Set only by showDialog and not kept in arguments, so a dialog recreated by the system has
     * both fields null and closes itself in onViewCreated.
     */
    private LocalSongBean mLocalSongBean;
    private LocalMusicModel mLocalMusicModel;

    public static void showDialog(FragmentManager fragmentManager, LocalSongBean localSongBean, LocalMusicModel localMusicModel) {
        AddPlayListDialog dialog = new AddPlayListDialog();
        dialog.mLocalSongBean = localSongBean;
        dialog.mLocalMusicModel = localMusicModel;
        dialog.show(fragmentManager, "addPlayList");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_playlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a model there is nothing to add. Dismissing while allowing state loss avoids an
        // exception if the state has already been saved.
        if (mLocalMusicModel == null) {
            dismissAllowingStateLoss();
            return;
        }
        ((TextView) view.findViewById(R.id.tv_song_name)).setText(mLocalSongBean.songName);
        view.findViewById(R.id.tv_new_playlist).setOnClickListener(v -> {
            PlayListEditDialog.showCreateDialog(getFragmentManager(), mLocalMusicModel);
            // Closes this sheet after passing the model on to the create dialog, which is shown on
            // the same fragment manager.
            dismissAllowingStateLoss();
        });
        ListView listView = view.findViewById(R.id.lv_playlist);
        GreenDAOHelper greenDAOHelper = MusicApplication.getInstance().getApplicationComponent().greenDAOHelper();
        greenDAOHelper.queryAllPlaylistForRx().compose(RxUtil.rxSchedulerHelper()).subscribe(playlists -> {
            // The query can finish after the dialog has been detached. With no context, the list
            // is left empty.
            if (getContext() == null) {
                return;
            }
            List<String> names = new ArrayList<>();
            for (PlayListModel playListModel : playlists) {
                names.add(playListModel.getName());
            }
            listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_add_playlist, names));
            // position lines up with playlists because names was built in the same order.
            listView.setOnItemClickListener((parent, item, position, id) -> {
                Long playlistId = playlists.get(position).getId();
                // The shared model is saved with the chosen playlist's id set on it.
                mLocalMusicModel.setPlaylistId(playlistId);
                greenDAOHelper.addMusicToPlaylist(mLocalMusicModel);
                // Posted after the save call returns, carrying the chosen playlist's id.
                RxBus.getDefault().post(new ResultEvent(1039, playlistId));
                dismissAllowingStateLoss();
            });
        });
    }
}
