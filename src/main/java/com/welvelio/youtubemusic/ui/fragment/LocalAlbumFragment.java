/*
 * Album grid. onCreated builds the grid, starts a load and subscribes to bus events. Each load
 * goes from the storage-permission check to requestData, then LocalMusicScanManager.queryAblum,
 * then the adapter, with the refresh spinner and the no-data and error panels switched around it.
 * Sort events write the chosen order into shared preferences and start a new load, as does the
 * refresh event. Only the newest query subscription is kept, because each request drops the
 * previous one first.
 */
package com.welvelio.youtubemusic.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseFragment;
import com.welvelio.youtubemusic.bean.LocalAlbumBean;
import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;
import com.welvelio.youtubemusic.permission_rationale.DialogUtils;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.adapter.LocalAlbumAdapter;
import com.welvelio.youtubemusic.ui.view.ISwipeRefreshLayout;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.util.Check;
import com.welvelio.youtubemusic.util.RxUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Lists the albums found on the device in a two-column grid, ordered by "albun_sortorder".
 */
public class LocalAlbumFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    IRecyclerView mRecycleView;

    @BindView(R.id.refreshLayout)
    ISwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.img_bg)
    ImageView mImgBg;

    @BindView(R.id.tv_again)
    LatoTextView mTvAgain;

    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;

    @BindView(R.id.tv_error)
    LatoTextView mTvError;

    @BindView(R.id.ll_error)
    LinearLayout mLlError;

    /**
     * Subscription of the current album query; replaced on every request.
     */
    private Disposable mAlbumDispose;

    private LocalAlbumAdapter mLocalAlbumAdapter;

    @Override
    public int getLayout() {
        // Reuses the artists layout; GridSpanSizeLookup looks up R.id.recycle_view in it, so that
        // id must stay there.
        return R.layout.fragment_artists;
    }

    @Override
    public void initializeInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onCreated(View rootView, Bundle savedInstanceState) {
        // The view is built first because requestData writes to the adapter that initView creates.
        initView();
        initData();
        initRxbus();
    }

    private void initView() {
        // Two columns; GridSpanSizeLookup gives position 0 both columns and every other position
        // one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        mRecycleView.setLayoutManager(gridLayoutManager);
        mLocalAlbumAdapter = new LocalAlbumAdapter(getContext());
        mRecycleView.setIAdapter(mLocalAlbumAdapter);
        // The load-more footer is hidden; the whole list arrives in one load.
        mRecycleView.getLoadMoreFooterView().setVisibility(View.GONE);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull to refresh goes through the permission check again before querying.
        mRefreshLayout.setOnRefreshListener(this::initData);
        // The scan event is turned into the refresh event by LocalSongsFragment, and this
        // fragment's handler for that event reloads the grid.
        mTvAgain.setOnClickListener(v -> RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SCAN_LOCALMUSIC)));
    }

    private void initData() {
        // Granted runs requestData. Denied shows a settings dialog that is given requestData to
        // call.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(data -> requestData())
                .onDenied(data -> DialogUtils.showAlwayDineSettingDialog(mContext, data, new PermissionSettingsListener(this::requestData)))
                .start();
    }

    /**
     * The sort events store the MediaStore order the album query uses, then reload.
     */
    private void initRxbus() {
        addSubscribe(RxBus.getDefault().toDefaultObservable(ResultEvent.class, resultEvent -> {
            switch (resultEvent.event) {
                case ResultEvent.EVENT_CODE_SORT_ALBUM_BY_ALBUM_NAME:
                    // The sort values name album columns. For example, sorting by date stores
                    // "minyear DESC", which puts the latest first year first.
                    setSortOrder("album_key");
                    break;
                case ResultEvent.EVENT_CODE_SORT_ALBUM_BY_ALBUM_DATA:
                    setSortOrder("minyear DESC");
                    break;
                case ResultEvent.EVENT_CODE_SORT_ALBUM_BY_SONG_COUNT:
                    setSortOrder("numsongs DESC");
                    break;
                case ResultEvent.EVENT_CODE_SORT_ALBUM_BY_ARTISTS_NAME:
                    setSortOrder("artist");
                    break;
                // Also received after a scan, so a rescan reloads the albums.
                case ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG:
                    initData();
                    break;
                default:
                    break;
            }
        }));
    }

    private void setSortOrder(String sortOrder) {
        // Stored in shared preferences under "albun_sortorder" exactly as spelled, so the choice
        // outlasts a restart.
        SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(), "albun_sortorder", sortOrder);
        initData();
    }

    void requestData() {
        // Hides the no-data and error panels and starts the spinner before the query is issued.
        showLoading();
        // Drops the previous query's subscription before starting another, so only the newest one
        // stays registered.
        if (mAlbumDispose != null) {
            removeSubscribe(mAlbumDispose);
        }
        Flowable<List<LocalAlbumBean>> albumList = LocalMusicScanManager.queryAblum();
        // A null query only stops the spinner; neither panel is shown.
        if (albumList == null) {
            hideLoading();
            return;
        }
        mAlbumDispose = albumList.compose(RxUtil.rxSchedulerHelper())
                .subscribe(albums -> {
                    hideLoading();
                    // The result can arrive when the adapter is gone; it is then discarded.
                    if (mLocalAlbumAdapter == null) {
                        return;
                    }
                    // A null or empty list clears the grid and shows the no-data panel.
                    if (Check.isEmpty(albums)) {
                        mLocalAlbumAdapter.setData(null);
                        if (mRlNodata != null) {
                            mRlNodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mLocalAlbumAdapter.setData(albums);
                    }
                }, throwable -> {
                    // A failed query shows the error panel, and tapping the panel retries the
                    // load.
                    hideLoading();
                    showError();
                });
        addSubscribe(mAlbumDispose);
    }

    private void showLoading() {
        // mRlNodata stands in for the whole bound layout here, so mLlError is assumed bound too.
        if (mRlNodata != null) {
            mRlNodata.setVisibility(View.GONE);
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
            // Posted to the view's queue rather than set directly.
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
            mLlError.setOnClickListener(v -> initData());
        }
    }

    @Override
    public void onDestroy() {
        // Lets the adapter release its resources before the base fragment tears down.
        if (mLocalAlbumAdapter != null) {
            mLocalAlbumAdapter.onDestroy();
        }
        super.onDestroy();
    }
}
