/*
 * Checks the shared RxBus. Posted events reach only subscribers of their own class and are
 * delivered on the main looper, even when posted from another thread. A delayed post arrives only
 * once its full delay has passed. Every public static field of ResultEvent must hold a different
 * number. Subscriptions are collected and disposed after each test, because the bus outlives the
 * test.
 */
package com.welvelio.youtubemusic.rxbus;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {
    private final RxBus bus = RxBus.getDefault();
    /**
     * Every subscription is added here so tearDown can dispose it; otherwise it would keep
     * receiving posts from later tests on the same bus.
     */
    private final List<Disposable> subscriptions = new ArrayList<>();

    @Before
    public void setUp() {
        // Subscribe at once instead of on an io thread, so no post is sent before the subscription.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        for (Disposable subscription : subscriptions) {
            subscription.dispose();
        }
        RxJavaPlugins.reset();
    }

    @Test
    public void postReachesSubscribersOfItsTypeOnTheMainThread() throws Exception {
        List<ResultEvent> events = new ArrayList<>();
        List<Boolean> onMainThread = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        subscriptions.add(bus.toDefaultObservable(ResultEvent.class, event -> {
            events.add(event);
            onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
        }));
        // A String subscriber shows that posting a ResultEvent does not reach subscribers of other
        // classes.
        subscriptions.add(bus.toDefaultObservable(String.class, texts::add));

        ResultEvent event = new ResultEvent(3030);
        // Posting from a separate thread shows that delivery moves to the main looper; join makes
        // sure the post has happened before idling.
        Thread poster = new Thread(() -> bus.post(event));
        poster.start();
        poster.join();
        // Delivery waits on the main looper until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(event), events);
        // true means the consumer ran while the main looper was the current looper.
        assertEquals(Collections.singletonList(true), onMainThread);
        assertTrue(texts.isEmpty());
    }

    @Test
    public void postDelayedArrivesAfterItsDelay() {
        List<ResultEvent> events = new ArrayList<>();
        subscriptions.add(bus.toDefaultObservable(ResultEvent.class, events::add));

        ResultEvent event = new ResultEvent(3030);
        bus.postDelayed(event, 500);
        // At 499 ms the 500 ms delay has not passed, so nothing has arrived yet; one more
        // millisecond delivers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Collections.singletonList(event), events);
    }

    @Test
    public void eachEventCodeHasItsOwnNumber() throws Exception {
        // Receivers match on the number alone.
        Set<Integer> codes = new HashSet<>();
        for (Field field : ResultEvent.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                // codes.add returns false for a number already seen, so a shared code fails the
                // test with that field's name as the message.
                assertTrue(field.getName(), codes.add(field.getInt(null)));
            }
        }
    }
}
