/*
 * Declares the search screen's MVP contract: a view with no members of its own and a presenter for
 * search history and hot keywords.
 */
package com.welvelio.youtubemusic.presenter.contract;

import com.welvelio.youtubemusic.base.BaseMvpPresenter;
import com.welvelio.youtubemusic.base.BaseMvpView;

import java.util.List;

public interface SearchContract {

    /**
     * Adds nothing to BaseMvpView.
     */
    interface MvpView extends BaseMvpView {
    }

    interface MvpPresenter extends BaseMvpPresenter<MvpView> {
        List<String> getSearchHistory();

        void saveSearchHistory(String keyword);

        boolean deleteSearchHistory(String keyword);

        boolean deleteAllSearchHistory();

        void getHotKey();
    }
}
