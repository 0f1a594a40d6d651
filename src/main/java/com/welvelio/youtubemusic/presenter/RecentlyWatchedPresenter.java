package com.welvelio.youtubemusic.presenter;

import com.welvelio.youtubemusic.bean.FavBean;
import com.welvelio.youtubemusic.bean.RecentlyWatchBean;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.presenter.contract.RecentlyWatchedContract;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.util.RxUtil;

import d.b.a_2;
import d.b.b.b_2;
import d.b.f_2;

import java.util.Collections;

import javax.inject.Inject;

/**
 * The bus subscription starts in the constructor, before any view is attached. It lasts until
 * detachView disposes the subscriptions.
 */
public class RecentlyWatchedPresenter extends RxPresenter<RecentlyWatchedContract.MvpView> implements RecentlyWatchedContract.MvpPresenter {
    private static final String TAG = "RecentlyWatchedPresenter";

    GreenDAOHelper mGreenDAOHelper;

    @Inject
    public RecentlyWatchedPresenter(GreenDAOHelper greenDAOHelper) {
        mGreenDAOHelper = greenDAOHelper;
        initRxBus();
    }

    private void initRxBus() {
        // Event codes: 1006/1007 add/remove a favorite, 1012 marks the playing item, 1014 clears
        // that mark, 1009 deletes a recent entry, 1031 updates a favorite state in the view.
        addSubscrebe(RxBus.getDefault().toDefaultObservable(ResultEvent.class, event -> {
            switch (event.event) {
                case 1006:
                    addOrDeleteFav(true, (FavBean) event.obj);
                    break;
                case 1007:
                    addOrDeleteFav(false, (FavBean) event.obj);
                    break;
                case 1012: {
                    String objString = (String) event.obj;
                    // Reloads the whole list only when the view reports the playing item is not in
                    // its current list.
                    boolean isFind = mMvpView.updatePlayingMusic(objString);
                    if(mMvpView != null && !isFind)
                        queryAllRecentlyWatch();
                    break;
                }
                case 1014:
                    mMvpView.updatePlayingMusic("");
                    break;
                case 1009:
                    RecentlyWatchBean bean = (RecentlyWatchBean)event.obj;
                    if(bean != null)
                        delRecentlyWatch(bean.getVideoid());
                    break;
                case 1031:
                    if(mMvpView != null)
                        mMvpView.changeFavState(event.extra, event.extraBoolean);
                    break;
            }
        }));
    }

    @Override
    public void addOrDeleteFav(boolean add, FavBean favBean) {
        // isFav is set on the bean before it is written: 1 when added, 0 when removed.
        b_2 disposable = null;
        if(add) {
            favBean.setIsFav(1);
            disposable = mGreenDAOHelper.addFav(favBean).a(RxUtil.rxSchedulerHelper()).f();
        }
        else {
            favBean.setIsFav(0);
            disposable = mGreenDAOHelper.delFavForRx(favBean).a(RxUtil.rxSchedulerHelper()).f();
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
        addSubscrebe(mGreenDAOHelper.delAllWatchRecentlyForRx().a(RxUtil.rxSchedulerHelper()).b(result -> {
            mMvpView.delAllRecentlyWatch();
        }));
    }

    @Override
    public void delRecentlyWatch(String videoId) {
        addSubscrebe(mGreenDAOHelper.delWatchRecentlyByVideoidForRx(videoId).a(RxUtil.rxSchedulerHelper()).b(result -> {
                mMvpView.delRecentlyWatch(result);
        }));
    }

    @Override
    public void queryAllRecentlyWatch() {
        mMvpView.showLoading(true);
        // An empty history is emitted as-is and skips the favorites query. Otherwise the list goes
        // through queryFavsForRx before reaching the view.
        addSubscrebe(mGreenDAOHelper.queryAllWatchRecentlyForRx().a(history -> {
            if (history == null || history.size() <= 0) {
                return f_2.a(e -> {
                    if (e != null && !e.isCancelled()) {
                        e.onNext(history);
                        e.onComplete();
                    }
                }, a_2.BUFFER);
            }
            return mGreenDAOHelper.queryFavsForRx(history);
        }).a(RxUtil.rxSchedulerHelper()).a(result -> {
            // Non-empty results are reversed before display.
            if(result != null && result.size() > 0)
                Collections.reverse(result);
            mMvpView.showRecentlyWatch(result);
        }, e -> {
            // On error the view gets null and loading is hidden. On success loading is hidden only
            // at completion.
            mMvpView.showRecentlyWatch(null);
            mMvpView.showLoading(false);
            e.printStackTrace();
        }, () -> {
            mMvpView.showLoading(false);
        }));
    }
}
