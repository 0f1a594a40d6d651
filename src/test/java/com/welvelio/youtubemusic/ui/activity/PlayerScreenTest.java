/*
 * Drives the player screen, its queue dialog, the equalizer screen and the song menu against a
 * running player service. setUp adds three songs to the media store that DeviceHost supplies, with
 * files in a temporary folder and a lyric file only for the first song. It records every bus event
 * code, starts the service, queues all three songs from the first, and pauses at 0 before building
 * the screen. The click helper runs the player's pending tasks and then the main looper, so
 * service work is done before the screen is checked. Tests assert on views, database rows, bus
 * codes and started intents.
 */
package com.welvelio.youtubemusic.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.media.audiofx.BassBoost;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.DeviceHost;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.bean.PlayListModel;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.module.cutter.activity.RingdroidEditActivity;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.newplayer.PlayerHost;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;
import com.welvelio.youtubemusic.newplayer.data.LocalMusicData;
import com.welvelio.youtubemusic.newplayer.service.PlayerService;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.dialog.LocalMusicMenuDialog;
import com.welvelio.youtubemusic.ui.dialog.PlayListEditDialog;
import com.welvelio.youtubemusic.ui.dialog.PlayerMusicListDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The player screen, its queue dialog, the equalizer screen and the song menu, on a running player
 * service, the app's database and a media store the host supplies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerScreenTest.BassBoosts.class)
