package com.welvelio.youtubemusic.presenter.contract;

import com.welvelio.youtubemusic.base.BaseMvpPresenter;
import com.welvelio.youtubemusic.base.BaseMvpView;

/**
 * Contract between the settings screen and its presenter: the cache size and its clearing.
 */
public interface SettingContract {

    interface MvpView extends BaseMvpView {
        void setSize(String size);

        void deleteSuccess();

        void deleteFail();

        void deleteEnd();
    }

    interface MvpPresenter extends BaseMvpPresenter<MvpView> {
        void getCache();

        void deleteCache();

        void deleteFolderFile(String filePath, boolean deleteThisPath);
    }
}
