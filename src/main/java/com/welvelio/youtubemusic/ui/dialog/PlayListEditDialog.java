/*
 * Shows a centred prompt with a name field and a live "n/30" counter. OK trims the name, stores a
 * new playlist through GreenDAOHelper, files the given song under the new id when there is one,
 * posts the result and closes. Cancel only closes. The song travels in a plain field that
 * showCreateDialog sets before show, not in fragment arguments. Views are bound in onViewCreated
 * and released in onDestroyView.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.PlayListModel;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.view.LatoEditTextView;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

/**
 * Creates a playlist under the typed name. When a song is given it goes into the new playlist.
 * Success is posted as event 1039, which reloads the playlists tab.
 */
public class PlayListEditDialog extends BaseTipDialogFragment {

    /**
     * Appears only in the counter text; for example, 12 typed characters show "12/30". The code
     * here does not cut longer input.
     */
    private static final int MAX_NAME_LENGTH = 30;

    @BindView(R.id.playlist_title_tx)
    LatoTextView mPlaylistTitleTx;
    @BindView(R.id.playlist_edit)
    LatoEditTextView mPlaylistEdit;
    @BindView(R.id.playlist_edit_count_tx)
    LatoTextView mPlaylistEditCountTx;
    @BindView(R.id.cancel_tx)
    LatoTextView mCancelTx;
    @BindView(R.id.ok_tx)
    LatoTextView mOkTx;
    @BindView(R.id.add_play_list_ll)
    LinearLayout mAddPlayListLl;

    private Unbinder mUnbinder;
    /**
     * Song to put into the new playlist, or null to create an empty playlist.
     */
    private LocalMusicModel mLocalMusicModel;

    public static void showCreateDialog(FragmentManager fragmentManager, LocalMusicModel localMusicModel) {
        PlayListEditDialog dialog = new PlayListEditDialog();
        dialog.mLocalMusicModel = localMusicModel;
        dialog.show(fragmentManager, "playListEdit");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, and the content
        // is added only after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_playlist_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // Centres the window. The semi-transparent colour below, with the full-screen layout the
        // base class sets in onStart, shades the whole screen around the box.
        Window w = getDialog().getWindow();
        w.setGravity(Gravity.CENTER);
        w.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.alpha_000_66)));
        // Shows "0/30" before anything is typed.
        setCount(0);
        mPlaylistEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters, spaces included, while OK saves the trimmed text. For
                // example, "  ab " shows "5/30" but saves "ab".
                setCount(s.length());
            }
        });
    }

    private void setCount(int length) {
        mPlaylistEditCountTx.setText(length + "/" + MAX_NAME_LENGTH);
    }

    @OnClick({R.id.cancel_tx, R.id.ok_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tx:
                dismissAllowingStateLoss();
                break;
            case R.id.ok_tx:
                String name = mPlaylistEdit.getText().toString().trim();
                // A blank or whitespace-only name leaves the dialog open and saves nothing.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                GreenDAOHelper greenDAOHelper = MusicApplication.getInstance().getApplicationComponent().greenDAOHelper();
                PlayListModel playListModel = new PlayListModel();
                playListModel.setName(name);
                // The id returned for the new row is used both to link the song and as the event's
                // value.
                long playlistId = greenDAOHelper.addPlaylist(playListModel);
                if (mLocalMusicModel != null) {
                    // Writes the playlist id into the model the caller passed in before that model
                    // is stored.
                    mLocalMusicModel.setPlaylistId(playlistId);
                    greenDAOHelper.addMusicToPlaylist(mLocalMusicModel);
                }
                // Posted whether or not a song was added.
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CREATE_PLAYLIST_SUCCESS, playlistId));
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
