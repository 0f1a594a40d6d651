/*
 * The presenter takes a key through getSearchList or getTipList; the view shows LocalSongBean
 * lists as search results or as tips and can show or hide a loading state.
 */
package com.welvelio.youtubemusic.presenter.contract;

import com.welvelio.youtubemusic.base.BaseMvpPresenter;
import com.welvelio.youtubemusic.base.BaseMvpView;
import com.welvelio.youtubemusic.bean.LocalSongBean;

import java.util.List;

/**
 * Contract between the local music search screen and its presenter.
 */
public interface LocalSearchContract {

    interface MvpView extends BaseMvpView {
        void showLoading();

        void hideLoading();

        void showSearchList(List<LocalSongBean> data);

        void showTipList(List<LocalSongBean> data);
    }

    interface MvpPresenter extends BaseMvpPresenter<MvpView> {
        void getSearchList(String key);

        void getTipList(String key);
    }
}
