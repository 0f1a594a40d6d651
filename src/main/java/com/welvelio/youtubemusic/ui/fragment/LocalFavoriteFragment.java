/*
 * Shows the locally stored favorite songs in a pull-to-refresh list. The list reloads when the
 * user refreshes, retries after an error, or an event-bus message asks for it. onCreated sets up
 * the list and its adapter first, then starts the first load, then subscribes to bus events. Each
 * load hides the empty and error views, starts the refresh spinner and queries the favorites
 * through the database helper. The result either fills the adapter or shows the empty or error
 * view, and every outcome stops the spinner after a delay.
 */
package com.welvelio.youtubemusic.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseFragment;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.adapter.LocalFavoriteAdapter;
import com.welvelio.youtubemusic.ui.dialog.SimpleMusicDialog;
import com.welvelio.youtubemusic.ui.view.ISwipeRefreshLayout;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.ui.view.LoadMoreFooterView;
import com.welvelio.youtubemusic.util.RxUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import javax.inject.Inject;

public class LocalFavoriteFragment extends BaseFragment {
    private static final String TAG = "LocalFavoriteFragment";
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
     * Normally set by initializeInjector through the fragment component; initData builds its own
     * helper from the application instance if this is still null.
     */
    @Inject
    GreenDAOHelper mGreenDAOHelper;

    @Override
    public void initializeInjector() {
        getFragmentComponent().inject(this);
    }

    private LoadMoreFooterView mLoadMoreFooterView;
    private LocalFavoriteAdapter mLocalFavoriteAdapter;

    @Override
    public int getLayout() {
        // Every view id bound to this fragment must exist in this layout, because each one is
        // looked up as a required view when the views are bound.
        return R.layout.fragment_artists;
    }

    @Override
    public void onCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // initView must run before initData: the success path calls setData on the adapter without
        // a null check, so the adapter has to exist before the first result comes back.
        initView();
        initData();
        initRxbus();
    }

    final void initData() {

        if (mGreenDAOHelper == null) {
            mGreenDAOHelper = new GreenDAOHelper(MusicApplication.getInstance());
        }
        showLoading();
        // All three callbacks call hideLoading, so a query that emits and then completes schedules
        // two delayed spinner stops; both only switch refreshing off.
        addSubscribe(mGreenDAOHelper.queryAllLocalFav()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(localFavs -> {
                    hideLoading();
                    // A null or empty list counts as no data. The adapter is cleared so old rows
                    // disappear, and the empty view is shown with its retry text hidden. For
                    // example, after the last favorite is deleted the list empties instead of
                    // keeping stale rows.
                    if (localFavs != null && localFavs.size() > 0) {
                        mLocalFavoriteAdapter.setData(localFavs);
                    } else {
                        if (mLocalFavoriteAdapter != null)
                            mLocalFavoriteAdapter.setData(null);
                        if (mRlNodata != null) {
                            mRlNodata.setVisibility(View.VISIBLE);
                            mTvAgain.setVisibility(View.GONE);
                        }
                    }
                }, throwable -> {
                    hideLoading();
                    showError();
                }, () -> {
                    hideLoading();
                }));
    }

    private void initRxbus() {
        addSubscribe(RxBus.getDefault().toDefaultObservable(ResultEvent.class, (t) -> {
            // Each sort event is ignored unless extraInt is 3. By-date only reloads, while
            // by-song, by-album and by-artist first store the matching order under song_sortorder
            // and then reload. A delete-favorite event reloads with no such check.
            switch (t.event) {
                case ResultEvent.EVENT_CODE_SORT_SONG_BY_DATE:
                    if (t.extraInt != 3) {
                        return;
                    }
                    initData();
                    break;
                case ResultEvent.EVENT_CODE_SORT_SONG_BY_SONG:
                    if (t.extraInt != 3) {
                        return;
                    }
                    SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(), "song_sortorder", "title ASC");

                    initData();
                    break;
                case ResultEvent.EVENT_CODE_SORT_SONG_BY_ALBUM:
                    if (t.extraInt != 3) {
                        return;
                    }
                    SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(), "song_sortorder", "album");
                    initData();
                    break;
                case ResultEvent.EVENT_CODE_SORT_SONG_BY_ARTISTS:
                    if (t.extraInt != 3) {
                        return;
                    }
                    SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(), "song_sortorder", "artist");
                    initData();
                    break;
                case ResultEvent.EVENT_CODE_DEL_FAVORITE_LOCAL_SONG:
                    initData();
                    break;
            }

        }));
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mLocalFavoriteAdapter = new LocalFavoriteAdapter(getContext());
        mRecycleView.setIAdapter(mLocalFavoriteAdapter);
        mLoadMoreFooterView = (LoadMoreFooterView) mRecycleView.getLoadMoreFooterView();
        // The load-more footer stays hidden because each load replaces the whole list.
        mLoadMoreFooterView.setVisibility(View.GONE);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pulling down reruns the full query through initData, which also restarts the spinner and
        // hides the empty and error views.
        mRefreshLayout.setOnRefreshListener(() -> {
            initData();
        });

        // Deleting a row goes through a confirmation dialog that is given the delete and cancel
        // labels and a DeleteSongCallback holding this fragment and the song id.
        mLocalFavoriteAdapter.setOnDeleteListener((view, songId) -> SimpleMusicDialog.showDialog(getFragmentManager(), new DeleteSongCallback(this, songId),
                R.string.delete, R.string.cancel, R.string.delete, 0, false));
    }

    private void hideLoading() {
        setRefresh(false);
    }

    private void setRefresh(boolean refresh) {
        // Returns early once the refresh layout has been unbound or the fragment reports itself
        // destroyed.
        if (mRefreshLayout == null || isDestroy()) {
            return;
        }
        // Turning refresh on is posted to the layout's queue instead of being set at once. Turning
        // it off waits 1 * 1000 = 1000 ms on a Handler bound to the current thread's looper, and
        // checks the field again because unbind may have cleared it during that second.
        if (refresh)
            mRefreshLayout.post(() -> mRefreshLayout.setRefreshing(true));
        else
            new Handler().postDelayed(() -> {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }, 1 * 1000);
    }

    private void showError() {
        mLlError.setVisibility(View.VISIBLE);
        // Clicking anywhere on the error view retries the load, and the showLoading at the start
        // of that retry hides the error view again.
        mLlError.setOnClickListener(v -> initData());
    }

    private void showLoading() {
        if (mRlNodata != null) {
            // Hide the no-data and error views before each load so a later result can show them
            // again.
            mRlNodata.setVisibility(View.GONE);
            mLlError.setVisibility(View.GONE);
        }
        setRefresh(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The adapter is given its own cleanup before the base class destroys the fragment.
        if (mLocalFavoriteAdapter != null)
            mLocalFavoriteAdapter.onDestroy();
        super.onDestroy();
    }


}
