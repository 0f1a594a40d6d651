/*
 * Song list. onCreated builds the list, starts a load and subscribes to bus events. A load runs
 * the storage-permission check, queries LocalMusicScanManager, reorders the result in sortSongs
 * according to "song_sortorder", and fills the adapter, with the spinner and the no-data and error
 * panels switched around it. Bus events turn a scan into a refresh of every local list, open the
 * sort page, or store a new order and reload. playSongShuffle lets a caller play a shuffled copy
 * of what is listed.
 */
package com.welvelio.youtubemusic.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseFragment;
import com.welvelio.youtubemusic.bean.LocalRecentlyModel;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;
import com.welvelio.youtubemusic.helper.localmusic.MusicComparator;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;
import com.welvelio.youtubemusic.permission_rationale.DialogUtils;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.adapter.LocalSongAdapter;
import com.welvelio.youtubemusic.ui.dialog.LocalMenuDialog;
import com.welvelio.youtubemusic.ui.dialog.LocalMenuSortDialog;
import com.welvelio.youtubemusic.ui.view.ISwipeRefreshLayout;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.util.Check;
import com.welvelio.youtubemusic.util.RxUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Lists every local song in the order saved under "song_sortorder". The header's sort button
 * opens LocalMenuDialog (scan 3001, sort 3002 → LocalMenuSortDialog, page 0).
 */
