/*
 * Base for presenters that hold a view and the RxJava subscriptions they start. addSubscrebe
 * creates the composite lazily. detachView clears the view and disposes of everything, then sets
 * the composite to null so a later addSubscrebe starts a fresh one.
 */
package com.welvelio.youtubemusic.presenter;

import com.welvelio.youtubemusic.base.BaseMvpPresenter;
import com.welvelio.youtubemusic.base.BaseMvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class RxPresenter<T extends BaseMvpView> implements BaseMvpPresenter<T> {
    protected T mMvpView;
    protected CompositeDisposable mCompositeSubscription;

    protected void addSubscrebe(Disposable disposable) {
        if(mCompositeSubscription == null)
            mCompositeSubscription = new CompositeDisposable();
        mCompositeSubscription.add(disposable);
    }

    public void attachView(T mvpView) {
        this.mMvpView = mvpView;
    }

    public void detachView() {
        this.mMvpView = null;
        unSubscribe();
    }

    protected void unSubscribe() {
        if(mCompositeSubscription != null) {
            mCompositeSubscription.dispose();
            mCompositeSubscription = null;
        }
    }
}
