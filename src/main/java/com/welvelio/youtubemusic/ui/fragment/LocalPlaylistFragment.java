/*
 * Shows the local music group screen: three fixed groups (now playing, recently played, favorites)
 * with song counts, plus a list of user playlists read from the database. On creation it
 * subscribes to bus events, builds the playlist list, then loads the group counts and the
 * playlists. Pull-to-refresh and several bus events rerun those loads. Each load is an Rx chain
 * kept through addSubscribe, and each one drives the shared refresh indicator through showLoading
 * and hideLoading. Tapping a group or playlist puts its songs in the static transmitArrayList and
 * opens LocalSongsActivity with name, type and, for playlists, id extras.
 */
package com.welvelio.youtubemusic.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseFragment;
import com.welvelio.youtubemusic.bean.LocalRecentlyModel;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.bean.PlayListModel;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;
import com.welvelio.youtubemusic.permission_rationale.DialogUtils;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.activity.LocalSongsActivity;
import com.welvelio.youtubemusic.ui.adapter.LocalPlaylistAdapter;
import com.welvelio.youtubemusic.ui.dialog.PlayListEditDialog;
import com.welvelio.youtubemusic.ui.view.ISwipeRefreshLayout;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.Check;
import com.welvelio.youtubemusic.util.RxUtil;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Implements both adapter callbacks, so delete taps go to deleteSongGroupItem and row taps go to
 * onItemClick.
 */
public class LocalPlaylistFragment extends BaseFragment implements LocalPlaylistAdapter.IDeleteClickListener, LocalPlaylistAdapter.ItemClickListener {

    static final String TAG = LocalPlaylistFragment.class.getSimpleName();

    /**
     * Intent extra keys for LocalSongsActivity: every open sends a name and a LocalPlayListType
     * value, and only user playlists also send an id.
     */
    public static final String EXTRA_KEY_PLAYLIST_NAME = "extra_name_playlist_name";
    public static final String EXTRA_KEY_PLAYLIST_ID = "extra_name_playlist_id";
    public static final String EXTRA_KEY_PLAYLIST_TYPE = "extra_name_playlist_type";

    /**
     * Static list that each click assigns just before starting LocalSongsActivity. It holds the
     * fragment's own list object, not a copy, so refilling mNowPlayingList in place later also
     * changes what it points to.
     */
    public static List<LocalSongBean> transmitArrayList = new ArrayList<>();


    @BindView(R.id.iv_addSongList)
    ImageView mIvAddSongList;

    @BindView(R.id.iv_deleteSongList)
    ImageView mIvDeleteSongList;

    @BindView(R.id.iv_recently)
    ImageView mIvRecently;

    @BindView(R.id.iv_recently_corner)
    ImageView mIvRecentlyCorner;

    @BindView(R.id.iv_default)
    ImageView mIvDefault;

    @BindView(R.id.iv_default_corner)
    ImageView mIvDefaultCorner;

    @BindView(R.id.tv_default_title)
    TextView mTvDefault;

    @BindView(R.id.tv_now_playing_count)
    TextView mTvNowPlayingCount;

    @BindView(R.id.tv_recently_title)
    TextView mTvRecently;


    @BindView(R.id.tv_default_count)
    TextView mTvDefaultCount;

    @BindView(R.id.tv_recently_count)
    TextView mTvRecentlyCount;

    @BindView(R.id.tv_songListCount)
    TextView mTvSongListCount;

    @BindView(R.id.rv_songList)
    RecyclerView mRvSongList;

    @BindView(R.id.refreshLayout)
    ISwipeRefreshLayout mRefreshLayout;

    private LocalPlaylistAdapter mAdapter;

    /**
     * Package-visible so the members injector can assign it; initFavoriteList builds one itself if
     * injection has not set it.
     */
    @Inject
    GreenDAOHelper mGreenDAOHelper;


    private LinearLayoutManager linearLayoutManager;
    /**
     * The now-playing list stays the same object and is cleared and refilled; the recent and
     * favorite lists are replaced by each load's result.
     */
    private List<LocalSongBean> mNowPlayingList = new ArrayList<>();
    private List<LocalSongBean> mRecentList = new ArrayList<>();
    private List<LocalSongBean> mFavoriteList = new ArrayList<>();


