/*
 * Shows the songs of one local album. onCreated reads the album id and name from the launching
 * intent, initView wires the list, adapter and pull-to-refresh, and initData queries the local
 * library for that album and fills the adapter when the query emits. Pull-to-refresh reruns
 * initData, which first drops the previous query subscription so that only one query is live. The
 * floating button shuffles a copy of the shown songs and posts it on RxBus as a play-now event,
 * and the list footer opens a YouTube web search for the album name. The refresh spinner doubles
 * as the loading indicator.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.adapter.LocalSongAdapter;
import com.welvelio.youtubemusic.ui.view.ISwipeRefreshLayout;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.AndroidUtil;
import com.welvelio.youtubemusic.util.Check;
import com.welvelio.youtubemusic.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地歌曲专辑详情界面
 */

public class LocalAlbumDetailActivity extends BaseActivity {

    private static final String TAG = "LocalAlbumDetailActivity";

    /**
     * Intent extra keys: onCreated reads DATA as an int album id and NAME as the title string.
     */
    public static final String URL = "url";
    public static final String NAME = "name";
    public static final String DATA = "data_id";

    /**
     * Album id from the intent, 0 when the extra is absent; initData turns it into the string key
     * for the song query.
     */
    private int mAlbumId;
    private String mAlbumName;

    @BindView(R.id.img_back) ImageView mImgBack;
    @BindView(R.id.tv_title) LatoTextView mTvTitle;
    @BindView(R.id.iv_img) ImageView mIvImg;
    @BindView(R.id.iv_playing) ImageView mIvPlaying;
    @BindView(R.id.toolbar) RelativeLayout mToolbar;
    @BindView(R.id.recycle_view) IRecyclerView mRecycleView;
    @BindView(R.id.refreshLayout) ISwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_error) LatoTextView mTvError;
    @BindView(R.id.ll_error) LinearLayout mLlError;
    @BindView(R.id.iv_titlelayout) ImageView mIvTitlelayout;
    @BindView(R.id.float_bt) FloatingActionButton mFloatBt;

    private LocalSongAdapter mLocalSongAdapter;

    /**
     * Subscription of the running song query, kept so that a refresh can remove it before starting
     * a new one.
     */
    private Disposable mRequestDisposable;

    @Override
    public void inflateThemeView() {
        super.inflateThemeView();
        iv_titlelayout = mIvTitlelayout;
        fl_bt = mFloatBt;
    }

    @Override
    public void initializeInjector() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.img_back, R.id.float_bt})
    @Optional
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                super.finish();
                break;
            case R.id.float_bt:
                // Posting needs a non-empty list; with no adapter or no songs the user gets the
                // not-found toast instead.
                if (mLocalSongAdapter != null && !Check.isEmpty(mLocalSongAdapter.getData())) {
                    // A copy is shuffled so that the adapter's own list, and so the order on
                    // screen, stays unchanged; only the shuffled copy is converted and posted with
                    // EVENT_PLAY_LOCAL_NOW.
                    List list = new ArrayList<>(mLocalSongAdapter.getData());
                    Collections.shuffle(list);
                    RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_PLAY_LOCAL_NOW, LocalMusicConvert.convert(list), 0));
                }else {
                    Toast.makeText(this,R.string.not_found_music,Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_local_music_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onCreated(@Nullable Bundle savedInstanceState) {
        AnalysisUtils.logEvent("专辑详情页_进入专辑详情次数");
        initRxBus();
        // A missing extra gives album id 0 and a null name, and the title then falls back to the
        // generic album string.
        mAlbumId = getIntent().getIntExtra(DATA, 0);
        mAlbumName = getIntent().getStringExtra(NAME);
        if (mAlbumName != null) {
            mTvTitle.setText(mAlbumName);
        } else {
            mTvTitle.setText(getResources().getString(R.string.album));
        }

        // The header image is hidden here, while the artist screen, which inflates the same
        // layout, leaves it as it is.
        mIvImg.setVisibility(View.GONE);
        // initView must run before initData, because the query result is written into the adapter
        // that initView creates.
        initView();
        initData();
        AnalysisUtils.logEvent("自定义活跃", "音乐专辑详细列表界面");
    }

    private void initView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mLocalSongAdapter = new LocalSongAdapter(this, getSupportFragmentManager());
        mRecycleView.setIAdapter(mLocalSongAdapter);
        // No load-more listener is set on this list, so the load-more footer view is hidden.
        mRecycleView.getLoadMoreFooterView().setVisibility(View.GONE);
        mLocalSongAdapter.setOnFootClickListener(new LocalSongAdapter.OnFootClickListener() {
            @Override
            public void onClick() {
                // mAlbumName may be null here when the intent carried no NAME extra.
                AndroidUtil.openYoutubeWeb(LocalAlbumDetailActivity.this, mAlbumName);
            }
        });
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                .holo_green_light, android.R.color.holo_orange_light, android.R.color
                .holo_red_light);
        // A pull-down gesture reruns the whole query through initData.
        mRefreshLayout.setOnRefreshListener(() -> initData());
    }

    private void initData() {
        // Removing the old subscription first keeps a refresh from leaving two queries racing to
        // fill the adapter.
        if (mRequestDisposable != null) {
            removeSubscribe(mRequestDisposable);
        }
        // The int id becomes the string key that querySong takes, so album 42 is queried as "42"
        // together with MUSIC_TYPE_ALBUM.
        Flowable songQuery = LocalMusicScanManager.querySong("" +
                mAlbumId, LocalMusicScanManager.MUSIC_TYPE_ALBUM);
        // A null query means there is nothing to run, so the spinner is not started and the list
        // keeps its contents.
        if (songQuery != null) {
            showLoading();
            mRequestDisposable = songQuery.compose(RxUtil.rxSchedulerHelper())
                    .subscribe(lists -> {
                        hideLoading();
                        // Only a non-empty result replaces the adapter data; an empty or null
                        // emission just stops the spinner and leaves the previous songs shown.
                        if (lists != null && ((List) lists).size() > 0) {
                            mLocalSongAdapter.setData((List) lists);
                        }
                    }, throwable -> {
                        // Errors are dropped after stopping the spinner, and completion stops it
                        // too, which covers a query that completes without emitting.
                        hideLoading();
                    }, () -> LocalAlbumDetailActivity.this.hideLoading());
            addSubscribe(mRequestDisposable);
        }
    }

    private void setRefresh(final boolean refresh) {
        // Skipped while the refresh layout is not bound.
        if (mRefreshLayout != null) {
            // Posting queues the change on the view's UI thread instead of applying it at once, so
            // the query callbacks can call it as well.
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(refresh);
                }
            });
        }
    }

    private void showLoading() {
        setRefresh(true);
    }

    private void hideLoading() {
        setRefresh(false);
    }

}
