/*
 * Each test starts PlayerService through PlayerHost and drives the player from a screen-side entry
 * point: PlayerFeatureHelper calls, RxBus events, the foreground notification's buttons,
 * MediaSessionCallback or system broadcasts. It then drains the task queue with runTasks. Results
 * are read from the helper's queue and current song, and from the PlayerInfo in the newest 2005
 * event, since setUp collects every ResultEvent into events. setUp also runs io-scheduler work on
 * the calling thread and gives four song paths a 10 s length. tearDown drains the queue, destroys
 * the service and undoes the subscription and the scheduler hook.
 */
package com.welvelio.youtubemusic.newplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalRecentlyModel;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.newplayer.data.LocalMusicData;
import com.welvelio.youtubemusic.newplayer.model.PlayerInfo;
import com.welvelio.youtubemusic.newplayer.players.LocalMusicPlayer;
import com.welvelio.youtubemusic.newplayer.service.PlayerService;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.activity.MainActivity;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The player from the screens' calls (PlayerFeatureHelper, RxBus 2101-2104) through the task loop,
 * the service's binder and PlayerManager to the MediaPlayer. The host supplies the media info of
 * the song files and hands the service's binder to the helper's connection.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Length in ms of every test song, both in the shadow media info and in the models; idling the
     * main looper this long lets a playing track reach its end.
     */
    private static final int DURATION = 10000;

    private Application app;
    private ServiceController<PlayerService> serviceController;
    /**
     * Thread-safe list: runTasks waits on a latch counted down by the task loop, so events can be
     * added off the test thread while the test reads the list.
     */
    private final List<ResultEvent> events = new CopyOnWriteArrayList<>();
    private Disposable eventDisposable;
    private PlayerFeatureHelper helper;

    @Before
    public void setUp() {
        // Trampoline runs io work at once on the subscribing thread, so loads such as the saved
        // queue finish before the assertions; one test swaps in a TestScheduler instead.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        // Registers a 10 s length for song1.mp3 to song4.mp3, the only files the shadow
        // MediaPlayer can open here.
        for (int id = 1; id <= 4; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path(id)),
                    new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
        eventDisposable = RxBus.getDefault().toObservable(ResultEvent.class).subscribe(events::add);
        LocalMusicData.getInstance().initData();
        helper = PlayerFeatureHelper.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        // Drains queued player tasks before the service is destroyed.
        runTasks();
        if (serviceController != null) {
            serviceController.destroy();
        }
        eventDisposable.dispose();
        // Removes the hook, so the scheduler change ends with this test.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    private void startPlayer() {
        serviceController = PlayerHost.start(app);
        // Runs the main-thread work posted while the service was created and bound.
        shadowOf(Looper.getMainLooper()).idle();
        // Forgets the start-up service intents, so getNextStartedService in clickNotification
        // returns the intent of the clicked button.
        shadowOf(app).clearStartedServices();
    }

    private void runTasks() throws InterruptedException {
        PlayerHost.runTasks();
    }

    private static String path(long id) {
        return "/sdcard/Music/song" + id + ".mp3";
    }

    private static List<LocalMusicModel> songs(long... ids) {
        List<LocalMusicModel> list = new ArrayList<>();
        for (long id : ids) {
            LocalMusicModel model = new LocalMusicModel();
            model.setSongId(id);
            model.setSongName("Song " + id);
            model.setArtistName("Artist");
            model.setAlbumName("Album");
            model.setData(path(id));
            model.setAlbumData("content://media/external/audio/albumart/" + id);
            model.setDuration(DURATION);
            list.add(model);
        }
        return list;
    }

    private PlayerInfo lastInfo() {
        // Scans newest first for a 2005 event and returns its PlayerInfo, or null when none was
        // posted, in which case assertPlaying fails with a NullPointerException.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).event == 2005) {
                return (PlayerInfo) events.get(i).obj;
            }
        }
        return null;
    }

    private List<Long> queueIds() {
        List<Long> ids = new ArrayList<>();
        for (LocalMusicModel model : helper.getLocalMusicAll()) {
            ids.add(model.getSongId());
        }
        return ids;
    }

    /**
     * The helper and the last published state must agree on the song, and it must be playing.
     */
    private void assertPlaying(long songId) {
        assertEquals(songId, helper.getCurrentLocalMusic().getSongId());
        assertEquals(songId, lastInfo().getSongId());
        assertTrue(lastInfo().isPlaying());
    }

    private static List<Long> ids(long... ids) {
        List<Long> list = new ArrayList<>();
        for (long id : ids) {
            list.add(id);
        }
        return list;
    }

    @Test
    public void restoresSavedQueueAtStartAndPlaysIt() throws Exception {
        // Saved queue 1, 2, 3 at position 1 with player type 3, as a previous run would leave
        // them.
        SharedPreferencesUtil.setUserDefaultString(app, "player_service_play_list", new Gson().toJson(songs(1, 2, 3)));
        SharedPreferencesUtil.setUserDefaultInteger(app, "player_play_list_position", 1);
        SharedPreferencesUtil.setUserDefaultInteger(app, "last_open_player_type", 3);

        startPlayer();

        assertEquals(ids(1, 2, 3), queueIds());
        ResultEvent restored = null;
        for (ResultEvent event : events) {
            if (event.event == 2010) {
                restored = event;
            }
        }
        // The newest 2010 event carries 771 and the song at saved index 1, which is song 2;
        // nothing plays until play is pressed.
        assertEquals(771, restored.extraInt);
        assertEquals(2, ((PlayerInfo) restored.obj).getSongId());
        assertFalse(lastInfo().isPlaying());

        helper.play(true);
        runTasks();
        assertPlaying(2);
    }

    @Test
    public void playPressedWhileTheSavedQueueLoadsStartsItOnceLoaded() throws Exception {
        // The TestScheduler holds the saved-queue load until triggerActions, so play is pressed
        // while the queue is still loading.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        SharedPreferencesUtil.setUserDefaultString(app, "player_service_play_list", new Gson().toJson(songs(1, 2)));
        SharedPreferencesUtil.setUserDefaultInteger(app, "last_open_player_type", 3);
        startPlayer();

        helper.play(true);
        runTasks();
        // Running the held load and then the main looper starts the queue; with no saved position,
        // song 1 plays.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaying(1);
    }

    @Test
    public void playsListNowAtIndexPausesSeeksAndRecordsRecentlyPlayed() throws Exception {
        startPlayer();

        // Event 2101 plays a list now from the given index: index 1 is song 2, and the player type
        // becomes 3.
        RxBus.getDefault().post(new ResultEvent(2101, songs(1, 2, 3), 1));
        runTasks();
        assertPlaying(2);
        assertEquals(3, helper.getPlayerType());

        helper.pause(true);
        runTasks();
        assertFalse(lastInfo().isPlaying());
        // Seek while paused; play then resumes from 4000 ms.
        helper.seekTo(4000);
        runTasks();
        helper.play(true);
        runTasks();
        assertTrue(lastInfo().isPlaying());
        assertEquals(4000, lastInfo().getCurrentTime());

        boolean recorded = false;
        // Song 2 must appear among the songs recently played within one day.
        for (LocalRecentlyModel recent : new GreenDAOHelper(app).queryLocalRecently(TimeUnit.DAYS.toMillis(1))) {
            recorded |= recent.getSongId() == 2;
        }
        assertTrue(recorded);
    }

    @Test
    public void nextPreviousAndTrackEndFollowTheLoopMode() throws Exception {
        startPlayer();
        helper.playNowLocalMusic(songs(1, 2, 3), 0);
        runTasks();

        // The loop mode is both saved in AppSetting and passed to the helper.
        AppSetting.switchLoopModelFeature(LocalMusicData.LOOP_MODEL_ALL);
        helper.changeLoopModel(LocalMusicData.LOOP_MODEL_ALL);
        helper.next(true);
        runTasks();
        assertPlaying(2);
        // Two previous steps from song 2 go to 1 and then wrap to 3, the end of the queue.
        helper.previous(true);
        helper.previous(true);
        runTasks();
        assertPlaying(3);
        // Idling a full track lets song 3 end; with loop-all, playback wraps to song 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION));
        assertPlaying(1);

        AppSetting.switchLoopModelFeature(LocalMusicData.LOOP_MODEL_SINGLE);
        helper.changeLoopModel(LocalMusicData.LOOP_MODEL_SINGLE);
        // In single mode an explicit next still moves on, from 1 to 2, but a track that ends
        // starts again.
        helper.next(true);
        runTasks();
        assertPlaying(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION));
        assertPlaying(2);

        AppSetting.switchLoopModelFeature(LocalMusicData.LOOP_MODEL_RANDOM);
        helper.changeLoopModel(LocalMusicData.LOOP_MODEL_RANDOM);
        // Random order cannot be predicted, so only a playing song from the queue is checked.
        helper.next(true);
        runTasks();
        assertTrue(lastInfo().isPlaying());
        assertTrue(queueIds().contains(helper.getCurrentLocalMusic().getSongId()));
    }

    @Test
    public void queueEditsReachThePlayer() throws Exception {
        startPlayer();
        helper.playNowLocalMusic(songs(1, 2, 3), 0);
        runTasks();

        // clickPlay takes a queue index: index 2 is song 3.
        helper.clickPlay(2);
        runTasks();
        assertPlaying(3);
        // Deleting index 0 removes song 1 and leaves song 3 playing.
        helper.delete(0);
        runTasks();
        assertEquals(ids(2, 3), queueIds());
        assertPlaying(3);

        // Event 2102 appends songs at the end and event 2103 inserts them at the front; neither
        // changes the current song.
        RxBus.getDefault().post(new ResultEvent(2102, songs(4), 0));
        runTasks();
        assertEquals(ids(2, 3, 4), queueIds());
        RxBus.getDefault().post(new ResultEvent(2103, songs(1), 0));
        runTasks();
        assertEquals(ids(1, 2, 3, 4), queueIds());
        assertPlaying(3);

        // A song deleted from the device leaves the queue, and the next one plays.
        helper.deleteLocal(3);
        runTasks();
        // deleteLocal takes a song id, not an index: index 3 would be song 4, yet song 3 is the
        // one removed.
        assertEquals(ids(1, 2, 4), queueIds());
        assertPlaying(4);

        // Event 2104 replaces the whole queue and plays its first song.
        RxBus.getDefault().post(new ResultEvent(2104, songs(2, 3), 0));
        runTasks();
        assertEquals(ids(2, 3), queueIds());
        assertPlaying(2);

        // Cleared so the 2006 event found below can only come from clearAll.
        events.clear();
        helper.clearAll();
        runTasks();
        assertTrue(queueIds().isEmpty());
        assertNull(helper.getCurrentLocalMusic());
        assertFalse(LocalMusicPlayer.getInstance().isPlaying());
        assertEquals(-1, helper.getPlayerType());
        boolean closed = false;
        for (ResultEvent event : events) {
            closed |= event.event == 2006;
        }
        assertTrue(closed);
    }

    private void clickNotification(int viewId) throws Exception {
        // Inflates the last foreground notification's RemoteViews into a new layout and clicks the
        // view, which starts the service with that button's intent. The intent is then delivered
        // through startCommand and its main-thread work is run.
        Notification notification = shadowOf(serviceController.get()).getLastForegroundNotification();
        View views = notification.contentView.apply(app, new FrameLayout(app));
        views.findViewById(viewId).performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        serviceController.withIntent(intent).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationHeadsetMediaSessionAndButtonsReachThePlayer() throws Exception {
        startPlayer();
        helper.playNowLocalMusic(songs(1, 2, 3), 0);
        runTasks();

        // The notification body opens MainActivity.
        shadowOf(serviceController.get()).getLastForegroundNotification().contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The play-state button toggles: the first click pauses, the second resumes song 1.
        clickNotification(R.id.video_play_state);
        assertFalse(lastInfo().isPlaying());
        clickNotification(R.id.video_play_state);
        assertPlaying(1);
        clickNotification(R.id.video_play_next);
        assertPlaying(2);
        clickNotification(R.id.video_play_back);
        assertPlaying(1);
        // Close pauses playback and marks the notification closed.
        clickNotification(R.id.video_close);
        assertFalse(lastInfo().isPlaying());
        assertTrue(LocalMusicPlayer.getInstance().isCloseNotification());

        // Media session calls take effect once the main looper idles, without runTasks; skip next
        // moves from song 1 to 2.
        MediaSessionCallback session = new MediaSessionCallback(SystemMusicDataHelper.getInstance());
        session.onSkipToNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaying(2);
        session.onPause();
        // Seek while paused; play resumes at 3000 ms.
        session.onSeekTo(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lastInfo().isPlaying());
        session.onPlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaying(2);
        assertEquals(3000, lastInfo().getCurrentTime());
        session.onSkipToPrevious();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaying(1);

        // Audio becoming noisy, as when headphones are unplugged, pauses playback.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        runTasks();
        assertFalse(lastInfo().isPlaying());

        // A media-button next key press moves from song 1 to 2.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        shadowOf(Looper.getMainLooper()).idle();
        runTasks();
        assertPlaying(2);
    }
}