    @Override
    public void onCreated(View rootView, Bundle savedInstanceState) {
        // The bus subscription comes first so events sent during the first load are not missed,
        // and the adapter is built before setupPlaylist because its callback calls mAdapter and
        // setCount.
        initRxBus();
        initRecycleView();
        //加载本地音乐数据
        initData();
        //初始化播放列表
        setupPlaylist();
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //设置刷新组件触发刷新监听事件
        mRefreshLayout.setOnRefreshListener(() -> {
            // A manual refresh reruns both the group loads and the playlist query, including the
            // permission request.
            initData();
            setupPlaylist();
        });
    }

    /**
     * First writes counts from whatever the cached lists hold (zero on first run), then reloads
     * all three groups, but only once storage permission is granted. On denial the settings dialog
     * gets initData as its callback, so the whole method can run again.
     */
    private void initData() {
        //显示各分组已存储的音乐数量
        mTvNowPlayingCount.setText(getResources().getQuantityString(R.plurals.songs_num, mNowPlayingList.size(), mNowPlayingList.size()));
        mTvRecentlyCount.setText(getResources().getQuantityString(R.plurals.songs_num, mRecentList.size(), mRecentList.size()));
        mTvDefaultCount.setText(getResources().getQuantityString(R.plurals.songs_num, mFavoriteList.size(), mFavoriteList.size()));



        AndPermission.with(this).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(data -> {
                initNowPlaying();
                initRecentPlay();
                initFavoriteList();
            }).onDenied(data -> DialogUtils.showAlwayDineSettingDialog(mContext, data, new PermissionSettingsListener(this::initData))).start();

    }


    private void initRxBus() {
        //  RxBus订阅多个事件
        addSubscribe(RxBus.getDefault().toDefaultObservable(ResultEvent.class, resultEvent -> {
            // Any event that may change local songs reloads the three group counts; playlist
            // create or update events reload only the playlist list; all other events are ignored.
            switch (resultEvent.event) {
                case 1003:
                case 1004:
                case ResultEvent.EVENT_PLAY_LOCAL_NOW:
                case ResultEvent.EVENT_PLAY_LOCAL_ALL:
                case ResultEvent.EVENT_CODE_DEL_FAVORITE_LOCAL_SONG:
                case ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG:
                    initData();
                    break;
                case ResultEvent.EVENT_CREATE_PLAYLIST_SUCCESS:
                case ResultEvent.EVENT_UPDATE_PLAYLIST_SUCCESS:
                    // Leaving delete mode before the reload makes the refreshed rows appear
                    // without delete controls.
                    if (mAdapter != null) {
                        mAdapter.isShowDelete = false;
                    }
                    setupPlaylist();
                    break;
                default:
                    break;
            }
        }));
    }

    final void initFavoriteList() {
        // If the helper is still null, it is created from the application instance and kept in the
        // field for later calls.
        if (null == mGreenDAOHelper) {
            mGreenDAOHelper = new GreenDAOHelper(MusicApplication.getInstance());
        }
        showLoading();
        addSubscribe(mGreenDAOHelper.queryAllLocalFav()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(collect -> {
                    hideLoading();
                    // The favorite list is replaced by the query result and its count label is
                    // refreshed; an error only hides the indicator and keeps the old list and
                    // count.
                    mFavoriteList = collect;
                    mTvDefaultCount.setText(getResources().getQuantityString(R.plurals.songs_num, mFavoriteList.size(), mFavoriteList.size()));
                }, throwable -> {
                    hideLoading();
                }, () -> hideLoading())
        );
    }

    final void initNowPlaying() {
        showLoading();
        // Waits 0 seconds when the player reports successful init, otherwise 1 second, and then
        // NowPlayingListMapper, built with this fragment, supplies the list as the Publisher.
        addSubscribe(Flowable.timer(PlayerFeatureHelper.getInstance().isInitSuccess() ? 0 : 1, TimeUnit.SECONDS, Schedulers.io())
                .flatMap((Function<Long, Publisher<List<LocalSongBean>>>) value -> new NowPlayingListMapper(this))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(songBeans -> {
                    mNowPlayingList.clear();
                    mNowPlayingList.addAll(songBeans);
                    mTvNowPlayingCount.setText(getResources().getQuantityString(R.plurals.songs_num, mNowPlayingList.size(), mNowPlayingList.size()));
                    hideLoading();
                }, throwable -> {
                    // On error the cached list is left as it is and its current size is shown
                    // again.
                    mTvNowPlayingCount.setText(getResources().getQuantityString(R.plurals.songs_num, mNowPlayingList.size(), mNowPlayingList.size()));
                    hideLoading();
                }));
    }

