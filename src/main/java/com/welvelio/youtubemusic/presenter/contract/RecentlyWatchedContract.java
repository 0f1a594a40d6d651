/*
 * The presenter queries recently watched entries, deletes one or all of them, updates one from a
 * FavBean, and adds or removes favourites. The view shows the list, a loading state and the
 * outcome of deletes, and can mark the playing item or change a row's favourite state.
 */
package com.welvelio.youtubemusic.presenter.contract;

import com.welvelio.youtubemusic.base.BaseMvpPresenter;
import com.welvelio.youtubemusic.base.BaseMvpView;
import com.welvelio.youtubemusic.bean.FavBean;
import com.welvelio.youtubemusic.bean.RecentlyWatchBean;

import java.util.List;

/**
 * Contract between a recently-watched list and its presenter.
 */
public interface RecentlyWatchedContract {

    interface MvpView extends BaseMvpView {
        void showLoading(boolean show);

        void showRecentlyWatch(List<RecentlyWatchBean> list);

        void delAllRecentlyWatch();

        void delRecentlyWatch(boolean result);

        /** Marks the playing item; false when it is not in the shown list. */
        boolean updatePlayingMusic(String videoId);

        void changeFavState(String videoId, boolean isFav);
    }

    interface MvpPresenter extends BaseMvpPresenter<MvpView> {
        void addOrDeleteFav(boolean add, FavBean favBean);

        void queryFav();

        void updateRecentlyWathch(FavBean favBean);

        void delAllRecentlyWatch();

        void delRecentlyWatch(String videoId);

        void queryAllRecentlyWatch();
    }
}
