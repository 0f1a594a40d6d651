package com.welvelio.youtubemusic.presenter;

import com.welvelio.youtubemusic.base.BaseMvpPresenter;
import com.welvelio.youtubemusic.base.BaseMvpView;

import d.b.b.a_2;
import d.b.b.b_2;

public abstract class RxPresenter<T extends BaseMvpView> implements BaseMvpPresenter<T> {
    protected T mMvpView;
    /**
     * Created lazily on the first add and set to null after disposal. An add after detachView then
     * gets a fresh container.
     */
    protected a_2 mCompositeSubscription;

    protected void addSubscrebe(b_2 disposable) {
        if(mCompositeSubscription == null)
            mCompositeSubscription = new a_2();
        mCompositeSubscription.b(disposable);
    }

    public void attachView(T mvpView) {
        this.mMvpView = mvpView;
    }

    public void detachView() {
        // The view is cleared before disposal; callbacks that check for null then skip the view.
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
