/*
 * Searches local songs for a search screen and passes the results to its view. Both methods run
 * the same query, LocalMusicScanManager.querySong with the search type, through the RxUtil
 * schedulers. Each registers its subscription so that detaching the view disposes of it. They
 * differ only in whether the results fill the search list or the tip list.
 */
package com.welvelio.youtubemusic.presenter;

import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;
import com.welvelio.youtubemusic.presenter.contract.LocalSearchContract;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.RxUtil;

public class LocalSearchPresenter extends RxPresenter<LocalSearchContract.MvpView> implements LocalSearchContract.MvpPresenter {
    private static final String TAG = "LocalSearchPresenter";
    @Override
    public void getSearchList(String key) {
        // Searches local songs for key (MUSIC_TYPE_SEARCH). Loading is hidden on
        // every outcome (result, error or completion), but only while a view is attached. A null
        // result list is not shown.
        addSubscrebe(LocalMusicScanManager.querySong(key, LocalMusicScanManager.MUSIC_TYPE_SEARCH).compose(RxUtil.rxSchedulerHelper()).subscribe(songs -> {
            LogUtil.e("Search",""+songs.size());
            if(mMvpView != null) {
                mMvpView.hideLoading();
                if (songs != null)
                    mMvpView.showSearchList(songs);
            }
        }, throwable -> {
            if(mMvpView != null)
                mMvpView.hideLoading();
            LogUtil.e("Search","finish");
                }
                , () -> {
                    if(mMvpView != null)
                        mMvpView.hideLoading();
                    LogUtil.e("Search","finish");
        }));
    }

    @Override
    public void getTipList(String key) {
        // Same flow as getSearchList, but the results fill the suggestion tips. Nothing is logged,
        // and loading is hidden on result, error and completion alike.
        addSubscrebe(LocalMusicScanManager.querySong(key, LocalMusicScanManager.MUSIC_TYPE_SEARCH).compose(RxUtil.rxSchedulerHelper()).subscribe(songs -> {
            if(mMvpView != null) {
                mMvpView.hideLoading();
                if (songs != null)
                    mMvpView.showTipList(songs);
            }
        }, throwable -> { if(mMvpView != null)
            mMvpView.hideLoading();
        }
                , () -> {if(mMvpView != null)
                    mMvpView.hideLoading();
        }));
    }
}
