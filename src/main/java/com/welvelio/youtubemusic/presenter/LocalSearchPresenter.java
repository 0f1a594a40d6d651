package com.welvelio.youtubemusic.presenter;

import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;
import com.welvelio.youtubemusic.presenter.contract.LocalSearchContract;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.RxUtil;

public class LocalSearchPresenter extends RxPresenter<LocalSearchContract.MvpView> implements LocalSearchContract.MvpPresenter {
    private static final String TAG = "LocalSearchPresenter";
    @Override
    public void getSearchList(String key) {
        // Searches local songs for key, with the argument 4 passed unchanged. Loading is hidden on
        // every outcome (result, error or completion), but only while a view is attached. A null
        // result list is not shown.
        addSubscrebe(LocalMusicScanManager.querySong(key, 4).compose(RxUtil.rxSchedulerHelper()).subscribe(playerInfos -> {
            LogUtil.e("Search",""+playerInfos.size());
            if(mMvpView != null) {
                mMvpView.hideLoading();
                if (playerInfos != null)
                    mMvpView.showSearchList(playerInfos);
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
        // Same query as getSearchList. It is registered through addSubscrebe, so detachView
        // disposes it and nothing more reaches the view.
        addSubscrebe(LocalMusicScanManager.querySong(key, 4).compose(RxUtil.rxSchedulerHelper()).subscribe(playerInfos -> {
            if(mMvpView != null) {
                mMvpView.hideLoading();
                if (playerInfos != null)
                    mMvpView.showTipList(playerInfos);
            }
        }, throwable -> { if(mMvpView != null)
            mMvpView.hideLoading();
        }
                , () -> {if(mMvpView != null)
                    mMvpView.hideLoading();
        }));
    }
}
