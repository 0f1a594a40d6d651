/*
 * Shows the local songs of one artist. onCreated reads the artist name from the launching intent,
 * initView sets up the list, the hidden load-more footer, the adapter and pull-to-refresh, and
 * initData queries the local library by that name and fills the adapter. Each refresh removes the
 * previous query subscription before subscribing again, and a blank name skips the query
 * altogether. The floating button shuffles a copy of the shown songs and posts it on RxBus as a
 * play-now event, and the list footer opens a YouTube web search for the artist name.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.adapter.LocalArtistsSongAdapter;
import com.welvelio.youtubemusic.ui.view.ISwipeRefreshLayout;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.ui.view.LoadMoreFooterView;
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
 * 本地歌手详情界面
 */

public class LocalArtistsDetailActivity extends BaseActivity {

    private static final String TAG = "LocalArtistsDetailActivity";

    /**
     * Read from the DATA extra as a long, 0 when the extra is absent.
     */
    private Long mArtistID;
    /**
     * Title text and the key for both the song query and the YouTube search; when it is empty or
     * null, both are skipped.
     */
    private String mArtistName;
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

    /**
     * Intent extra keys: DATA holds a long artist id, and NAME holds the artist name used for the
     * title and the query.
     */
    public static final String DATA = "data";
    public static final String NAME = "name";

    private LocalArtistsSongAdapter mLocalArtistsSongAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;

    /**
     * Subscription of the running song query, kept so that a refresh can remove it before
     * subscribing again.
     */
    private Disposable mRequestDisposable;

    @Override
    public void inflateThemeView() {
        super.inflateThemeView();
        iv_titlelayout = mIvTitlelayout;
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
                // With no adapter or an empty list, the not-found toast is shown instead of
                // posting.
                if (mLocalArtistsSongAdapter != null && !Check.isEmpty(mLocalArtistsSongAdapter.getData())) {
                    // A copy is shuffled so that the adapter's list and the on-screen order stay
                    // as they are.
                    List list = new ArrayList<>(mLocalArtistsSongAdapter.getData());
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
    public void onCreated(@Nullable Bundle savedInstanceState) {
        initRxBus();
        // Missing extras give id 0 and a null name; a null name falls back to the generic artists
        // title, and initData then skips the query.
        mArtistID = getIntent().getLongExtra(DATA, 0);
        mArtistName = getIntent().getStringExtra(NAME);
        if (mArtistName != null) {
            mTvTitle.setText(mArtistName);
        } else {
            mTvTitle.setText(getResources().getString(R.string.artists));
        }

        // initView must come first, since initData writes into the adapter that it creates.
        initView();
        initData();
        AnalysisUtils.logEvent("自定义活跃", "歌手详情界面");
    }

    private void initView() {
        // The footer is cast to the app's LoadMoreFooterView and hidden; no load-more listener is
        // set on this list.
        mLoadMoreFooterView = (LoadMoreFooterView) mRecycleView.getLoadMoreFooterView();
        mLoadMoreFooterView.setVisibility(View.GONE);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells RecyclerView that changes to the adapter's contents do not change
        // the list's own size, so it can skip relayout of the list itself.
        mRecycleView.setHasFixedSize(true);
        mLocalArtistsSongAdapter = new LocalArtistsSongAdapter(this, getSupportFragmentManager());
        mRecycleView.setAdapter(mLocalArtistsSongAdapter);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R
                .color.holo_green_light, android.R.color.holo_orange_light, android.R.color
                .holo_red_light);
        // Pull-to-refresh reruns the query through initData.
        mRefreshLayout.setOnRefreshListener(this::initData);

        mLocalArtistsSongAdapter.setOnFootClickListener(new LocalArtistsSongAdapter.OnFootClickListener() {
            @Override
            public void onClick() {
                // Without a name there is nothing to search for, so the tap does nothing.
                if (TextUtils.isEmpty(mArtistName)){
                    return;
                }
                AndroidUtil.openYoutubeWeb(LocalArtistsDetailActivity.this,mArtistName);
            }
        });
    }

    private void initData() {
        // A blank name stops the refresh spinner and returns without querying, so a pull-down on
        // this screen does not leave it spinning.
        if (TextUtils.isEmpty(mArtistName)) {
            hideLoading();
            return;
        }
        // Dropping the previous subscription keeps a refresh from letting two queries write into
        // the adapter.
        if (mRequestDisposable != null) {
            removeSubscribe(mRequestDisposable);
        }

        showLoading();
        // The artist name itself is the lookup key, with MUSIC_TYPE_ARTISTS as the query type.
        Flowable songQuery = LocalMusicScanManager.querySong(mArtistName, LocalMusicScanManager.MUSIC_TYPE_ARTISTS);
        if (songQuery != null) {
            mRequestDisposable = songQuery.compose(RxUtil.rxSchedulerHelper()).subscribe(lists -> {
                hideLoading();
                // Only a non-empty result replaces the list and then binds the footer with the
                // artist name; an empty result leaves the old songs and footer in place.
                if (!Check.isEmpty((List) lists)) {
                    mLocalArtistsSongAdapter.setData((List) lists);
                    mLocalArtistsSongAdapter.bindFootHolder(mArtistName);
                }
            }, throwable -> {
                // Errors are dropped after stopping the spinner, and completion stops it too, for
                // a query that ends without emitting.
                hideLoading();
            }, () -> LocalArtistsDetailActivity.this.hideLoading());
        }
        addSubscribe(mRequestDisposable);
    }

    private void setRefresh(final boolean refresh) {
        // Skipped while the refresh layout is not bound.
        if (mRefreshLayout != null) {
            // The change is posted to the layout's queue, so it runs on the UI thread rather than
            // immediately.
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