    final void initRecentPlay() {
        showLoading();
        addSubscribe(Flowable.create((FlowableOnSubscribe<List<LocalSongBean>>) e -> {
            // Passes a span of seven days in milliseconds (7 × 86,400,000 = 604,800,000).
            List<LocalRecentlyModel> localRecentlyModels = mGreenDAOHelper.queryLocalRecently(TimeUnit.DAYS.toMillis(7));
            // With no recent records an empty list is emitted, so the count shows zero and no song
            // lookup runs.
            if (Check.isEmpty(localRecentlyModels)) {
                e.onNext(new ArrayList<>());
            } else {
                // Song ids are turned into strings for the lookup; for example, records with ids
                // 12 and 40 become "12" and "40".
                List<String> songIds = new ArrayList<>();
                for (LocalRecentlyModel localRecentlyModel : localRecentlyModels) {
                    songIds.add(String.valueOf(localRecentlyModel.getSongId()));
                }
                List<LocalSongBean> localSongBeans = LocalMusicScanManager.querySongByIds(songIds);
                e.onNext(localSongBeans);
            }
            // Completion follows the single emission, so the completion handler also calls
            // hideLoading.
            e.onComplete();
        }, BackpressureStrategy.BUFFER)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(collect -> {
                    hideLoading();
                    // A null result keeps the previous recent list and label.
                    if (collect != null) {
                        mRecentList = collect;
                        mTvRecentlyCount.setText(getResources().getQuantityString(R.plurals.songs_num, mRecentList.size(), mRecentList.size()));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    hideLoading();
                    showError();
                }, () -> hideLoading()));
    }


    @OnClick({R.id.cl_now_playing, R.id.cl_recently, R.id.cl_default, R.id.iv_addSongList, R.id.iv_deleteSongList})
    public void onClick(View view) {
        // Each tap is logged with a label chosen by the case. The label stays empty for an id no
        // case matches, and the log call still runs.
        String eventValue = "";
        switch (view.getId()) {
            case R.id.iv_addSongList:
                eventValue = "点击添加音乐列表";
                PlayListEditDialog.showCreateDialog(getFragmentManager(), null);
                break;
            case R.id.cl_now_playing:
                eventValue = "正在播放";
                Intent nowPlaying = new Intent(getActivity(), LocalSongsActivity.class);
                nowPlaying.putExtra(EXTRA_KEY_PLAYLIST_NAME, getString(R.string.now_playing));
                nowPlaying.putExtra(EXTRA_KEY_PLAYLIST_TYPE, LocalPlayListType.RECENTPLAY_LIST);
                // The current list object is handed over by reference just before the activity
                // starts.
                transmitArrayList = mNowPlayingList;
                startActivity(nowPlaying);
                break;
            case R.id.cl_recently:
                eventValue = "最近播放";
                Intent recentPlayList = new Intent(getActivity(), LocalSongsActivity.class);
                recentPlayList.putExtra(EXTRA_KEY_PLAYLIST_NAME, getString(R.string.recently_played));
                recentPlayList.putExtra(EXTRA_KEY_PLAYLIST_TYPE, LocalPlayListType.RECENTPLAY_LIST);
                transmitArrayList = mRecentList;
                startActivity(recentPlayList);
                break;
            case R.id.cl_default:
                eventValue = "我的喜欢";
                Intent favoriteList = new Intent(getActivity(), LocalSongsActivity.class);
                favoriteList.putExtra(EXTRA_KEY_PLAYLIST_NAME, getString(R.string.my_favorite));
                favoriteList.putExtra(EXTRA_KEY_PLAYLIST_TYPE, LocalPlayListType.FAVORITE_LIST);
                transmitArrayList = mFavoriteList;
                startActivity(favoriteList);
                break;
            case R.id.iv_deleteSongList:
                eventValue = "点击删除音乐列表";
                deleteSongList();
                break;
            default:
        }
        AnalysisUtils.logEvent("本地音乐分组界面", "点击", eventValue);
    }


    private void setCount() {
        // The shown total is the three fixed groups plus the adapter's playlists, so two user
        // playlists show 5.
        mTvSongListCount.setText(getResources().getQuantityString(R.plurals.playlists_num, 3, 3 + mAdapter.getList().size()));
    }

    private void initRecycleView() {
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvSongList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off, so the list does not start nested scrolls with its
        // parent.
        mRvSongList.setNestedScrollingEnabled(false);
        mRvSongList.setHasFixedSize(true);
        mRvSongList.setFocusableInTouchMode(false);
        mRvSongList.requestFocus();
        mAdapter = new LocalPlaylistAdapter(getActivity());
        mAdapter.setIDeleteClickListener(this);
        mAdapter.setItemClickListener(this);
        mRvSongList.setAdapter(mAdapter);
    }

    private void setupPlaylist() {
        addSubscribe(mGreenDAOHelper.queryAllPlaylistForRx()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(playListModels -> {
                    // The count is set after the adapter gets the rows, and on error too, so the
                    // label always matches the adapter's list.
                    mAdapter.setAddDatas(playListModels);
                    setCount();
                }, throwable -> setCount()));
    }

    /**
     * 播放列表删除
     *
     * @param id
     */
    @Override
    public void deleteSongGroupItem(Long id) {
        // When the deletion emits, the playlist query reruns so the removed row disappears and the
        // count drops.
        addSubscribe(mGreenDAOHelper.deletePlayList(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(aBoolean -> setupPlaylist()));
    }


    public void deleteSongList() {
        if (mAdapter != null) {
            // Toggles delete mode for every row; notifyDataSetChanged redraws all rows, since each
            // row's look depends on the flag.
            mAdapter.isShowDelete = !mAdapter.isShowDelete;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询播放列表中的歌曲后打开该列表
     *
     * @param position
     */
    @Override
    public void onItemClick(LocalPlaylistAdapter.ViewHolder holder, int position) {
        // The row's playlist is read once, before the query, so rows reloaded while it runs
        // cannot change the name or id that is sent.
        PlayListModel playlist = mAdapter.getList().get(position);
        addSubscribe(mGreenDAOHelper.queryAllSongsFromPlaylistForRx(playlist.getId())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(songs -> {
                    Intent newPlaylist = new Intent(getActivity(), LocalSongsActivity.class);
                    newPlaylist.putExtra(EXTRA_KEY_PLAYLIST_NAME, playlist.getName());
                    newPlaylist.putExtra(EXTRA_KEY_PLAYLIST_ID, playlist.getId());
                    newPlaylist.putExtra(EXTRA_KEY_PLAYLIST_TYPE, LocalPlayListType.COMMON_LIST);
                    // Songs from the database are converted with false as the second argument
                    // before being handed over; a query error only resets the count label.
                    transmitArrayList = LocalMusicConvert.convert(songs, false);
                    startActivity(newPlaylist);
                }, throwable -> setCount()));
    }



    @Override
    public void initializeInjector() {
        getFragmentComponent().inject(this);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_localplaylist;
    }

    private void showError() {
    }

    private void showLoading() {
        setRefresh(true);
    }

    private void hideLoading() {
        setRefresh(false);
    }

    /**
     * Showing is posted to the layout's queue, while hiding waits 1000 ms on a Handler bound to
     * the calling thread's looper. Both callbacks check the field again because unbinding can null
     * it before they run.
     */
    private void setRefresh(boolean refresh) {
        try {
            if (mRefreshLayout != null && !isDestroy()) {
                if (refresh) {
                    mRefreshLayout.post(() -> {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(true);
                        }
                    });
                } else {
                    new Handler().postDelayed(() -> {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }, 1000);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * String constants sent as EXTRA_KEY_PLAYLIST_TYPE to tell LocalSongsActivity which kind of
     * list it shows.
     */
    public static class LocalPlayListType {
        public static final String FAVORITE_LIST = "FavoriteList";
        public static final String RECENTPLAY_LIST = "RecentPlayList";
        public static final String COMMON_LIST = "CommonList";

    }

}
