/*
 * Shows the songs of one local playlist. The songs come from the static
 * LocalPlaylistFragment.transmitArrayList rather than from a list of this activity's own, and the
 * title, playlist id and type come from intent extras. onCreated subscribes to the bus, builds the
 * list in initView, then fills it in initData. initView must come first because initData uses the
 * adapter it creates. Bus events remove a song from the shared list, reload it, or store a sort
 * key under song_sortorder before reloading. The floating button plays a shuffled copy of the list
 * by posting an event instead of starting playback here.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.adapter.LocalSongAdapter;
import com.welvelio.youtubemusic.ui.fragment.LocalPlaylistFragment;
import com.welvelio.youtubemusic.ui.view.ISwipeRefreshLayout;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.AndroidUtil;
import com.welvelio.youtubemusic.util.Check;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The type Songs activity.歌曲界面
 */
public class LocalSongsActivity extends BaseActivity {
    private static final String TAG = "LocalSongsActivity";
    @BindView(R.id.recycle_view)
    IRecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    ISwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;
    @BindView(R.id.tv_error)
    LatoTextView mTvError;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.iv_titlelayout)
    ImageView mIvTitlelayout;
    @BindView(R.id.back_view)
    ImageView mBackView;
    @BindView(R.id.tv_title)
    LatoTextView mTvTitle;
    @BindView(R.id.float_bt)
    FloatingActionButton mFloatBt;
    @Inject
    GreenDAOHelper mGreenDAOHelper;
    private LocalSongAdapter mLocalSongAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_songs;
    }

    @Override
    public void initializeInjector() {

    }

    @Override
    public void inflateThemeView() {
        // Hands the title image and the floating button to the base class fields iv_titlelayout
        // and fl_bt.
        iv_titlelayout = mIvTitlelayout;
        fl_bt = mFloatBt;
    }

    @Override
    public void initRxBus() {
        super.initRxBus();
        // Registered through addSubscribe on the base class.
        addSubscribe(RxBus.getDefault()
                .toDefaultObservable(ResultEvent.class, resultEvent -> {
                    switch (resultEvent.event) {
                        case ResultEvent.EVENT_CODE_DEL_FAVORITE_LOCAL_SONG:
                        case ResultEvent.EVENT_UPDATE_PLAYLIST_SUCCESS:
                            // obj is cast to Long. A null obj matches no song id in
                            // removeSongById, so nothing is removed.
                            removeSongById((Long) resultEvent.obj);
                            break;
                        case ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG:
                            initData();
                            break;
                        case ResultEvent.EVENT_CODE_SORT_SONG_BY_RECENT:
                            // The recent sort has no extraInt check, so it always stores its key
                            // and reloads.
                            SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(),
                                    "song_sortorder", "SONG_RECENT_PLAY");
                            initData();
                            break;
                        case ResultEvent.EVENT_CODE_SORT_SONG_BY_DATE:
                            // The analytics event is logged before the extraInt check, so it is
                            // logged even when the sort is skipped.
                            AnalysisUtils.logEvent("\u5355\u66f2\u9875\u9762_\u6309\u65f6\u95f4\u6392\u5e8f");
                            // Any nonzero extraInt returns from the lambda, which skips the stored
                            // key and the reload for this event only.
                            if (resultEvent.extraInt != 0) return;
                            // initData does not read this key; it re-shows transmitArrayList in
                            // its current order.
                            SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance(),
                                    "song_sortorder", "date_added DESC");
                            initData();
                            break;
                        case ResultEvent.EVENT_CODE_SORT_SONG_BY_SONG:
                            AnalysisUtils.logEvent("\u5355\u66f2\u9875\u9762_\u6309\u6b4c\u540d\u6392\u5e8f");
                            if (resultEvent.extraInt != 0) return;
                            SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(),
                                    "song_sortorder", "title ASC");
                            initData();
                            break;
                        case ResultEvent.EVENT_CODE_SORT_SONG_BY_ALBUM:
                            if (resultEvent.extraInt != 0) return;
                            SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(),
                                    "song_sortorder", "album");
                            initData();
                            break;
                        case ResultEvent.EVENT_CODE_SORT_SONG_BY_ARTISTS:
                            if (resultEvent.extraInt != 0) return;
                            SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(),
                                    "song_sortorder", "artist");
                            initData();
                            break;
                    }
                }));
    }

    @Override
    public void onCreated(@Nullable Bundle savedInstanceState) {
        initRxBus();
        initView();
        initData();
    }

    /**
     * 初始化数据
     * 显示上一个界面传递来的歌曲列表，没有数据时显示空白提示
     */
    private void initData() {
        // Stops the refresh spinner first. setRefresh(false) clears it after a one-second delay,
        // so a pull-to-refresh spins at least that long.
        hideLoading();
        // The shared static list is read on every call, so removals and changes made elsewhere
        // show on the next call.
        List<LocalSongBean> allSongs = LocalPlaylistFragment.transmitArrayList;
        // A null or empty list shows the no-data view, and the adapter is told so that no old
        // rows stay drawn.
        if (allSongs == null || allSongs.size() == 0) {
            mRlNodata.setVisibility(View.VISIBLE);
            mLocalSongAdapter.setData(allSongs);
        } else {
            mLocalSongAdapter.setData(LocalPlaylistFragment.transmitArrayList);
        }
    }

    private void initView() {
        mTvTitle.setText(getIntent().getStringExtra("extra_name_playlist_name"));

        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pulling to refresh reruns initData, which re-reads the shared list.
        mRefreshLayout.setOnRefreshListener(this::initData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mLocalSongAdapter = new LocalSongAdapter(this, getSupportFragmentManager());
        mLocalSongAdapter.setIsDeleteMusicFromPlaylist(true);
        // If the id extra is absent, the adapter gets -1.
        mLocalSongAdapter.setLocalPlayListId(getIntent().getLongExtra("extra_name_playlist_id", -1));
        mLocalSongAdapter.setLocalPlayListType(getIntent().getStringExtra("extra_name_playlist_type"));
        mRecycleView.setAdapter(mLocalSongAdapter);
        // The load-more footer is hidden because the whole list is shown at once.
        mRecycleView.getLoadMoreFooterView().setVisibility(View.GONE);
        // The footer click acts only when the list has a first song with a non-empty artist name,
        // and it passes that name to AndroidUtil.openYoutubeWeb.
        mLocalSongAdapter.setOnFootClickListener( () -> {
            if (mLocalSongAdapter.getData() != null && mLocalSongAdapter.getData().size() > 0) {
                LocalSongBean firstSong = mLocalSongAdapter.getData().get(0);
                if (firstSong != null && !TextUtils.isEmpty(firstSong.artistName)) {
                    AndroidUtil.openYoutubeWeb(this, firstSong.artistName);
                }
            }
        });
    }

    /**
     * Removes the first entry of the shared list whose song id equals songId, then reloads. For
     * ids [5, 7, 7] and songId 7, position becomes 1 and only that entry is removed, leaving [5,
     * 7].
     */
    private void removeSongById(Long songId) {
        int position = -1;
        for (int ii = 0; ii < LocalPlaylistFragment.transmitArrayList.size(); ii++) {
            if (LocalPlaylistFragment.transmitArrayList.get(ii).getSongId().equals(songId)) {
                position = ii;
                break;
            }
        }
        // position stays -1 when nothing matches, so the list and the screen are left as they are.
        if (position >= 0 && position < LocalPlaylistFragment.transmitArrayList.size()) {
            // remove(int) takes the index. The shared list also changes for LocalPlaylistFragment.
            LocalPlaylistFragment.transmitArrayList.remove(position);
            initData();
        }
    }

    @OnClick({R.id.back_view, R.id.float_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.float_bt:
                // When Check.isEmpty holds for the shared list, a toast is shown and nothing is
                // posted.
                if (Check.isEmpty(LocalPlaylistFragment.transmitArrayList)) {
                    Toast.makeText(this, R.string.not_found_music, Toast.LENGTH_SHORT).show();
                } else {
                    /*打乱顺序后播放*/
                    List<LocalSongBean> localSongBeanList = new ArrayList<>(LocalPlaylistFragment.transmitArrayList);
                    Collections.shuffle(localSongBeanList);
                    // Playback is left to subscribers of EVENT_PLAY_LOCAL_NOW, which receive the
                    // converted list and 0.
                    RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_PLAY_LOCAL_NOW, LocalMusicConvert.convert(localSongBeanList), 0));
                }
                break;
        }
    }

    /**
     * Show loading.
     */
    private void showLoading() {
        // The no-data view is hidden before the spinner starts, so the two don't show together.
        if (mRlNodata != null) {
            mRlNodata.setVisibility(View.GONE);
        }
        setRefresh(true);
    }

    /**
     * Hide loading.
     */
    private void hideLoading() {

        setRefresh(false);
    }

    /**
     * 设置刷新 *
     */
    private void setRefresh(final boolean requesting) {
        try {
            // Skipped when the layout is already unbound or isDestroy reports the activity
            // destroyed.
            if (mRefreshLayout != null && !isDestroy()) {
                // Turning the spinner on is posted to the layout's own queue, while turning it off
                // waits 1000 ms.
                if (requesting) {
                    mRefreshLayout.post(() -> mRefreshLayout.setRefreshing(true));
                } else {
                    // The delayed runnable checks mRefreshLayout again because unbind can null it
                    // during the wait.
                    new Handler().postDelayed(() -> {
                        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
                    }, 1000);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示错误 *
     */
    private void showError() {
        // Tapping the error view retries by rerunning initData. The error view is not hidden here.
        mLlError.setVisibility(View.VISIBLE);
        mLlError.setOnClickListener(view -> initData());
    }


}
