/*
 * Checks the recently-watched presenter against the app's database and bus events. The fake view
 * records each callback as a short string in calls, so the whole sequence can be compared in one
 * assertion. The test stores two items, sends bus events before and after attaching the view, then
 * queries, deletes one item, changes a favourite state, queries again and deletes everything. It
 * finally checks that the database is empty.
 */
package com.welvelio.youtubemusic.presenter;

import android.os.Looper;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.bean.FavBean;
import com.welvelio.youtubemusic.bean.RecentlyWatchBean;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.presenter.contract.RecentlyWatchedContract;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecentlyWatchedPresenterTest {
    /**
     * Order matters here, because the final assertion compares the whole log as one string.
     */
    final List<String> calls = new ArrayList<>();
    RecentlyWatchedPresenter presenter;

    final RecentlyWatchedContract.MvpView view = new RecentlyWatchedContract.MvpView() {
        @Override
        public void showLoading(boolean show) {
            calls.add("loading " + show);
        }

        @Override
        public void showRecentlyWatch(List<RecentlyWatchBean> list) {
            StringBuilder shown = new StringBuilder("show");
            for (RecentlyWatchBean bean : list) {
                // Each shown item is written as its video id followed by its favourite flag, so
                // "b0" is b not favourited and "a1" is a favourited.
                shown.append(' ').append(bean.getVideoid()).append(bean.getIsFav());
            }
            calls.add(shown.toString());
        }

        @Override
        public void delAllRecentlyWatch() {
            calls.add("deleted all");
        }

        @Override
        public void delRecentlyWatch(boolean result) {
            calls.add("deleted " + result);
        }

        @Override
        public boolean updatePlayingMusic(String videoId) {
            calls.add("playing " + videoId);
            return true;
        }

        @Override
        public void changeFavState(String videoId, boolean isFav) {
            calls.add("fav " + videoId + " " + isFav);
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Detaching ends the presenter's subscriptions, and the reset removes the scheduler
        // override set in the test.
        presenter.detachView();
        RxJavaPlugins.reset();
    }

    @Test
    public void callsReachTheDatabaseAndTheView() {
        // With the trampoline, database calls finish on the calling thread, so the rows exist
        // before the presenter queries them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        GreenDAOHelper db = MusicApplication.getInstance().getApplicationComponent().greenDAOHelper();
        // subscribe() runs the returned Rx call; with the trampoline it finishes before the next
        // line.
        db.addWatchRecently(new RecentlyWatchBean("a", "A", "", "", 0, 0, "1:00", 0, "")).subscribe();
        db.addWatchRecently(new RecentlyWatchBean("b", "B", "", "", 0, 0, "1:00", 0, "")).subscribe();
        presenter = new RecentlyWatchedPresenter(db);
        // Playing-item events before a view is attached are skipped, and the bus keeps listening.
        RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SYN_MUSIC, "a"));
        RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_POP_UP_CLOSE));
        idle();
        // The view is attached only after the early events are processed, so those events must
        // produce no view calls, and the log starts empty.
        presenter.attachView(view);

        FavBean fav = new FavBean();
        fav.setVideoid("a");
        // The like event for a marks it as favourite, so the first query shows "b0 a1", with b
        // listed first.
        RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_MY_RECENTLY_LIKE, fav));
        idle();
        presenter.queryAllRecentlyWatch();
        idle();
        presenter.delRecentlyWatch("b");
        // The favourite-state event gives "fav a false" at the view, yet the later query still
        // shows "a1", so the event changes only the view and not the stored flag.
        RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SYN_MUSIC_FAV_STATE, "a", false));
        idle();
        presenter.queryAllRecentlyWatch();
        idle();
        presenter.delAllRecentlyWatch();
        idle();

        assertEquals("[loading true, show b0 a1, loading false, deleted true, fav a false,"
                + " loading true, show a1, loading false, deleted all]", calls.toString());
        // delAllRecentlyWatch also empties the stored table, not just the view.
        assertTrue(db.queryAllWatchRecentlyForRx().blockingFirst().isEmpty());
    }
}
