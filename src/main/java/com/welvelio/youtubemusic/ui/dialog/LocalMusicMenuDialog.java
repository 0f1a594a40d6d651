/*
 * Shows a bottom-sheet menu of actions for one local song, set up through a Builder that copies
 * its flags, song, playlist id and playlist type into a new dialog instance. After the view is
 * inflated, onViewCreated fetches the GreenDAOHelper, and initUI then uses the flags to show or
 * hide rows and loads the song's favorite state asynchronously into mIsFav. onClick dismisses the
 * menu first and then acts on the clicked view id: web searches, favorite toggling, ringtone
 * setting, sharing, the ring editor, delete confirmation, detail screens or adding to a playlist.
 * rightClick performs a deletion, either from a favorite or common playlist or of the song itself,
 * and reports results over RxBus.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.helper.ShareHelper;
import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;
import com.welvelio.youtubemusic.module.cutter.activity.RingdroidEditActivity;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.activity.LocalAlbumDetailActivity;
import com.welvelio.youtubemusic.ui.activity.LocalArtistsDetailActivity;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.AndroidUtil;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.MusicMenuUtils;
import com.welvelio.youtubemusic.util.RingUtils;
import com.welvelio.youtubemusic.util.RxUtil;
import com.welvelio.youtubemusic.util.TCommonUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.overlay.OverlayRequest;

/**
 * Configuration is passed by assigning fields directly in getMusicMenuDialog, not through fragment
 * arguments, so it exists only on the instance the Builder created.
 */
public class LocalMusicMenuDialog extends BaseBottomDialogFragment {
    private static final String TAG = LocalMusicMenuDialog.class.getSimpleName();
    /**
     * ButterKnife binds these views from dialog_menu_localmusic. mBtnFavorite both shows the
     * favorite state and acts as a click target handled together with ll_favorite.
     */
    @BindView(R.id.btn_favorite)
    CheckBox mBtnFavorite;
    @BindView(R.id.tv_album)
    LatoTextView mTvAlbum;
    @BindView(R.id.txt_artists)
    LatoTextView mTxtArtists;

    @BindView(R.id.lin_artist)
    LinearLayout mLinArtist;

