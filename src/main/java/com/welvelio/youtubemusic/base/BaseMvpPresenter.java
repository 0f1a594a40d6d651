package com.welvelio.youtubemusic.base;

/**
 * The presenter side of an MVP pair: bound to its view while the screen lives.
 */
public interface BaseMvpPresenter<T extends BaseMvpView> {

    void attachView(T mvpView);

    void detachView();
}
