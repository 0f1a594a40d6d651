/*
 * Shows local music artists in a three-column grid with pull-to-refresh, a no-data panel and an
 * error panel. Swipe refresh, the error panel, the initial load and sort or refresh events from
 * RxBus all go through initData, which asks for storage permission and then runs requestData.
 * requestData merges MediaStore artist rows by name, fills in counts for the unknown artist
 * through fetchUnknownArtistsCount when one is present, sorts by the order saved in shared
 * preferences and hands the list to the adapter. Every subscription is registered with
 * addSubscribe.
 */
package com.welvelio.youtubemusic.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseFragment;
import com.welvelio.youtubemusic.bean.LocalArtistsBean;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.helper.localmusic.ArtistsAlbumCountComparator;
import com.welvelio.youtubemusic.helper.localmusic.ArtistsNameComparator;
import com.welvelio.youtubemusic.helper.localmusic.ArtistsTrackCountComparator;
import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;
import com.welvelio.youtubemusic.permission_rationale.DialogUtils;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.adapter.LocalArtistsAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LocalArtistsFragment extends BaseFragment {

    private static final String TAG = "LocalArtistsFragment";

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
     * Subscription of the current artist query, kept so the next requestData can remove it before
     * starting another.
     */
    private Disposable mArtistDispose;

    private LocalArtistsAdapter mLocalArtistsAdapter;

    /**
     * Set by requestData's merge step when any row carries MediaStore.UNKNOWN_STRING as its name;
     * it decides whether results pass through fetchUnknownArtistsCount before display.
     */
    private boolean isHasUnknown = false;

    @Inject
    GreenDAOHelper mGreenDAOHelper;

    /**
     * Counts songs and distinct albums for the unknown artist, writes them into the matching entry
     * of data, then sorts and shows the list. If the song query yields nothing or fails, data is
     * sorted and shown unchanged; if querySong returns null, data goes to the adapter without
     * sorting.
     */
    private void fetchUnknownArtistsCount(List<LocalArtistsBean> data, LocalArtistsAdapter adapter) {
        Flowable<List<LocalSongBean>> trackList = LocalMusicScanManager.querySong(MediaStore.UNKNOWN_STRING, LocalMusicScanManager.MUSIC_TYPE_ARTISTS);
        if (trackList != null) {
            addSubscribe(trackList.compose(RxUtil.rxSchedulerHelper()).subscribe((List<LocalSongBean> tracks) -> {
                if (adapter != null) {
                    if (Check.isEmpty(tracks)) {
                        sortArtistsBeans(data);
                        adapter.setData(data);
                    } else {
                        //遍历专辑数量
                        Map<Integer, Integer> albumIds = new HashMap<>();
                        int unknownAlbumCount = 0;
                        for (LocalSongBean localSongBean : tracks) {
                            // albumIds serves as a set of seen album ids: songs with album ids 5,
                            // 5 and 7 give 3 tracks and an unknownAlbumCount of 2.
                            if (albumIds.get(localSongBean.albumId) == null) {
                                albumIds.put(localSongBean.albumId, 1);
                                unknownAlbumCount++;
                            }
                        }

                        // Only the first entry with the unknown name is updated; after requestData
                        // merges by name there is at most one.
                        for (int i = 0; i < data.size(); i++) {
                            if (MediaStore.UNKNOWN_STRING.equals(data.get(i).artist_name)) {
                                data.get(i).number_of_tracks = tracks.size();
                                data.get(i).number_of_albums = unknownAlbumCount;
                                break;
                            }
                        }

                        sortArtistsBeans(data);
                        adapter.setData(data);
                    }
                }
            }, throwable -> {
                if (adapter != null) {
                    sortArtistsBeans(data);
                    adapter.setData(data);
                }
            }));
        } else {
            adapter.setData(data);
        }
    }


    /**
     * The spinner stops after the delay in setRefresh, not at once.
     */
    private void hideLoading() {
        setRefresh(false);
    }

    /**
     * Asks for read and write storage permission on every load; on grant it loads, and on denial
     * it shows a settings dialog whose listener also calls requestData.
     */
    private void initData() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(data -> requestData())
                .onDenied(data -> DialogUtils.showAlwayDineSettingDialog(mContext, data, new PermissionSettingsListener(LocalArtistsFragment.this::requestData)))
                .start();
    }

    private void initRxbus() {

        // Sort events store a key under artists_sortorder, which sortArtistsBeans reads later,
        // then reload; the stored strings must match the cases there.
        // EVENT_CODE_REFRESH_LOCAL_SONG reloads without changing the order.
        addSubscribe(RxBus.getDefault().toDefaultObservable(ResultEvent.class, resultEvent -> {
            int event = resultEvent.event;
            switch (event) {
                case ResultEvent.EVENT_CODE_SORT_ARTIST_BY_ARTIST_NAME:
                    SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(), "artists_sortorder", "artist_key");
                    initData();
                    break;
                case ResultEvent.EVENT_CODE_SORT_ARTIST_BY_SONG_COUNT:
                    SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(), "artists_sortorder", "number_of_tracks DESC");
                    initData();
                    break;
                case ResultEvent.EVENT_CODE_SORT_ARTIST_BY_ALBUM_COUNT:
                    SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance().getApplicationContext(), "artists_sortorder", "number_of_albums DESC");
                    initData();
                    break;
                case ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG:
                    initData();
                    break;
                default:
                    break;
            }
        }));
    }

    private void initView() {

        //3列
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Span sizes come from GridSpanSizeLookup, which is given this fragment.
        mGridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));

        mRecycleView.setLayoutManager(mGridLayoutManager);
        mLocalArtistsAdapter = new LocalArtistsAdapter(getContext());
        mRecycleView.setIAdapter(mLocalArtistsAdapter);
        mRecycleView.setHasFixedSize(true);
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);

        // No paging is used: the footer stays hidden and each requestData replaces the whole list.
        mRecycleView.getLoadMoreFooterView().setVisibility(View.GONE);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                initData();
            }
        });

        mTvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a scan request on the bus; this fragment's own RxBus switch sends that
                // code to default, so it does not act on it itself.
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SCAN_LOCALMUSIC));
            }
        });
    }

    @Override
    public void initializeInjector() {
        // Fills mGreenDAOHelper through the fragment component.
        getFragmentComponent().inject(this);
    }

    @Override
    public void onCreated(View rootView, Bundle savedInstanceState) {
        // initView must run before initData, because a load result uses mLocalArtistsAdapter,
        // which initView creates.
        initView();
        initData();
        initRxbus();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_artists;
    }

    void requestData() {
        showLoading();

        if (mArtistDispose != null) {
            removeSubscribe(mArtistDispose);
        }
        final Flowable<List<LocalArtistsBean>> artistList = LocalMusicScanManager.queryArtist();
        if (artistList == null) {
            hideLoading();
            return;
        }
        // Merges rows with the same artist_name by summing into the first row seen: A with 3
        // tracks and 1 album plus A with 2 tracks and 1 album become one A with 5 tracks and 2
        // albums. That first row object is changed in place.
        mArtistDispose = artistList.flatMap((List<LocalArtistsBean> localArtistsBeans) -> {
            // merge entries that share an artist name
            Map<String, LocalArtistsBean> artistBeanMap = new HashMap<>();
            for (int i = 0; i < localArtistsBeans.size(); i++) {
                String artistName = localArtistsBeans.get(i).artist_name;
                if (artistBeanMap.containsKey(artistName)) {
                    artistBeanMap.get(artistName).number_of_tracks += localArtistsBeans.get(i).number_of_tracks;
                    artistBeanMap.get(artistName).number_of_albums += localArtistsBeans.get(i).number_of_albums;
                } else {
                    artistBeanMap.put(artistName, localArtistsBeans.get(i));
                }

                if (localArtistsBeans.get(i).artist_name.equals(MediaStore.UNKNOWN_STRING)) {
                    isHasUnknown = true;
                }
            }
            // HashMap values come out in no set order; the subscriber sorts them before display.
            List<LocalArtistsBean> resultArtistsBeans = new ArrayList<>(artistBeanMap.values());
            return Flowable.just(resultArtistsBeans);
        }).compose(RxUtil.rxSchedulerHelper())
                .subscribe((List<LocalArtistsBean> listResultData) -> {
                    hideLoading();
                    // An empty list clears the adapter and shows the no-data panel in place of the
                    // grid.
                    if (Check.isEmpty(listResultData)) {
                        if (mLocalArtistsAdapter != null) {
                            mLocalArtistsAdapter.setData(null);
                        }
                        if (mRlNodata != null) {
                            mRlNodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mLocalArtistsAdapter != null) {
                            // When an unknown artist is present, sorting and display wait for the
                            // extra song query.
                            if (isHasUnknown) {
                                fetchUnknownArtistsCount(listResultData, mLocalArtistsAdapter);
                            } else {
                                sortArtistsBeans(listResultData);
                                mLocalArtistsAdapter.setData(listResultData);
                            }
                        }
                    }
                }, throwable -> {
                    // A failed query stops the spinner and reveals the error panel, whose click
                    // retries through initData.
                    throwable.printStackTrace();
                    hideLoading();
                    showError();
                }, () -> hideLoading());
        addSubscribe(mArtistDispose);
    }

    private void setRefresh(boolean refresh) {
        // Does nothing once the views are unbound or the fragment is destroyed.
        if (mRefreshLayout == null || isDestroy()) {
            return;
        }
        if (refresh) {
            // Starting the spinner is posted through the layout, so it runs from the view's
            // message queue rather than inline.
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        } else {
            // Stopping waits 1000 ms; the inner null check matters because unbind can clear
            // mRefreshLayout during that wait.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshLayout != null)
                        mRefreshLayout.setRefreshing(false);
                }
            }, 1000);
        }
    }

    void showError() {
        // Null once views are unbound; the click listener is set again on each error.
        if (mLlError != null) {
            mLlError.setVisibility(View.VISIBLE);
            mLlError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        }
    }

    private void showLoading() {
        // Both panels are hidden before loading; mLlError is bound alongside mRlNodata, so it is
        // only reached under the same check.
        if (mRlNodata != null) {
            mRlNodata.setVisibility(View.GONE);
            mLlError.setVisibility(View.GONE);
        }
        setRefresh(true);
    }

    /**
     * Maps the saved sort key to a comparator: number_of_tracks DESC, number_of_albums DESC and
     * artist_key DESC pass false, while artist_key (the default when nothing is saved) or any
     * other value sorts by name with true. The list is sorted in place.
     */
    private void sortArtistsBeans(List<LocalArtistsBean> listResultData) {
        String sortMode = SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(), "artists_sortorder", "artist_key");
        switch (sortMode) {
            case "number_of_tracks DESC":
                Collections.sort(listResultData,new ArtistsTrackCountComparator(false));
                break;
            case "number_of_albums DESC":
                Collections.sort(listResultData,new ArtistsAlbumCountComparator(false));
                break;
            case "artist_key DESC":
                Collections.sort(listResultData,new ArtistsNameComparator(false));
                break;
            default:
                Collections.sort(listResultData,new ArtistsNameComparator(true));
                break;
        }
    }
}