public class PlayerScreenTest {
    /**
     * 60000 ms is one minute, which the screen shows as "01:00".
     */
    private static final int DURATION = 60000;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private DeviceHost.MediaStoreProvider media;
    private ServiceController<PlayerService> service;
    private GreenDAOHelper dao;
    private final List<LocalMusicModel> songs = new ArrayList<>();
    /**
     * Records the code of every ResultEvent on the bus, which tests check with contains.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private Disposable eventDisposable;
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        media = DeviceHost.MediaStoreProvider.install();
        dao = MusicApplication.getInstance().getApplicationComponent().greenDAOHelper();
        for (int i = 1; i <= 3; i++) {
            File file = new File(folder.getRoot(), "song" + i + ".mp3");
            LocalMusicModel model = new LocalMusicModel();
            model.setSongId(media.addSong("Song " + i, "Album " + i, "Artist " + i, file, DURATION));
            model.setSongName("Song " + i);
            model.setArtistName("Artist " + i);
            model.setAlbumName("Album " + i);
            // Album ids run 1 to 3, so the song at index 1 has album id 2, as the album-menu test
            // expects.
            model.setAlbumId(i);
            model.setData(file.getAbsolutePath());
            model.setDuration(DURATION);
            model.setAlbumData(new File(folder.getRoot(), "cover" + i + ".jpg").getAbsolutePath());
            songs.add(model);
        }
        try (FileWriter lrc = new FileWriter(new File(folder.getRoot(), "song1.lrc"))) {
            // The lyric lines are out of time order, and one line carries two time tags, so the
            // screen must sort lines by time rather than by file order.
            lrc.write("[ti:Song 1]\n[00:10.00]Second line\n[00:01.50]First line\n[00:20.00][00:30.00]Chorus\n");
        }
        eventDisposable = RxBus.getDefault().toObservable(ResultEvent.class).subscribe(e -> events.add(e.event));
        // Order matters: the music data is initialised, the service is started, then the songs are
        // queued, paused and sought. runTasks settles that work before the screen is built, so the
        // screen opens on Song 1, paused at 0.
        LocalMusicData.getInstance().initData();
        service = PlayerHost.start(app);
        PlayerFeatureHelper.getInstance().playNowLocalMusic(new ArrayList<>(songs), 0);
        PlayerFeatureHelper.getInstance().pause(true);
        PlayerFeatureHelper.getInstance().seekTo(0);
        PlayerHost.runTasks();
        controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() throws Exception {
        PlayerHost.runTasks();
        controller.destroy();
        service.destroy();
        Glide.tearDown();
        eventDisposable.dispose();
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Player tasks run before the main looper, so screen updates that follow service work are in
     * place before the caller checks them.
     */
    private void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        PlayerHost.runTasks();
        idle();
    }

    private long current() {
        return PlayerFeatureHelper.getInstance().getCurrentLocalMusic().getSongId();
    }

    private String text(int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A down and an up at the same point and time form a tap at x = 10 and the given y.
     */
    private void tap(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void showsTheSongAndItsLyricsAndControlsPlayback() throws Exception {
        View decor = activity.getWindow().getDecorView();
        assertEquals("Song 1", text(R.id.tv_music_name));
        assertEquals("Artist 1", text(R.id.tv_artists_name));
        // The lyric view's tag holds the lyric path, the .lrc beside the song's file.
        assertEquals(new File(folder.getRoot(), "song1.lrc").getPath(), activity.mLyricView.getTag(R.id.filepath));
        PlayerFeatureHelper.getInstance().requestPlayerState();
        PlayerHost.runTasks();
        assertEquals("01:00", text(R.id.tv_total_time));

        // The lines are sorted by time; at 0 s the first line is centred, the one below is 10 s.
        View lyric = activity.mLyricView;
        // Two rows of 16 scaled pixels make one line step; for example, at a scaled density of 1
        // the tap lands 32 px below the centre, on the 10 s line.
        float lineHeight = 2 * 16 * app.getResources().getDisplayMetrics().scaledDensity;
        tap(lyric, lyric.getHeight() / 2f + lineHeight);
        PlayerHost.runTasks();
        PlayerFeatureHelper.getInstance().requestPlayerState();
        PlayerHost.runTasks();
        // Tapping a lyric line seeks to its time, so the bar reads 10000 ms and the clock "00:10".
        assertEquals(10000, activity.mSeekBar.getProgress());
        assertEquals("00:10", text(R.id.tv_current_time));

        SeekBar seekBar = activity.mSeekBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(30000);
        // The bar is moved the way a drag does, with start, progress and stop, and the seek
        // follows the stop.
        listener.onStopTrackingTouch(seekBar);
        PlayerHost.runTasks();
        PlayerFeatureHelper.getInstance().requestPlayerState();
        PlayerHost.runTasks();
        assertEquals(30000, seekBar.getProgress());

        click(decor, R.id.iv_play_state);
        // Level 1 after the first click means playing, since setUp left the player paused; the
        // second click returns to level 0.
        assertEquals(1, activity.mIvPlayState.getDrawable().getLevel());
        click(decor, R.id.iv_play_state);
        assertEquals(0, activity.mIvPlayState.getDrawable().getLevel());

        click(decor, R.id.iv_play_next);
        // Next moves to the song at index 1 and the title follows; back returns to index 0.
        assertEquals(songs.get(1).getSongId(), current());
        assertEquals("Song 2", text(R.id.tv_music_name));
        click(decor, R.id.iv_play_back);
        assertEquals(songs.get(0).getSongId(), current());
        assertEquals("Song 1", text(R.id.tv_music_name));

        click(decor, R.id.iv_setting);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("localMusic") instanceof LocalMusicMenuDialog);
        click(decor, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenOpenedWithNoSongFollowsTheSongThatThenPlays() throws Exception {
        // The screen is rebuilt with an empty queue, and a song starts only afterwards, so the
        // screen must pick up a song that begins while it is open.
        controller.destroy();
        PlayerFeatureHelper.getInstance().clearAll();
        PlayerHost.runTasks();
        controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        activity = controller.get();
        PlayerFeatureHelper.getInstance().playNowLocalMusic(new ArrayList<>(songs), 1);
        PlayerHost.runTasks();
        PlayerFeatureHelper.getInstance().requestPlayerState();
        PlayerHost.runTasks();
        // The tag names song2.lrc although no such file was written, so it is derived from the
        // song's path whether or not the file exists.
        assertEquals(new File(folder.getRoot(), "song2.lrc").getPath(), activity.mLyricView.getTag(R.id.filepath));
        assertEquals(1, activity.mIvPlayState.getDrawable().getLevel());
    }

    @Test
    public void loopModeGoesThroughItsThreeStates() throws Exception {
        assertEquals(0, activity.mIvLoopModel.getDrawable().getLevel());
        String[] toasts = {"Single loop", "Shuffle play", "List play"};
        for (int i = 0; i < 3; i++) {
            click(activity.getWindow().getDecorView(), R.id.iv_loop_model);
            // Three clicks step the mode 1, 2, 0, with the stored setting, the icon level and a
            // toast for each.
            assertEquals((i + 1) % 3, AppSetting.canLoopModelFeature());
            assertEquals((i + 1) % 3, activity.mIvLoopModel.getDrawable().getLevel());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void favouriteToggleReachesTheFavouritesList() throws Exception {
        click(activity.getWindow().getDecorView(), R.id.iv_favorite);
        // The first click stores the favourite, raises the icon to level 1 and posts code 1003;
        // the second empties the favourites list.
        assertTrue(dao.queryLocalSongFav(songs.get(0).getSongId()).blockingFirst());
        assertEquals(1, activity.mIvFavorite.getDrawable().getLevel());
        assertTrue(events.contains(1003));
        click(activity.getWindow().getDecorView(), R.id.iv_favorite);
        assertTrue(dao.queryAllLocalFav().blockingFirst().isEmpty());
        assertEquals(0, activity.mIvFavorite.getDrawable().getLevel());
    }

    @Test
    public void queueDialogPlaysDeletesAndClears() throws Exception {
        click(activity.getWindow().getDecorView(), R.id.iv_play_list);
        PlayerMusicListDialog dialog = activity.mPlayerMusicListDialog;
        ListView list = dialog.getView().findViewById(R.id.lv_queue);
        // Measure and layout make the list create its row views; without them getChildAt would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 400, 1000);
        assertEquals(3, list.getCount());

        // Clicking row 2 plays the third song.
        list.performItemClick(list.getChildAt(2), 2, 2);
        PlayerHost.runTasks();
        assertEquals(songs.get(2).getSongId(), current());

        // Deleting the first row removes it from both the player's queue and the list.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        PlayerHost.runTasks();
        assertEquals(2, PlayerFeatureHelper.getInstance().getLocalMusicAll().size());
        assertEquals(2, list.getCount());

        dialog.getView().findViewById(R.id.tv_clear_all).performClick();
        PlayerHost.runTasks();
        assertTrue(PlayerFeatureHelper.getInstance().getLocalMusicAll().isEmpty());
        // Clearing everything also closes the dialog, and the screen drops its reference to it.
        assertNull(activity.mPlayerMusicListDialog);
    }

    /** The device's bass boosts: each one the app makes, the last made last. */
    @Implements(BassBoost.class)
    public static class BassBoosts extends ShadowAudioEffect {
        /**
         * Static, so it holds every bass boost made during the run; lastBassBoost reads only its
         * end.
         */
        static final List<BassBoost> made = new ArrayList<>();
        @RealObject
        BassBoost bassBoost;

        @Implementation
        protected void __constructor__(int priority, int audioSession) {
            made.add(bassBoost);
            Shadow.invokeConstructor(BassBoost.class, bassBoost, ClassParameter.from(int.class, priority),
                    ClassParameter.from(int.class, audioSession));
        }
    }

    private static BassBoost lastBassBoost() {
        // Throws if no bass boost has been made yet.
        return BassBoosts.made.get(BassBoosts.made.size() - 1);
    }

    @Test
    public void equalizerValuesReachThePlayerAndAreAppliedAgainWhenItRestarts() throws Exception {
        click(activity.getWindow().getDecorView(), R.id.iv_equalizer);
        // The equalizer button starts EqualizerActivity, and the test builds it from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<EqualizerActivity> equalizer = Robolectric.buildActivity(EqualizerActivity.class, intent).setup();
        assertTrue(((ViewGroup) equalizer.get().findViewById(R.id.ll_bands)).getChildCount() > 0);
        ((CompoundButton) equalizer.get().findViewById(R.id.sw_eq_enable)).setChecked(true);
        SeekBar bass = equalizer.get().findViewById(R.id.sb_bass);
        bass.setProgress(600);
        // setProgress alone is not a touch, so the test ends tracking by hand; the enabled switch
        // and strength 600 then reach the player's bass boost.
        shadowOf(bass).getOnSeekBarChangeListener().onStopTrackingTouch(bass);
        BassBoost bassBoost = lastBassBoost();
        assertTrue(bassBoost.getEnabled());
        assertEquals(600, bassBoost.getRoundedStrength());
        equalizer.destroy();

        // A new player makes new effects with the kept values; the screen shows the same values.
        service.destroy();
        service = PlayerHost.start(app);
        assertNotSame(bassBoost, lastBassBoost());
        assertTrue(lastBassBoost().getEnabled());
        assertEquals(600, lastBassBoost().getRoundedStrength());
        equalizer = Robolectric.buildActivity(EqualizerActivity.class).setup();
        assertEquals(600, ((SeekBar) equalizer.get().findViewById(R.id.sb_bass)).getProgress());
        assertTrue(((CompoundButton) equalizer.get().findViewById(R.id.sw_eq_enable)).isChecked());
        equalizer.destroy();
    }

    private LocalSongBean bean(int index) {
        return LocalMusicConvert.convert(songs.get(index));
    }

    /**
     * The menu as a song row of the lists opens it.
     */
    private View menu(LocalMusicMenuDialog.Builder builder, LocalSongBean song) {
        // Every row is turned on, and idling lets the dialog fragment be added before it is looked
        // up by tag.
        builder.playMusicModel(song).isShowAlbum(true).isShowArtists(true).isShowFavorite(true)
                .isShowDelete(true).isShowCutRing(true).isFindLyrics(true).isShowFindOnYoutube(true)
                .isSearchArtist(true).isSearchTitle(true).build().showDialog();
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("localMusic").getView();
    }

    private View menu(LocalSongBean song) {
        return menu(new LocalMusicMenuDialog.Builder(activity.getSupportFragmentManager()), song);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void songMenuFavouriteShareCutArtistAndAlbum() throws Exception {
        LocalSongBean song = bean(1);
        click(menu(song), R.id.ll_favorite);
        assertTrue(dao.queryLocalSongFav(song.songId).blockingFirst());
        assertTrue(events.contains(3021));

        click(menu(song), R.id.ll_share);
        // The started intent wraps the real one, an ACTION_SEND whose stream is the song's media
        // store content URI.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + song.songId,
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        click(menu(song), R.id.ll_cutRing);
        Intent cut = started();
        assertEquals(RingdroidEditActivity.class.getName(), cut.getComponent().getClassName());
        // The ringtone cutter gets the song's file path in the "Path" extra.
        assertEquals(song.data, cut.getStringExtra("Path"));

        click(menu(song), R.id.lin_artist);
        Intent artist = started();
        assertEquals(LocalArtistsDetailActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("Artist 2", artist.getStringExtra("name"));

        click(menu(song), R.id.lin_album);
        Intent album = started();
        assertEquals(LocalAlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        // Album id 2 comes from the song at index 1 in setUp.
        assertEquals(2, album.getIntExtra("data_id", 0));
    }

    @Test
    public void songMenuSearchesOpenTheBrowser() throws Exception {
        int[] rows = {R.id.ll_search_title, R.id.ll_search_album, R.id.ll_search_artist, R.id.ll_find_lyrics,
                R.id.lin_find_lyric, R.id.ll_find_on_youtube};
        String[] queries = {"song Song 2", "album Album 2", "artist Artist 2", "Song 2 lyrics",
                "Artist 2  Song 2 lyrics", "Song 2"};
        for (int i = 0; i < rows.length; i++) {
            // A fresh menu is opened for each row, with the album search also enabled.
            View menu = menu(new LocalMusicMenuDialog.Builder(activity.getSupportFragmentManager()).isSearchAlbum(true), bean(1));
            assertEquals(View.VISIBLE, menu.findViewById(rows[i]).getVisibility());
            click(menu, rows[i]);
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The last row, find on YouTube, carries its query as "search_query"; the others use
            // "q".
            String query = intent.getData().getQueryParameter(i == 5 ? "search_query" : "q");
            assertEquals(queries[i], query);
        }
        // The song rows' menu, which does not ask for the album search, hides it.
        assertEquals(View.GONE, menu(bean(1)).findViewById(R.id.ll_search_album).getVisibility());
    }

    @Test
    public void songMenuSetsTheRingtoneOnlyWithTheSettingsGrant() throws Exception {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // With the write-settings grant refused, the ringtone stays unset and the app opens the
        // system screen for granting it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        click(menu(bean(1)), R.id.ll_ring);
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // With the grant allowed, the default ringtone becomes the song's content URI and exactly
        // one media row is flagged as ringtone.
        click(menu(bean(1)), R.id.ll_ring);
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + songs.get(1).getSongId(),
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).toString());
        assertEquals(1, media.count("is_ringtone=1"));
    }

    /**
     * The confirmation dialog is found by its simple class name; its right button confirms.
     */
    private void confirmDelete() throws Exception {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals("SimpleMusicDialog")) {
                click(fragment.getView(), R.id.tv_dialog_right);
            }
        }
    }

    @Test
    public void songMenuDeletesTheFileAfterConfirmation() throws Exception {
        LocalSongBean song = bean(1);
        // The song is made a favourite first, so the test can check that deleting it also removes
        // the favourite.
        dao.addLocalFavorite(song).blockingFirst();
        click(menu(song), R.id.lin_delete);
        // The menu click only asks; the media row is still there until the deletion is confirmed.
        assertEquals(1, media.count("_id=" + song.songId));
        confirmDelete();
        PlayerHost.runTasks();
        // After confirming, the media row and the file are gone, code 3030 is posted, the
        // favourite is removed, and no queued song has this id.
        assertEquals(0, media.count("_id=" + song.songId));
        assertFalse(new File(song.data).exists());
        assertTrue(events.contains(3030));
        assertFalse(dao.queryLocalSongFav(song.songId).blockingFirst());
        for (LocalMusicModel model : PlayerFeatureHelper.getInstance().getLocalMusicAll()) {
            assertTrue(model.getSongId() != song.songId);
        }
    }

    @Test
    public void songMenuAddsToAPlaylistAndRemovesFromIt() throws Exception {
        PlayListModel playlist = new PlayListModel();
        playlist.setName("Road");
        long playlistId = dao.addPlaylist(playlist);
        LocalSongBean song = bean(2);
        click(menu(song), R.id.ll_add_Playlist);
        Fragment add = activity.getSupportFragmentManager().findFragmentByTag("addPlayList");
        ListView list = add.getView().findViewById(R.id.lv_playlist);
        // A null view at position 0 picks the first playlist in the list, the one just added.
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals(1, dao.queryPlaylistSongsCount(playlistId));
        assertTrue(events.contains(1039));

        click(menu(song), R.id.ll_add_Playlist);
        add = activity.getSupportFragmentManager().findFragmentByTag("addPlayList");
        // New playlist opens the playlist editing dialog under the tag "playListEdit".
        click(add.getView(), R.id.tv_new_playlist);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("playListEdit") instanceof PlayListEditDialog);

        // In playlist mode, delete removes the song from the playlist after confirmation, while
        // its media row stays.
        View menu = menu(new LocalMusicMenuDialog.Builder(activity.getSupportFragmentManager())
                .isDeleteMusicFromPlaylist(true).setLocalPlayListType("CommonList").setPlaylistId(playlistId), song);
        click(menu, R.id.lin_delete);
        confirmDelete();
        assertEquals(0, dao.queryPlaylistSongsCount(playlistId));
        assertTrue(events.contains(4002));
        assertEquals(1, media.count("_id=" + song.songId));
    }
}
