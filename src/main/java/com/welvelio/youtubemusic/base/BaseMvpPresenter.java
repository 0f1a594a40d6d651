package com.welvelio.youtubemusic.base;

/**
 * The presenter side of an MVP pair; RxPresenter binds it to its view while the screen lives.
 */
public interface BaseMvpPresenter<T extends BaseMvpView> {
}
