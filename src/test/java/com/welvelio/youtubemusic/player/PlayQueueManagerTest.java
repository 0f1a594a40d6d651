/*
 * Checks the singleton play queue through its public calls. setUp makes io scheduler work run in
 * place on the calling thread and collects the video id of each EVENT_CODE_SYN_MUSIC event posted
 * on the bus. It then initialises the queue and empties it. The first test traces the order and
 * the current item through adding, moving, deleting and replacing. The second saves a queue,
 * clears it, reads it back and checks that the current item and its position return.
 */
package com.welvelio.youtubemusic.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvelio.youtubemusic.bean.music.PlayMusicModel;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayQueueManagerTest {
    /**
     * The queue is one shared instance, so items left by an earlier test stay in it until setUp
     * calls clearAll.
     */
    private final PlayQueueManager queue = PlayQueueManager.getInstance();
    private final List<String> synced = new ArrayList<>();
    private Disposable disposable;

    @Before
    public void setUp() {
        // The trampoline runs io scheduler work on the calling thread, so queue work is done
        // before the next line runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        disposable = RxBus.getDefault().toObservable(ResultEvent.class)
                .subscribe(event -> {
                    if (event.event == ResultEvent.EVENT_CODE_SYN_MUSIC) {
                        synced.add((String) event.obj);
                    }
                });
        queue.init(RuntimeEnvironment.getApplication());
        // clearAll comes after init so each test starts with an empty queue whatever an earlier
        // test left in it.
        queue.clearAll();
    }

    @After
    public void tearDown() {
        // Runs any posts still waiting on the main looper while the subscription is live, before
        // it is disposed.
        shadowOf(Looper.getMainLooper()).idle();
        disposable.dispose();
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    private static PlayMusicModel video(String id) {
        PlayMusicModel model = new PlayMusicModel();
        model.setVideoId(id);
        model.setTitle("Video " + id);
        return model;
    }

    private List<String> queueIds() {
        List<String> ids = new ArrayList<>();
        for (PlayMusicModel model : queue.getAll()) {
            ids.add(model.getVideoId());
        }
        return ids;
    }

    @Test
    public void queueCallsKeepOrderAndCurrent() {
        queue.playNow(video("a"));
        queue.playNow(video("b"));
        queue.playNext(video("c"));
        queue.playNext(video("a"));
        queue.addToPlayQueue(video("d"));
        // As asserted: b is played last, so it is first and current; re-adding a with playNext
        // puts it right after b and ahead of c; addToPlayQueue appends d.
        assertEquals(Arrays.asList("b", "a", "c", "d"), queueIds());
        assertEquals("b", queue.getCurrent().getVideoId());

        // getNext moves from b to a and getPrevious moves back to b; a further getPrevious from
        // the first item wraps to the last item, d.
        assertEquals("a", queue.getNext(true).getVideoId());
        assertEquals("b", queue.getPrevious(true).getVideoId());
        assertEquals("d", queue.getPrevious(true).getVideoId());

        // Deleting the current item d leaves b as current, as the next assertion expects.
        queue.delete(queue.getCurrent());
        assertEquals(Arrays.asList("b", "a", "c"), queueIds());
        assertEquals("b", queue.getCurrent().getVideoId());

        // playAll replaces the whole queue, and its first item becomes current.
        queue.playAll(Arrays.asList(video("x"), video("y")));
        assertEquals(Arrays.asList("x", "y"), queueIds());
        assertEquals("x", queue.getCurrent().getVideoId());
    }

    @Test
    public void savedQueueComesBackThroughMusicReceiver() {
        queue.playAll(Arrays.asList(video("x"), video("y"), video("z")));
        queue.getNext(true);
        shadowOf(Looper.getMainLooper()).idle();
        // playAll makes x current and getNext moves to y; one sync event per change arrives once
        // the main looper is idled.
        assertEquals(Arrays.asList("x", "y"), synced);

        // Each step is followed by an idle, because results arrive through the main looper;
        // clearAll between save and read shows the restored items come from saved data.
        queue.saveData();
        shadowOf(Looper.getMainLooper()).idle();
        queue.clearAll();
        queue.readLocalData();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("x", "y", "z"), queueIds());
        assertEquals("y", queue.getCurrent().getVideoId());
        // Position 1 is y's index in the restored list x, y, z.
        assertEquals(1, queue.getCurrentPosition());
    }
}