    @BindView(R.id.lin_delete)
    LinearLayout mLinDelete;
    @BindView(R.id.ll_favorite)
    LinearLayout mLlFavorite;
    @BindView(R.id.ll_ring)
    LinearLayout mLlRing;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_cutRing)
    LinearLayout mLlCutRing;
    @BindView(R.id.lin_album)
    LinearLayout mLinAlbum;
    @BindView(R.id.ll_find_lyrics)
    LinearLayout mLlFindLyrics;
    @BindView(R.id.ll_find_on_youtube)
    LinearLayout mLlFindOnYoutube;
    @BindView(R.id.lin_find_lyric)
    LinearLayout mLinFindLyric;
    @BindView(R.id.ll_search_artist)
    LinearLayout mLlSearchArtiest;
    @BindView(R.id.ll_search_album)
    LinearLayout mLlSearchAlbum;
    @BindView(R.id.ll_search_title)
    LinearLayout mLlSearchTitle;
    /**
     * Supplied by the Builder and used only by showDialog to add this fragment. The nested dialogs
     * opened in onClick use getFragmentManager() instead.
     */
    private FragmentManager mFragmentManager;
    private LocalSongBean mLocalSongbean;
    private boolean mIsShowAlbum;
    private boolean mIsShowArtists;
    private boolean mIsShowFav;
    private boolean mIsShowDelete;
    private boolean mIsShowCutRing;
    /**
     * Favorite state filled in asynchronously by initUI. Until the query returns it is false, and
     * that value is what onClick passes to addOrDeleteLocalFav and uses to choose the analytics
     * event.
     */
    private boolean mIsFav;
    private boolean mIsShowFindLyrics;
    private boolean mIsShowFindOnYoutube;
    private boolean mIsShowSearchArtist;
    private boolean mIsShowSearchAlbum;
    private boolean mIsShowSearchTitle;
    /**
     * When true, rightClick removes the song from the playlist named by mLocalPlayListType instead
     * of deleting the song itself.
     */
    private boolean mIsDeleteMusicFromPlaylist;
    /**
     * Playlist id passed to deleteMusicFromPlaylist in the CommonList branch of rightClick.
     */
    private Long mPlaylistId;
    /**
     * Starts as an empty string, which matches no case in rightClick's switch, but
     * getMusicMenuDialog overwrites it with whatever value the Builder holds.
     */
    private String mLocalPlayListType = "";
    /**
     * Obtained in onViewCreated. initUI, rightClick and onClick all call through it, and onClick
     * returns early while it is null.
     */
    private GreenDAOHelper mGreenDAOHelper;

    /**
     * Copies the Builder's song, manager, flags, playlist id and playlist type onto a fresh
     * instance. It is called from Builder.build.
     */
    private static LocalMusicMenuDialog getMusicMenuDialog(Builder builder) {
        LocalMusicMenuDialog musicMenuDialog = new LocalMusicMenuDialog();
        musicMenuDialog.mLocalSongbean = builder.localSongBean;
        musicMenuDialog.mFragmentManager = builder.fragmentManager;
        musicMenuDialog.mIsShowAlbum = builder.isShowAlbum;
        musicMenuDialog.mIsShowArtists = builder.isShowArtists;
        musicMenuDialog.mIsShowFav = builder.isShowFav;
        musicMenuDialog.mIsShowDelete = builder.isShowDelete;
        musicMenuDialog.mIsShowCutRing = builder.isShowCutRing;
        musicMenuDialog.mIsShowFindOnYoutube = builder.isFindOnYoutube;
        musicMenuDialog.mIsShowFindLyrics = builder.isFindLyrics;
        musicMenuDialog.mIsShowSearchAlbum = builder.isSearchAlbum;
        musicMenuDialog.mIsShowSearchArtist = builder.isSearchArtist;
        musicMenuDialog.mIsShowSearchTitle = builder.isSearchTitle;
        musicMenuDialog.mIsDeleteMusicFromPlaylist = builder.isDeleteMusicFromPlaylist;
        musicMenuDialog.mPlaylistId = builder.playListId;
        musicMenuDialog.mLocalPlayListType = builder.localPlayListType;
        return musicMenuDialog;
    }
    /**
     * Applies the visibility flags to the rows. When there is no song it returns before touching
     * any view, so every row keeps its inflated visibility.
     */
    private void initUI() {
        if (mLocalSongbean == null) {
            return;
        }
        // If the artist flag is on but the artist name is empty, the row keeps its inflated
        // visibility instead of being set to GONE. With artistName "Queen", the text is the
        // R.string.artist value followed by ": Queen".
        if (mIsShowArtists) {
            if (mLocalSongbean != null && !TextUtils.isEmpty(mLocalSongbean.artistName)) {
                mLinArtist.setVisibility(View.VISIBLE);
                mTxtArtists.setText(getResources().getString(R.string.artist) + ": " + mLocalSongbean.artistName);
            }
        } else {
            mLinArtist.setVisibility(View.GONE);
        }
        if (mIsShowDelete) {
            mLinDelete.setVisibility(View.VISIBLE);
        } else {
            mLinDelete.setVisibility(View.GONE);
        }
        if (mIsShowFav) {
            mLlFavorite.setVisibility(View.VISIBLE);
        } else {
            mLlFavorite.setVisibility(View.GONE);
        }

        if (mIsShowCutRing) {
            mLlCutRing.setVisibility(View.VISIBLE);
        } else {
            mLlCutRing.setVisibility(View.GONE);
        }
        // The album row follows the same rule as the artist row, but its text comes from the
        // menu_album format string with albumName as its argument.
        if (mIsShowAlbum) {
            if (mLocalSongbean != null && !TextUtils.isEmpty(mLocalSongbean.albumName)) {
                mLinAlbum.setVisibility(View.VISIBLE);
                mTvAlbum.setText(getResources().getString(R.string.menu_album, mLocalSongbean.albumName));
            }
        } else {
            mLinAlbum.setVisibility(View.GONE);
        }
        // The find-lyrics row needs both the flag and a non-empty song name. Unlike the artist and
        // album rows, it is hidden explicitly when either is missing.
        if (mIsShowFindLyrics && mLocalSongbean != null && !TextUtils.isEmpty(mLocalSongbean.songName)) {
            mLlFindLyrics.setVisibility(View.VISIBLE);
        } else {
            mLlFindLyrics.setVisibility(View.GONE);
        }
        if (mIsShowFindOnYoutube) {
            mLlFindOnYoutube.setVisibility(View.VISIBLE);
        } else {
            mLlFindOnYoutube.setVisibility(View.GONE);
        }
        if (mIsShowSearchTitle) {
            mLlSearchTitle.setVisibility(View.VISIBLE);
        } else {
            mLlSearchTitle.setVisibility(View.GONE);
        }
        if (mIsShowSearchAlbum) {
            mLlSearchAlbum.setVisibility(View.VISIBLE);
        } else {
            mLlSearchAlbum.setVisibility(View.GONE);
        }
        if (mIsShowSearchArtist) {
            mLlSearchArtiest.setVisibility(View.VISIBLE);
        } else {
            mLlSearchArtiest.setVisibility(View.GONE);
        }

        // Queries whether the song is a favorite. The result arrives later in the subscriber,
        // which checks mBtnFavorite again before using it and also stores the result in mIsFav for
        // onClick.
        if (mBtnFavorite != null) {
            mGreenDAOHelper.queryLocalSongFav(mLocalSongbean.songId).compose(RxUtil.rxSchedulerHelper()).subscribe(isFav -> {
                if (mBtnFavorite != null) {
                    mBtnFavorite.setChecked(isFav);
                }
                mIsFav = isFav;
            });
        }

        // The ringtone row is shown whatever the Builder flags are.
        mLlRing.setVisibility(View.VISIBLE);
    }

    /**
     * Deletes the menu's song. In playlist mode the playlist type picks the action: RecentPlayList
     * and unknown types do nothing; FavoriteList removes the favorite and, on success, posts
     * EVENT_CODE_DEL_FAVORITE_LOCAL_SONG with the song id; CommonList removes the song from
     * mPlaylistId and posts EVENT_UPDATE_PLAYLIST_SUCCESS straight after the call, without
     * subscribing to a result.
     */
    final void rightClick() {
        if (mIsDeleteMusicFromPlaylist) {
            switch (mLocalPlayListType) {
                case "RecentPlayList":
                    break;
                case "FavoriteList":
                    mGreenDAOHelper.deleteLocalFavorite(mLocalSongbean.songId)
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe((success) -> {
                                if (success) {
                                    RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_DEL_FAVORITE_LOCAL_SONG, mLocalSongbean.getSongId()));
                                }
                            });
                    break;
                case "CommonList":
                    // The song id is passed here as a string, while the favorite calls take songId
                    // directly.
                    mGreenDAOHelper.deleteMusicFromPlaylist(mPlaylistId,
                            String.valueOf(mLocalSongbean.getSongId()));
                    RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_UPDATE_PLAYLIST_SUCCESS, mLocalSongbean.getSongId()));
                    break;
                default:
                    break;
            }
        } else {
            // Outside playlist mode, the song is deleted through LocalMusicScanManager and a
            // refresh event is posted at once; then its favorite entry is removed. Only if that
            // removal succeeds are the favorite-deleted event posted, without a song id unlike the
            // FavoriteList branch, and PlayerFeatureHelper.deleteLocal called.
            LocalMusicScanManager.deleteSong(mLocalSongbean.songId);
            //本地数据库删除此条数据
            RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG));
            mGreenDAOHelper.deleteLocalFavorite(mLocalSongbean.songId)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(success -> {
                        if (success) {
                            RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_DEL_FAVORITE_LOCAL_SONG));
                            PlayerFeatureHelper.getInstance().deleteLocal(mLocalSongbean.getSongId());
                        }
                    });
        }

    }

    /**
     * Handles the menu's rows. The dialog is dismissed before anything else, so it closes even
     * when the song or the helper is missing and the click then does nothing.
     */
    @OnClick({R.id.ll_favorite, R.id.ll_ring, R.id.lin_delete, R.id.ll_share, R.id.btn_favorite, R.id.ll_cutRing,
            R.id.lin_album, R.id.lin_find_lyric, R.id.ll_find_lyrics, R.id.ll_find_on_youtube, R.id.ll_search_title,
            R.id.ll_search_artist, R.id.ll_search_album, R.id.lin_artist, R.id.ll_add_Playlist
    })
    public void onClick(View view) {
        dismiss();
        if (mLocalSongbean == null || mGreenDAOHelper == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_search_title:
                // Each search case returns without acting when its field is null and an activity
                // is attached. For songName "Hello", the query passed to openGoogleNormalsWeb is
                // "song Hello"; the album and artist cases prefix "album " and "artist " the same
                // way.
                if (mLocalSongbean.songName == null && getActivity() != null) {
                    return;
                }
                AndroidUtil.openGoogleNormalsWeb(getActivity(), "song " + mLocalSongbean.songName);
                break;
            case R.id.ll_search_album:
                if (mLocalSongbean.albumName == null && getActivity() != null) {
                    return;
                }
                AndroidUtil.openGoogleNormalsWeb(getActivity(), "album " + mLocalSongbean.albumName);
                break;
            case R.id.ll_search_artist:
                if (mLocalSongbean.artistName == null && getActivity() != null) {
                    return;
                }
                AndroidUtil.openGoogleNormalsWeb(getActivity(), "artist " + mLocalSongbean.artistName);
                break;
            case R.id.ll_find_on_youtube:
                if (mLocalSongbean.songName == null && getActivity() != null) {
                    return;
                }
                AndroidUtil.openYoutubeWeb(getActivity(), mLocalSongbean.songName);
                break;
            case R.id.ll_find_lyrics:
                if (mLocalSongbean.songName == null && getActivity() != null) {
                    return;
                }
                AndroidUtil.openLyricsWeb(getActivity(), mLocalSongbean.songName);
                break;
            // Both the checkbox and its row toggle the favorite. mIsFav chooses the analytics
            // event and tells addOrDeleteLocalFav the current state, and on success an event with
            // code 3021 is posted. mIsFav is not changed here, since the dialog was already
            // dismissed above.
            case R.id.btn_favorite:
            case R.id.ll_favorite:
                if (mIsFav) {
                    AnalysisUtils.logEvent("\u5355\u66f2\u9875\u9762_\u53d6\u6d88\u6536\u85cf\u5355\u66f2");
                } else
                    AnalysisUtils.logEvent("\u5355\u66f2\u9875\u9762_\u6536\u85cf\u5355\u66f2");
                mGreenDAOHelper.addOrDeleteLocalFav(mIsFav, mLocalSongbean)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(success -> {
                            if (success) {
                                RxBus.getDefault().post(new ResultEvent(3021));
                            }
                        });
                break;
            // Setting a ringtone first requests the overlay permission through AndPermission.
            // setRingtone runs only in the granted callback, a denial does nothing, and the
            // analytics event is logged as soon as the request starts, whatever the outcome.
            case R.id.ll_ring:
                if (mLocalSongbean.data == null) {
                    return;
                }
                OverlayRequest request = AndPermission.with(getContext()).overlay();
                request.onGranted(permissions -> RingUtils.setRingtone(mLocalSongbean.data));
                request.onDenied(permissions -> {
                });
                request.start();
                AnalysisUtils.logEvent("\u5355\u66f2\u9875\u9762_\u8bbe\u7f6e\u94c3\u58f0");
                break;
            case R.id.ll_share:
                // Sharing, like the ringtone and cut-ring actions, needs the file path in data and
                // returns silently without it.
                if (mLocalSongbean.data == null) {
                    return;
                }
                ShareHelper.shareLocalMp3(getContext(), mLocalSongbean.data);
                AnalysisUtils.logEvent("\u5355\u66f2\u9875\u9762_\u5206\u4eab\u672c\u5730\u6b4c\u66f2");
                break;
            case R.id.ll_cutRing:
                if (mLocalSongbean.data == null) {
                    return;
                }
                // The editor receives the file path under the extra key "Path".
                Intent intent = new Intent(getActivity(), RingdroidEditActivity.class);
                intent.putExtra("Path", mLocalSongbean.data);
                startActivity(intent);
                AnalysisUtils.logEvent("\u5355\u66f2\u9875\u9762_\u622a\u53d6\u94c3\u58f0");
                break;
            case R.id.lin_delete:
                // No data changes in this case: a confirmation dialog is shown, with this dialog
                // handed to DeleteConfirmListener, and the deletion itself lives in rightClick.
                SimpleMusicDialog.showDialog(getFragmentManager(), new DeleteConfirmListener(this), R.string.delete, R.string.cancel, R.string.delete, 0, false);
                AnalysisUtils.logEvent("\u5355\u66f2\u9875\u9762_\u5220\u9664\u672c\u5730\u6b4c\u66f2");
                break;
            // The artist screen gets artistId under "data", while the album screen below gets
            // albumId under "data_id"; both also get a display name under "name".
            case R.id.lin_artist:
                AnalysisUtils.logEvent("\u5355\u66f2\u9875\u9762_\u8fdb\u5165\u6b4c\u624b\u8be6\u60c5\u9875");
                intent = new Intent(getActivity(), LocalArtistsDetailActivity.class);
                intent.putExtra("data", mLocalSongbean.artistId);
                intent.putExtra("name", mLocalSongbean.artistName);
                startActivity(intent);
                break;
            case R.id.lin_album:
                AnalysisUtils.logEvent("\u5355\u66f2\u9875\u9762_\u8fdb\u5165\u4e13\u8f91\u8be6\u60c5\u9875");
                intent = new Intent(getActivity(), LocalAlbumDetailActivity.class);
                intent.putExtra("data_id", mLocalSongbean.albumId);
                intent.putExtra("name", mLocalSongbean.albumName);
                startActivity(intent);
                break;
            // The query joins artist and song with two spaces, so artist "Adele" and song "Hello"
            // give "Adele  Hello". With an empty artist name only the song name is used, and
            // songName is not null-checked in this case.
            case R.id.lin_find_lyric:
                if (TextUtils.isEmpty(mLocalSongbean.artistName)) {
                    MusicMenuUtils.getInstance(getActivity()).findLyric(mLocalSongbean.songName, null);
                } else {
                    MusicMenuUtils.getInstance(getActivity()).findLyric(mLocalSongbean.artistName + "  " + mLocalSongbean.songName, null);
                }
                break;
            // Passes both the local bean and its LocalMusicConvert form to AddPlayListDialog.
            case R.id.ll_add_Playlist:
                AddPlayListDialog.showDialog(getFragmentManager(),mLocalSongbean,LocalMusicConvert.convert(mLocalSongbean));
                break;
        }

    }

    /**
     * Callback type accepted by Builder.deleteListener; it receives a playlist id.
     */
    public interface DeleteListener {
        void onDelete(Long playlistId);
    }

    /**
     * Callback type accepted by Builder.adminDeleteListener; it receives the song bean.
     */
    public interface AdminDeleteListener {
        void onDelete(LocalSongBean localSongBean);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_menu_localmusic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper must be set before initUI runs, because initUI queries the favorite state
        // through it.
        mGreenDAOHelper = MusicApplication.getInstance().getApplicationComponent().greenDAOHelper();
        initUI();
        // Logs the pseudo ID from TCommonUtils at error level under TAG each time the view is
        // created.
        LogUtil.e(TAG, TCommonUtils.getUniquePsuedoID());
    }

    /**
     * 显示Dialog
     */
    public void showDialog() {

        // Adds the fragment through the Builder's FragmentManager with the tag "localMusic".
        // commitAllowingStateLoss lets this run after the host has saved its state, though the
        // transaction can then be lost on restore. The player position and visibility change only
        // if the commit did not throw; any exception is printed and swallowed.
        try {
            mFragmentManager
                    .beginTransaction()
                    .add(this, "localMusic")
                    .commitAllowingStateLoss();
            PlayerFeatureHelper.getInstance().changePlayerPosition(1003);
            PlayerFeatureHelper.getInstance().changePlayerVisiable(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Collects settings through chained setters. Every flag defaults to false and every object
     * field to null until set, and build hands this object to getMusicMenuDialog.
     */
    public static class Builder {
        private DeleteListener deleteListener;
        private AdminDeleteListener adminDeleteListener;
        private boolean isShowAlbum;
        private boolean isShowArtists;
        private boolean isShowDelete;
        private boolean isShowCutRing;
        private boolean isShowFav;
        private boolean isFindLyrics;
        private boolean isFindOnYoutube;
        private FragmentManager fragmentManager;
        private boolean isSearchAlbum;
        private boolean isSearchTitle;
        private boolean isSearchArtist;
        private boolean isDeleteMusicFromPlaylist;
        private Long playListId;
        private String localPlayListType;
        private LocalSongBean localSongBean;

        /**
         * The manager given here is the one showDialog later adds the fragment to.
         */
        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }


        public Builder adminDeleteListener(AdminDeleteListener adminDeleteListener) {
            this.adminDeleteListener = adminDeleteListener;
            return this;
        }

        public LocalMusicMenuDialog build() {
            return LocalMusicMenuDialog.getMusicMenuDialog(this);
        }

        public Builder deleteListener(DeleteListener deleteListener) {
            this.deleteListener = deleteListener;
            return this;
        }

        public Builder isDeleteMusicFromPlaylist(boolean isDeleteMusicFromPlaylist) {
            this.isDeleteMusicFromPlaylist = isDeleteMusicFromPlaylist;
            return this;
        }

        public Builder isFindLyrics(boolean isFindLyrics) {
            this.isFindLyrics = isFindLyrics;
            return this;
        }

        public Builder isSearchAlbum(boolean isSearchAlbum) {
            this.isSearchAlbum = isSearchAlbum;
            return this;
        }

        public Builder isSearchArtist(boolean isSearchArtist) {
            this.isSearchArtist = isSearchArtist;
            return this;
        }

        public Builder isSearchTitle(boolean isSearchTitle) {
            this.isSearchTitle = isSearchTitle;
            return this;
        }

        public Builder isShowAlbum(boolean isShowAlbum) {
            this.isShowAlbum = isShowAlbum;
            return this;
        }

        public Builder isShowArtists(boolean isShowArtists) {
            this.isShowArtists = isShowArtists;
            return this;
        }

        public Builder isShowCutRing(boolean isShowCutRing) {
            this.isShowCutRing = isShowCutRing;
            return this;
        }

        public Builder isShowDelete(boolean isShowDelete) {
            this.isShowDelete = isShowDelete;
            return this;
        }

        public Builder isShowFavorite(boolean isShowFav) {
            this.isShowFav = isShowFav;
            return this;
        }

        public Builder isShowFindOnYoutube(boolean isFindOnYoutube) {
            this.isFindOnYoutube = isFindOnYoutube;
            return this;
        }


        /**
         * Sets the song that every action works on. Without it, initUI and onClick return early.
         */
        public Builder playMusicModel(LocalSongBean localSongBean) {
            this.localSongBean = localSongBean;
            return this;
        }


        /**
         * Playlist-mode deletion in rightClick acts only when this is "FavoriteList" or
         * "CommonList"; "RecentPlayList" and other values do nothing.
         */
        public Builder setLocalPlayListType(String localPlayListType) {
            this.localPlayListType = localPlayListType;
            return this;
        }

        /**
         * Used only by the CommonList branch of rightClick.
         */
        public Builder setPlaylistId(Long playListId) {
            this.playListId = playListId;
            return this;
        }
        

    }
}
