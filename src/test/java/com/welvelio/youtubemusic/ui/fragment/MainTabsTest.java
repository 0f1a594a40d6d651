/*
 * Drives the main screen's tabs under Robolectric and checks what each one shows and does against
 * the media store that DeviceHost installs and the app's GreenDAO database. Each test starts
 * MainActivity on one tab, then reads row texts from RecyclerView view holders, clicks views and
 * checks visibility, row order, toasts, saved preferences, started intents or database rows. The
 * click helper calls DeviceHost.settle after every click, so each assertion runs after the work
 * the click posted. setUp gives each test a newly installed store and re-arms ButterKnife's click
 * debounce; tearDown drops RxJava scheduler hooks and destroys the activities and any player
 * service a test started.
 */
package com.welvelio.youtubemusic.ui.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.welvelio.youtubemusic.DeviceHost;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.newplayer.PlayerHost;
import com.welvelio.youtubemusic.newplayer.service.PlayerService;
import com.welvelio.youtubemusic.ui.activity.LocalSongsActivity;
import com.welvelio.youtubemusic.ui.activity.MainActivity;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The four tabs of the main screen on the host's media store (DeviceHost.SONGS: Autumn Leaves and
 * Blue Train on Blue Album by Miles, Cantaloupe Island on Empyrean Isles by Herbie) and the app's
 * database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class MainTabsTest {
    /**
     * Tests change this store's database to shape what the tabs read: they insert a row, delete
     * every row, or redefine the artist view.
     */
    DeviceHost.MediaStoreProvider store;
    /**
     * Only the shuffle test starts the player service; every other test leaves this null.
     */
    ServiceController<PlayerService> player;

    @Before
    public void setUp() throws Exception {
        DeviceHost.grantStorage();
        store = DeviceHost.installMediaStore();
        // ButterKnife's click debounce is one static flag, re-enabled by a post that an earlier
        // test may have left unrun.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the target is null. If it were left false, this test's first
        // performClick would be dropped by the debounce.
        enabled.set(null, true);
    }

    @After
    public void tearDown() {
        // Removes the io scheduler handler that the shuffle test installs, so later tests get the
        // real io scheduler again.
        RxJavaPlugins.reset();
        DeviceHost.destroyAll();
        if (player != null) {
            player.destroy();
        }
    }

    /**
     * The tab index travels in the "currentPagerItem" extra; in these tests 0 is playlists, 1
     * songs, 2 artists and 3 albums.
     */
    static MainActivity open(int tab) {
        MainActivity activity = DeviceHost.start(MainActivity.class, new Intent().putExtra("currentPagerItem", tab));
        DeviceHost.settle();
        return activity;
    }

    /**
     * Returns the view of the first fragment of this type that the activity's fragment manager
     * holds; with none, it fails with an AssertionError named after the class, such as
     * "LocalArtistsFragment".
     */
    static View tab(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The texts of the views with this id in the list's rows, in adapter order. */
    static List<String> texts(View root, int listId, int id) {
        RecyclerView list = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows that have no view holder because they are not laid out are skipped, so the
            // result can be shorter than the adapter's item count.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView text = holder == null ? null : holder.itemView.findViewById(id);
            // Rows that lack this id are skipped as well. On the songs tab, for example,
            // song_title gives three entries and tv_all_num gives only "3 songs", from the single
            // row that carries it.
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /**
     * Throws if the id is missing (null) or names a view that is not a TextView
     * (ClassCastException).
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        // Settling after the click lets dialogs, popups and reloads that the click posted finish
        // before the caller reads views.
        view.performClick();
        DeviceHost.settle();
    }

    static View dialog(MainActivity activity, String tag) {
        // The tag is the one the dialog was shown with; if no fragment has it, this throws a
        // NullPointerException.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    static View popup() {
        // Robolectric keeps the latest popup window shown in the whole application, so this must
        // run right after the click that opens the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void shuffleQueuesEverySongAndThePlaylistsTabCountsTheGroups() throws Exception {
        // The tabs' background reads run at once, when their refresh runs on the main thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The player service must be running for the shuffle button to fill the queue that
        // PlayerFeatureHelper reads below.
        player = PlayerHost.start(RuntimeEnvironment.getApplication());
        GreenDAOHelper db = MusicApplication.getInstance().getApplicationComponent().greenDAOHelper();
        LocalSongBean favourite = new LocalSongBean();
        favourite.songId = 1L;
        favourite.songName = DeviceHost.SONGS[0][0];
        // blockingFirst waits until the favourite row is written, so it exists before any tab
        // loads.
        db.addLocalFavorite(favourite).blockingFirst();

        // The Playlist tab is shown first, so it is loaded before the play and only its refresh
        // for the play event can count the new groups.
        MainActivity activity = open(0);
        // The shuffle button is hidden on the playlists tab and shown on the songs tab, as the
        // next checks show.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_shuffle).getVisibility());
        ViewPager pager = activity.findViewById(R.id.vp);
        pager.setCurrentItem(1);
        DeviceHost.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_shuffle).getVisibility());
        View songs = tab(activity, LocalSongsFragment.class);
        assertEquals(Arrays.asList("Autumn Leaves", "Blue Train", "Cantaloupe Island"),
                texts(songs, R.id.recycle_view, R.id.song_title));
        assertEquals(Arrays.asList("3 songs"), texts(songs, R.id.recycle_view, R.id.tv_all_num));

        click(activity.findViewById(R.id.float_bt));
        List<String> queued = new ArrayList<>();
        for (LocalMusicModel song : PlayerFeatureHelper.getInstance().getLocalMusicAll()) {
            queued.add(song.getSongName());
        }
        // Only the set of queued names is checked, so sorting by natural order makes the check
        // independent of the queue order.
        queued.sort(null);
        assertEquals(Arrays.asList("Autumn Leaves", "Blue Train", "Cantaloupe Island"), queued);

        pager.setCurrentItem(0);
        DeviceHost.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_shuffle).getVisibility());
        View playlists = tab(activity, LocalPlaylistFragment.class);
        // The now-playing count matches the three songs queued by the shuffle.
        assertEquals("3 songs", text(playlists, R.id.tv_now_playing_count));
        assertEquals("1 song", text(playlists, R.id.tv_recently_count));
        assertEquals("1 song", text(playlists, R.id.tv_default_count));
    }

    @Test
    public void songsMenuRescansAndSortsByDate() throws Exception {
        MainActivity activity = open(1);
        View songs = tab(activity, LocalSongsFragment.class);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Music/late.mp3");
        // The file must exist on disk, because _data below points the new media row at it.
        file.createNewFile();
        ContentValues v = new ContentValues();
        v.put("title", "Dolphin Dance");
        v.put("duration", DeviceHost.DURATION_MS);
        v.put("_size", 4 * 1024 * 1024);
        v.put("_data", file.getAbsolutePath());
        // With date_added 1, the new song sorts last under "date_added DESC", as the order checked
        // below shows.
        v.put("date_added", 1);
        store.db.insert("audio_meta", null, v);

        click(songs.findViewById(R.id.tv_sort));
        click(dialog(activity, "localMenu").findViewById(R.id.ll_scan));
        // Four rows: the three songs plus the new one, which appears only after the rescan picks
        // it up.
        assertEquals(4, texts(songs, R.id.recycle_view, R.id.song_title).size());

        click(songs.findViewById(R.id.tv_sort));
        click(dialog(activity, "localMenu").findViewById(R.id.ll_sort));
        click(dialog(activity, "localsort").findViewById(R.id.ll_sort_date));
        assertEquals(Arrays.asList("Cantaloupe Island", "Blue Train", "Autumn Leaves", "Dolphin Dance"),
                texts(songs, R.id.recycle_view, R.id.song_title));
        // The chosen order is saved as the SQL clause under "song_sortorder" in the default
        // preferences.
        assertEquals("date_added DESC", SharedPreferencesUtil.getUserDefaultString(activity, "song_sortorder", ""));
        assertEquals(Arrays.asList("Sort by date"), texts(songs, R.id.recycle_view, R.id.tv_sort));
    }

    @Test
    public void emptyMediaStoreShowsNoMusicAndShuffleSaysSo() {
        // With every audio row deleted, the songs tab shows its no-data panel and shuffle has
        // nothing to queue.
        store.db.delete("audio_meta", null, null);
        MainActivity activity = open(1);
        assertEquals(View.VISIBLE, tab(activity, LocalSongsFragment.class).findViewById(R.id.rl_nodata).getVisibility());
        click(activity.findViewById(R.id.float_bt));
        assertEquals("No music found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void artistsGridSortsByTracksFromItsPopup() {
        MainActivity activity = open(2);
        View artists = tab(activity, LocalArtistsFragment.class);
        assertEquals(Arrays.asList("Herbie", "Miles"), texts(artists, R.id.recycle_view, R.id.song_title));
        assertEquals(Arrays.asList("2 artists"), texts(artists, R.id.recycle_view, R.id.tv_all_num));

        click(artists.findViewById(R.id.tv_sort));
        click(popup().findViewById(R.id.tv_tracks));
        assertEquals(Arrays.asList("Miles", "Herbie"), texts(artists, R.id.recycle_view, R.id.song_title));
        assertEquals(Arrays.asList("Sort by tracks"), texts(artists, R.id.recycle_view, R.id.tv_sort));
    }

    @Test
    public void artistsErrorPanelGoesOnceATapReloadsThem() throws Exception {
        // Reading the artists fails: the store's album count overflows on every row.
        store.db.execSQL("DROP VIEW artist_info");
        // The view keeps the columns that the artist read selects; only number_of_albums fails,
        // because abs of the smallest 64-bit integer is an integer overflow in SQLite.
        store.db.execSQL("CREATE VIEW artist_info AS SELECT artist_id AS _id, artist, artist_key,"
                + " abs(-9223372036854775808) AS number_of_albums, count(*) AS number_of_tracks FROM audio_meta GROUP BY artist_id");
        View artists = tab(open(2), LocalArtistsFragment.class);
        assertEquals(View.VISIBLE, artists.findViewById(R.id.ll_error).getVisibility());

        // A working store is put back first, so the reload that the tap on the error panel starts
        // can succeed.
        store = DeviceHost.installMediaStore();
        click(artists.findViewById(R.id.ll_error));
        assertEquals(View.GONE, artists.findViewById(R.id.ll_error).getVisibility());
        assertEquals(Arrays.asList("Herbie", "Miles"), texts(artists, R.id.recycle_view, R.id.song_title));
    }

    @Test
    public void tabShownAfterItsHiddenViewWasDestroyedLoadsInItsNextView() {
        FragmentActivity host = DeviceHost.start(FragmentActivity.class, null);
        LocalArtistsFragment fragment = new LocalArtistsFragment();
        // The fragment is added while hidden, so its first view comes and goes without being
        // shown.
        fragment.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Detaching destroys the fragment's view while it is still hidden.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.setUserVisibleHint(true);
        // Attaching creates a new view; the rows checked below must have loaded into this view.
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        DeviceHost.settle();
        assertEquals(Arrays.asList("Herbie", "Miles"), texts(fragment.getView(), R.id.recycle_view, R.id.song_title));
    }

    @Test
    public void albumsGridSortsByDateFromItsPopup() {
        MainActivity activity = open(3);
        View albums = tab(activity, LocalAlbumFragment.class);
        assertEquals(Arrays.asList("Blue Album", "Empyrean Isles"), texts(albums, R.id.recycle_view, R.id.song_title));
        // Blue Album holds two songs and Empyrean Isles one.
        assertEquals(Arrays.asList("2 songs", "1 song"), texts(albums, R.id.recycle_view, R.id.song_size));

        click(albums.findViewById(R.id.tv_sort));
        click(popup().findViewById(R.id.tv_date));
        assertEquals(Arrays.asList("Empyrean Isles", "Blue Album"), texts(albums, R.id.recycle_view, R.id.song_title));
        assertEquals(Arrays.asList("Sort by date"), texts(albums, R.id.recycle_view, R.id.tv_sort));
    }

    @Test
    public void playlistIsCreatedOpenedAndDeleted() {
        MainActivity activity = open(0);
        View playlists = tab(activity, LocalPlaylistFragment.class);
        click(playlists.findViewById(R.id.iv_addSongList));
        View edit = dialog(activity, "playListEdit");
        ((EditText) edit.findViewById(R.id.playlist_edit)).setText("Road");
        // The counter shows the typed length over the limit: "Road" is 4 of 30.
        assertEquals("4/30", text(edit, R.id.playlist_edit_count_tx));
        click(edit.findViewById(R.id.ok_tx));
        assertEquals(Arrays.asList("Road"), texts(playlists, R.id.rv_songList, R.id.tv_name));
        assertEquals("4 playlists", text(playlists, R.id.tv_songListCount));

        RecyclerView rows = playlists.findViewById(R.id.rv_songList);
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        // getNextStartedActivity returns the intent that the row click started, so the target
        // class and the playlist-name extra can be checked.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalSongsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Road", opened.getStringExtra("extra_name_playlist_name"));

        // The first click switches the list into delete mode; the second taps the row's own delete
        // view.
        click(playlists.findViewById(R.id.iv_deleteSongList));
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        assertEquals(0, rows.getAdapter().getItemCount());
        // Checks that the delete also removed the row from the database, not only from the list.
        assertTrue(MusicApplication.getInstance().getApplicationComponent().greenDAOHelper()
                .queryAllPlaylistForRx().blockingFirst().isEmpty());
    }
}