public class LocalSongsFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    IRecyclerView mRecycleView;

    @BindView(R.id.refreshLayout)
    ISwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_again)
    LatoTextView mTvAgain;

    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;

    @BindView(R.id.ll_error)
    LinearLayout mLlError;

    /**
     * Injected in initializeInjector, which the base fragment runs; sortSongs reads recent plays
     * through it.
     */
    @Inject
    GreenDAOHelper mGreenDAOHelper;

    private LocalSongAdapter mLocalSongAdapter;

    /**
     * Subscription of the current song query; replaced on every request.
     */
    private Disposable mSongDispose;

    @Override
    public int getLayout() {
        return R.layout.fragment_artists;
    }

    @Override
    public void initializeInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onCreated(View rootView, Bundle savedInstanceState) {
        initView();
        initData();
        initRxbus();
    }

    /**
     * Plays all listed songs in a random order. False when there is nothing to play.
     */
    public boolean playSongShuffle() {
        if (mLocalSongAdapter == null || Check.isEmpty(mLocalSongAdapter.getData())) {
            return false;
        }
        // Shuffles a copy, so the order on screen stays as it is.
        List<LocalSongBean> songs = new ArrayList<>(mLocalSongAdapter.getData());
        Collections.shuffle(songs);
        RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_PLAY_LOCAL_NOW, LocalMusicConvert.convert(songs), 0));
        return true;
    }

    private void initView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLocalSongAdapter = new LocalSongAdapter(getContext(), getFragmentManager());
        // The header's sort button opens the menu dialog, which posts the scan and sort events
        // handled in initRxbus.
        mLocalSongAdapter.setOnSortClickListener(v -> new LocalMenuDialog.Builder(getFragmentManager()).build().showDialog());
        mRecycleView.setIAdapter(mLocalSongAdapter);
        mRecycleView.getLoadMoreFooterView().setVisibility(View.GONE);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull to refresh goes through the permission check again before querying.
        mRefreshLayout.setOnRefreshListener(this::initData);
        mTvAgain.setOnClickListener(v -> RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SCAN_LOCALMUSIC)));
    }

    private void initData() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(data -> requestData())
                .onDenied(data -> DialogUtils.showAlwayDineSettingDialog(mContext, data, new PermissionSettingsListener(this::requestData)))
                .start();
    }

    /**
     * Scan reloads every local list (3030). The sort rows of page 0 store the order and reload.
     */
    private void initRxbus() {
        addSubscribe(RxBus.getDefault().toDefaultObservable(ResultEvent.class, resultEvent -> {
            switch (resultEvent.event) {
                // Rebroadcast as the refresh event. This fragment and LocalAlbumFragment both
                // reload on it.
                case ResultEvent.EVENT_CODE_SCAN_LOCALMUSIC:
                    RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG));
                    break;
                case ResultEvent.EVENT_CODE_SORT_LOCALMUSIC:
                    new LocalMenuSortDialog.Builder(getFragmentManager()).showPage(0).build().showDialog();
                    break;
                case ResultEvent.EVENT_CODE_SORT_SONG_BY_DATE:
                    setSortOrder(resultEvent, "date_added DESC");
                    break;
                case ResultEvent.EVENT_CODE_SORT_SONG_BY_SONG:
                    setSortOrder(resultEvent, "title ASC");
                    break;
                case ResultEvent.EVENT_CODE_SORT_SONG_BY_RECENT:
                    setSortOrder(resultEvent, "SONG_RECENT_PLAY");
                    break;
                case ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG:
                    initData();
                    break;
                default:
                    break;
            }
        }));
    }

    private void setSortOrder(ResultEvent resultEvent, String sortOrder) {
        // Sort events with a non-zero extraInt come from other sort pages and are ignored here.
        // For example, the date event with extraInt 1 changes nothing.
        if (resultEvent.extraInt != 0) {
            return;
        }
        // "SONG_RECENT_PLAY" is not a column name; sortSongs recognises it. A stored "date_added
        // DESC" is left to the query's own order.
        SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(), "song_sortorder", sortOrder);
        initData();
    }

    void requestData() {
        showLoading();
        if (mSongDispose != null) {
            removeSubscribe(mSongDispose);
        }
        Flowable<List<LocalSongBean>> songList = LocalMusicScanManager.querySong(LocalMusicScanManager.MUSIC_TYPE_SONG);
        // A null query only stops the spinner; neither panel is shown.
        if (songList == null) {
            hideLoading();
            return;
        }
        // Every emitted list passes through sortSongs before it reaches the adapter.
        mSongDispose = songList.map(this::sortSongs)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(songs -> {
                    hideLoading();
                    if (mLocalSongAdapter == null) {
                        return;
                    }
                    // A null or empty list clears the list and shows the no-data panel.
                    if (Check.isEmpty(songs)) {
                        mLocalSongAdapter.setData(null);
                        if (mRlNodata != null) {
                            mRlNodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mLocalSongAdapter.setData(songs);
                    }
                }, throwable -> {
                    // A failed query shows the error panel, and tapping the panel retries the
                    // load.
                    hideLoading();
                    showError();
                });
        addSubscribe(mSongDispose);
    }

    /**
     * "title ASC" sorts by MusicComparator. "SONG_RECENT_PLAY" puts the recently played songs
     * first, newest first, and the rest after them in title order.
     */
    private List<LocalSongBean> sortSongs(List<LocalSongBean> songs) {
        // Defaults to "title ASC" when nothing is stored. Any other value, "date_added DESC"
        // included, returns the list in the order it arrived.
        String sortOrder = SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(), "song_sortorder", "title ASC");
        if ("title ASC".equals(sortOrder)) {
            Collections.sort(songs, new MusicComparator());
        } else if ("SONG_RECENT_PLAY".equals(sortOrder)) {
            // Keyed by song id in arrival order. Songs that share an id collapse into one entry,
            // which keeps the first one's place and holds the last one's object.
            Map<Long, LocalSongBean> rest = new LinkedHashMap<>();
            for (LocalSongBean song : songs) {
                rest.put(song.getSongId(), song);
            }
            List<LocalSongBean> result = new ArrayList<>(songs.size());
            // The result follows the order queryLocalRecently returns. For example, if the query
            // gives [A(1), B(2), C(3)] and the recent plays are ids [3, 1], the list becomes [C,
            // A, B]; the songs not played keep their arrival order.
            for (LocalRecentlyModel recently : mGreenDAOHelper.queryLocalRecently(new ArrayList<>(rest.keySet()))) {
                // Removing takes each song out of the remaining set, so a repeated recent id adds
                // its song only once, and ids not in the list are skipped.
                LocalSongBean song = rest.remove(recently.getSongId());
                if (song != null) {
                    result.add(song);
                }
            }
            result.addAll(rest.values());
            return result;
        }
        return songs;
    }

    private void showLoading() {
        if (mRlNodata != null) {
            mRlNodata.setVisibility(View.GONE);
            // mRlNodata stands in for the whole bound layout here, so mLlError is assumed bound
            // too.
            mLlError.setVisibility(View.GONE);
        }
        setRefresh(true);
    }

    private void hideLoading() {
        setRefresh(false);
    }

    private void setRefresh(boolean refresh) {
        // Skips when the layout is unbound or isDestroy reports true.
        if (mRefreshLayout == null || isDestroy()) {
            return;
        }
        if (refresh) {
            mRefreshLayout.post(() -> mRefreshLayout.setRefreshing(true));
        } else {
            // The spinner stops 1000 ms after the result, so even an instant load shows it for
            // about a second. The inner null check covers views unbound in that second.
            new Handler().postDelayed(() -> {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }, 1000);
        }
    }

    private void showError() {
        if (mLlError != null) {
            mLlError.setVisibility(View.VISIBLE);
            // Each tap on the error panel reruns the permission check and the query.
            mLlError.setOnClickListener(v -> initData());
        }
    }
}
