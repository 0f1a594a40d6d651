/*
 * Presenter for the recently watched list, backed by a database helper. The constructor subscribes
 * to the app RxBus at once. Bus events from other screens can therefore add or remove favorites,
 * delete entries or move the playing mark even before a view is attached. Those subscriptions live
 * in the same composite as the queries and end when detachView disposes of it.
 * queryAllRecentlyWatch loads the history, joins it with favorites, reverses it for display and
 * drives the loading indicator.
 */
package com.welvelio.youtubemusic.presenter;

import com.welvelio.youtubemusic.bean.FavBean;
import com.welvelio.youtubemusic.bean.RecentlyWatchBean;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.presenter.contract.RecentlyWatchedContract;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.util.RxUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;

import javax.inject.Inject;

public class RecentlyWatchedPresenter extends RxPresenter<RecentlyWatchedContract.MvpView> implements RecentlyWatchedContract.MvpPresenter {
    private static final String TAG = "RecentlyWatchedPresenter";

    /**
     * Injected through the constructor; every query and change below goes through it.
     */
    GreenDAOHelper mGreenDAOHelper;

    @Inject
    public RecentlyWatchedPresenter(GreenDAOHelper greenDAOHelper) {
        mGreenDAOHelper = greenDAOHelper;
        initRxBus();
    }

    private void initRxBus() {
        // MY_RECENTLY_LIKE/UNLIKE add/remove a favorite, SYN_MUSIC marks the playing item,
        // POP_UP_CLOSE clears that mark, MY_RECENTLY_DELETE deletes a recent entry and
        // SYN_MUSIC_FAV_STATE updates a favorite state in the view.
        addSubscrebe(RxBus.getDefault().toDefaultObservable(ResultEvent.class, event -> {
            switch (event.event) {
                case ResultEvent.EVENT_CODE_MY_RECENTLY_LIKE:
                    addOrDeleteFav(true, (FavBean) event.obj);
                    break;
                case ResultEvent.EVENT_CODE_MY_RECENTLY_UNLIKE:
                    addOrDeleteFav(false, (FavBean) event.obj);
                    break;
                // When the view cannot find the playing video in its list, the whole list is
                // reloaded so the new entry can appear.
                case ResultEvent.EVENT_CODE_SYN_MUSIC: {
                    String videoId = (String) event.obj;
                    boolean isFind = mMvpView != null && mMvpView.updatePlayingMusic(videoId);
                    if(mMvpView != null && !isFind)
                        queryAllRecentlyWatch();
                    break;
                }
                case ResultEvent.EVENT_CODE_POP_UP_CLOSE:
                    if(mMvpView != null)
                        mMvpView.updatePlayingMusic("");
                    break;
                case ResultEvent.EVENT_CODE_MY_RECENTLY_DELETE:
                    // A null bean is ignored.
                    RecentlyWatchBean bean = (RecentlyWatchBean)event.obj;
                    if(bean != null)
                        delRecentlyWatch(bean.getVideoid());
                    break;
                case ResultEvent.EVENT_CODE_SYN_MUSIC_FAV_STATE:
                    if(mMvpView != null)
                        mMvpView.changeFavState(event.extra, event.extraBoolean);
                    break;
            }
        }));
    }

    @Override
    public void addOrDeleteFav(boolean add, FavBean favBean) {
        // The flag is set on the bean before it is stored or removed. The result is ignored; the
        // subscription is kept only so it can be disposed of.
        Disposable disposable = null;
        if(add) {
            favBean.setIsFav(1);
            disposable = mGreenDAOHelper.addFav(favBean).compose(RxUtil.rxSchedulerHelper()).subscribe();
        }
        else {
            favBean.setIsFav(0);
            disposable = mGreenDAOHelper.delFavForRx(favBean).compose(RxUtil.rxSchedulerHelper()).subscribe();
        }
        addSubscrebe(disposable);
    }

    @Override
    public void queryFav() {

    }

    @Override
    public void updateRecentlyWathch(FavBean favBean) {
    }

    @Override
    public void delAllRecentlyWatch() {
        addSubscrebe(mGreenDAOHelper.delAllWatchRecentlyForRx().compose(RxUtil.rxSchedulerHelper()).subscribe(result -> {
            mMvpView.delAllRecentlyWatch();
        }));
    }

    @Override
    public void delRecentlyWatch(String videoId) {
        addSubscrebe(mGreenDAOHelper.delWatchRecentlyByVideoidForRx(videoId).compose(RxUtil.rxSchedulerHelper()).subscribe(result -> {
                mMvpView.delRecentlyWatch(result);
        }));
    }

    @Override
    public void queryAllRecentlyWatch() {
        mMvpView.showLoading(true);
        // A null or empty history skips the favorite lookup and is emitted as it is. The view
        // therefore still gets a call with a null or empty list, and completion hides loading.
        addSubscrebe(mGreenDAOHelper.queryAllWatchRecentlyForRx().flatMap(history -> {
            if (history == null || history.size() <= 0) {
                return Flowable.create(e -> {
                    if (e != null && !e.isCancelled()) {
                        e.onNext(history);
                        e.onComplete();
                    }
                }, BackpressureStrategy.BUFFER);
            }
            return mGreenDAOHelper.queryFavsForRx(history);
        }).compose(RxUtil.rxSchedulerHelper()).subscribe(result -> {
            // Reversed in place so the order from the query is flipped; for example [a, b, c] is
            // shown as [c, b, a].
            if(result != null && result.size() > 0)
                Collections.reverse(result);
            mMvpView.showRecentlyWatch(result);
        }, e -> {
            // On error the view gets null and loading is hidden here, because completion does not
            // follow an error.
            mMvpView.showRecentlyWatch(null);
            mMvpView.showLoading(false);
            e.printStackTrace();
        }, () -> {
            mMvpView.showLoading(false);
        }));
    }
}
