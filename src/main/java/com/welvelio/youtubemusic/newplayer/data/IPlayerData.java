/*
 * Base class for play-queue data sources of element type T. It provides an enable flag and a
 * lazily created CompositeDisposable that collects RxJava subscriptions, and it declares the queue
 * operations a concrete source must implement: loading and saving the queue, editing it, and
 * moving the current item.
 */
package com.welvelio.youtubemusic.newplayer.data;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class IPlayerData<T>{

    /**
     * A flag that only the owner reads and writes. Nothing in this class depends on its value.
     */
    public boolean enable = false;
    private CompositeDisposable mCompositeSubscription;

    /**
     * Creates the container on the first call and after each unSubscribe, so subscriptions can
     * still be added after a dispose.
     */
    protected void addSubscribe(Disposable subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(subscription);
    }

    public void enable(boolean enable){
        this.enable = enable;
    }

    public boolean isEnable(){
        return enable;
    }

    /**
     * The container is set to null after dispose because a disposed CompositeDisposable disposes
     * anything added to it later at once; the next addSubscribe starts a fresh one.
     */
    protected void unSubscribe() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isDisposed()) {
            mCompositeSubscription.dispose();
            mCompositeSubscription = null;
        }
    }

    abstract public void clearAll();
    abstract public void loadPlayList(Context context);
    abstract void saveData(Context context);
    abstract public void delete(int position);
    abstract public void clickPlay(int position);
    abstract void playAll(List<T> list);
    abstract void playNext(List<T> list, int position);
    abstract void playNow(List<T> list, int position);
    abstract void addToPlayQueue(List<T> list, int position);
    abstract List<T> getAll();
    abstract T current();
    abstract T next(boolean fromUser);
    abstract T previous(boolean fromUser);
    abstract public void changeLoopModel(int loopMode);

}
