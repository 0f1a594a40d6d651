package com.welvelio.youtubemusic.base;

/**
 * The view side of an MVP pair; each contract's MvpView adds its own callbacks.
 */
public interface BaseMvpView {
}
