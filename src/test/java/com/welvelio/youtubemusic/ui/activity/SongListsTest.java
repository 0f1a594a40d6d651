/*
 * Checks the local song lists under Robolectric on a tall 400 by 1200 dp screen against a media
 * store and real services set up by DeviceHost. Services are bound once for the class; each test
 * grants storage, installs a fresh media store and destroys all activities afterwards. Helpers
 * start a screen through tab or follow, act with click and pull, which both wait with
 * DeviceHost.settle, and then read rows, song titles, the player queue, started web searches and
 * database counts. Songs are added to favourites or playlists through the app's GreenDAO helper,
 * or to the store by direct SQL, before the screens are opened.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welvelio.youtubemusic.DeviceHost;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.bean.PlayListModel;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;
import com.welvelio.youtubemusic.ui.fragment.LocalAlbumFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalArtistsFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalFavoriteFragment;
import com.welvelio.youtubemusic.ui.fragment.LocalPlaylistFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The song lists reached from the main screen (the playlists tab, the album and artist grids, the
 * search menu) and the favourites fragment, on the host's media store (DeviceHost.SONGS: Autumn
 * Leaves and Blue Train on Blue Album by Miles, Cantaloupe Island on Empyrean Isles by Herbie), the
 * running player and the app's database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class SongListsTest {
    /**
     * The media store installed for the current test; addBlueAlbumSong writes into its database
     * directly.
     */
    DeviceHost.MediaStoreProvider store;

    @BeforeClass
    public static void host() {
        DeviceHost.bindRealServices();
    }

    @AfterClass
    public static void unhost() {
        DeviceHost.stopBindingRealServices();
    }

    @Before
    public void setUp() throws Exception {
        DeviceHost.grantStorage();
        // Storage is granted before the store is installed, so screens that query songs are
        // allowed to read it.
        store = DeviceHost.installMediaStore();
    }

    @After
    public void tearDown() {
        DeviceHost.destroyAll();
    }

    static GreenDAOHelper db() {
        // The same GreenDAO helper the screens use, so rows written here appear in them and their
        // deletes show up here.
        return MusicApplication.getInstance().getApplicationComponent().greenDAOHelper();
    }

    static View tab(int tab, Class<? extends Fragment> type) {
        // The "currentPagerItem" extra picks the tab shown first; the tests use 0 for playlists, 2
        // for artists and 3 for albums.
        MainActivity main = DeviceHost.start(MainActivity.class, new Intent().putExtra("currentPagerItem", tab));
        DeviceHost.settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        // Fails with the fragment's simple name when no attached fragment has the wanted type.
        throw new AssertionError(type.getSimpleName());
    }

    /** Starts the activity the last click asked for, as the system would. */
    static <T extends Activity> T follow(View clicked, Class<T> type) {
        click(clicked);
        // Reads the start from the application, so it works whichever activity or fragment made
        // the click, and the class name is checked before the activity is built.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = DeviceHost.start(type, intent);
        DeviceHost.settle();
        return activity;
    }

    static void click(View view) {
        view.performClick();
        DeviceHost.settle();
    }

    static View row(View root, int listId, int position) {
        // Throws if the position has no laid-out holder; the tall screen config keeps these short
        // lists fully laid out.
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        // Walks every adapter position but keeps only rows that have a song_title view, so the
        // footer row is skipped: a list of two songs plus its footer has three items and yields
        // two titles.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView text = holder == null ? null : holder.itemView.findViewById(R.id.song_title);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    static List<String> queued() {
        List<String> out = new ArrayList<>();
        for (LocalMusicModel song : PlayerFeatureHelper.getInstance().getLocalMusicAll()) out.add(song.getSongName());
        // Sorted by natural order, so the comparison holds whatever order the player queued the
        // songs in, shuffled or not.
        out.sort(null);
        return out;
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Clicks the footer row and returns the web search it opened. */
    static String footerSearch(Activity activity, int position) {
        // The footer comes right after the songs, so the position given equals the number of songs
        // listed.
        click(row(activity.getWindow().getDecorView(), R.id.recycle_view, position));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    static View dialog(FragmentActivity activity, String tag) {
        // Throws if no dialog fragment carries that tag, so each step below fails at once if the
        // expected dialog did not appear.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Deletes the first row's song through the song menu and its confirmation. */
    static void deleteFirstRow(FragmentActivity activity) {
        // The song's more button opens the "localMusic" menu, its delete entry opens the
        // "SimpleMusicDialog" confirmation, and the right button confirms; each click is settled
        // before the next dialog is looked up.
        click(row(activity.getWindow().getDecorView(), R.id.recycle_view, 0).findViewById(R.id.iv_more));
        click(dialog(activity, "localMusic").findViewById(R.id.lin_delete));
        click(dialog(activity, "SimpleMusicDialog").findViewById(R.id.tv_dialog_right));
    }

    static void favourites(int... indexes) {
        // Indexes follow the store's order here, so favourites(0, 2) picks Autumn Leaves and
        // Cantaloupe Island.
        List<LocalSongBean> songs = LocalMusicScanManager.querySong(1).blockingFirst();
        for (int i : indexes) db().addLocalFavorite(songs.get(i)).blockingFirst();
    }

    /** The user's pull on the refresh layout. */
    static void pull(Activity activity) throws Exception {
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh directly,
        // which is what a finished pull gesture triggers; this breaks with NoSuchFieldException if
        // the field name changes.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.refreshLayout))).onRefresh();
        DeviceHost.settle();
    }

    /** Another song on Blue Album by Miles. */
    void addBlueAlbumSong() {
        // Copies every other column from the Blue Train row, so the new song has the same album
        // and artist ids and keys and differs only in title and title key.
        store.db.execSQL("INSERT INTO audio_meta (title, title_key, album, album_id, album_key, artist, artist_id,"
                + " artist_key, duration, _size, _data, date_added, year) SELECT 'Bye Bye Blackbird', 'bye bye blackbird',"
                + " album, album_id, album_key, artist, artist_id, artist_key, duration, _size, _data, date_added, year"
                + " FROM audio_meta WHERE title = 'Blue Train'");
    }

    @Test
    public void favouritesFromThePlaylistsTabPlayShuffledSearchTheArtistAndDropADeletedSong() {
        favourites(0, 2);
        View playlists = tab(0, LocalPlaylistFragment.class);
        LocalSongsActivity songs = follow(playlists.findViewById(R.id.cl_default), LocalSongsActivity.class);
        View root = songs.getWindow().getDecorView();
        assertEquals("My favorite", title(songs));
        // Only the two favourites are listed, in store order.
        assertEquals(Arrays.asList("Autumn Leaves", "Cantaloupe Island"), titles(root, R.id.recycle_view));

        // The float button queues the whole list; queued compares sorted names, so the shuffle
        // order does not matter.
        click(songs.findViewById(R.id.float_bt));
        assertEquals(Arrays.asList("Autumn Leaves", "Cantaloupe Island"), queued());
        assertTrue(footerSearch(songs, 2).endsWith("search_query=Miles"));

        deleteFirstRow(songs);
        assertEquals(Arrays.asList("Cantaloupe Island"), titles(root, R.id.recycle_view));
        // The row's deletion also removed the favourite from the database, leaving one.
        assertEquals(1, db().queryAllLocalFav().blockingFirst().size());
        // The last one gone, no row stays drawn above the no-data view.
        deleteFirstRow(songs);
        assertEquals(View.VISIBLE, songs.findViewById(R.id.rl_nodata).getVisibility());
        // No child views stay in the list once the last song is deleted, not just a hidden list.
        assertEquals(0, ((RecyclerView) songs.findViewById(R.id.recycle_view)).getChildCount());
    }

    @Test
    public void userPlaylistDropsASongRemovedFromIt() {
        // The new playlist's id is then set on each of the three store songs added to it.
        Long id = db().addPlaylist(new PlayListModel(null, "Road", null));
        for (LocalSongBean song : LocalMusicScanManager.querySong(1).blockingFirst()) {
            LocalMusicModel model = LocalMusicConvert.convert(song);
            model.setPlaylistId(id);
            db().addMusicToPlaylist(model);
        }
        View playlists = tab(0, LocalPlaylistFragment.class);
        // The Road playlist is the first row of the user playlists list on the playlists tab.
        LocalSongsActivity songs = follow(row(playlists, R.id.rv_songList, 0), LocalSongsActivity.class);
        assertEquals("Road", title(songs));
        assertEquals(3, titles(songs.getWindow().getDecorView(), R.id.recycle_view).size());

        deleteFirstRow(songs);
        assertEquals(Arrays.asList("Blue Train", "Cantaloupe Island"), titles(songs.getWindow().getDecorView(), R.id.recycle_view));
        // The playlist's database count drops from 3 to 2 along with the list.
        assertEquals(2, db().queryPlaylistSongsCount(id));
    }

    @Test
    public void albumFromTheGridListsPlaysRefreshesSearchesAndGoesBack() throws Exception {
        View albums = tab(3, LocalAlbumFragment.class);
        // Position 1 of the album grid is Blue Album, which holds two of the three songs.
        LocalAlbumDetailActivity album = follow(row(albums, R.id.recycle_view, 1), LocalAlbumDetailActivity.class);
        View root = album.getWindow().getDecorView();
        assertEquals("Blue Album", title(album));
        assertEquals(Arrays.asList("Autumn Leaves", "Blue Train"), titles(root, R.id.recycle_view));

        click(album.findViewById(R.id.float_bt));
        assertEquals(Arrays.asList("Autumn Leaves", "Blue Train"), queued());

        addBlueAlbumSong();
        // The list shows the inserted song only after the refresh, rising from two songs to three,
        // which moves the footer to position 3.
        pull(album);
        assertEquals(3, titles(root, R.id.recycle_view).size());
        // The album name's space is percent-encoded in the search URL.
        assertTrue(footerSearch(album, 3).endsWith("search_query=Blue%20Album"));

        click(album.findViewById(R.id.img_back));
        assertTrue(album.isFinishing());
    }

    @Test
    public void artistFromTheGridListsPlaysRefreshesSearchesAndGoesBack() throws Exception {
        View artists = tab(2, LocalArtistsFragment.class);
        // Position 2 of the artist grid is Miles, the artist of two songs.
        LocalArtistsDetailActivity artist = follow(row(artists, R.id.recycle_view, 2), LocalArtistsDetailActivity.class);
        View root = artist.getWindow().getDecorView();
        assertEquals("Miles", title(artist));
        assertEquals(Arrays.asList("Autumn Leaves", "Blue Train"), titles(root, R.id.recycle_view));

        click(artist.findViewById(R.id.float_bt));
        assertEquals(Arrays.asList("Autumn Leaves", "Blue Train"), queued());

        addBlueAlbumSong();
        pull(artist);
        assertEquals(3, titles(root, R.id.recycle_view).size());
        // The footer row is itself a TextView, not a song row, which is why titles never counts
        // it.
        assertEquals("Not here? Search Miles on YouTube", ((TextView) row(root, R.id.recycle_view, 3)).getText().toString());
        assertTrue(footerSearch(artist, 3).endsWith("search_query=Miles"));

        click(artist.findViewById(R.id.img_back));
        assertTrue(artist.isFinishing());
    }

    @Test
    public void searchFromTheMenuTipsAfterTheDelaySearchesOnTheKeyboardActionAndClears() throws Exception {
        MainActivity main = DeviceHost.start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.menu_search);
        // The search menu item only records an intent, which is then started as the system would.
        Intent intent = shadowOf(main).getNextStartedActivity();
        LocalSearchMusicActivity search = DeviceHost.start(LocalSearchMusicActivity.class, intent);
        View root = search.getWindow().getDecorView();
        EditText edit = search.findViewById(R.id.search_edit);

        edit.setText("an");
        // Both clear controls appear as soon as the text is non-empty.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_delete_img).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_delete_tx).getVisibility());
        // After 200 ms of looper time and twenty more idle passes the list is still empty; the one
        // title matching "an" appears only after DeviceHost.settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, titles(root, R.id.recycleview).size());
        DeviceHost.settle();
        assertEquals(Arrays.asList("Cantaloupe Island"), titles(root, R.id.recycleview));

        // Clearing empties the text and the results and hides both clear controls again.
        click(search.findViewById(R.id.search_delete_img));
        assertEquals("", edit.getText().toString());
        assertEquals(0, titles(root, R.id.recycleview).size());
        assertEquals(View.GONE, search.findViewById(R.id.search_delete_img).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_delete_tx).getVisibility());

        // The search action on empty text, then on "zzz", leaves no results.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        edit.setText("zzz");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        DeviceHost.settle();
        assertEquals(0, titles(root, R.id.recycleview).size());

        edit.setText("miles");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        DeviceHost.settle();
        // The lowercase "miles" still finds Miles's two songs.
        assertEquals(Arrays.asList("Autumn Leaves", "Blue Train"), titles(root, R.id.recycleview));

        click(search.findViewById(R.id.search_cancel_tx));
        // The cancel text finishes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void favouriteFragmentListsFavouritesAndDeletesOnlyAfterConfirmation() throws Exception {
        favourites(0, 2);
        FragmentActivity host = DeviceHost.start(FragmentActivity.class, null);
        LocalFavoriteFragment fragment = new LocalFavoriteFragment();
        // A bare FragmentActivity hosts the fragment alone; commitNow attaches it at once, so its
        // view exists right after this line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        DeviceHost.settle();
        View root = fragment.getView();
        assertEquals(Arrays.asList("Autumn Leaves", "Cantaloupe Island"), titles(root, R.id.recycle_view));

        click(row(root, R.id.recycle_view, 0).findViewById(R.id.iv_more));
        // In this fragment the more button opens the confirmation directly; the left button
        // cancels, so both favourites remain.
        click(dialog(host, "SimpleMusicDialog").findViewById(R.id.tv_dialog_left));
        assertEquals(2, db().queryAllLocalFav().blockingFirst().size());

        click(row(root, R.id.recycle_view, 0).findViewById(R.id.iv_more));
        // The right button confirms, deleting the first favourite; repeating it for the last one
        // shows the no-data view and empties the table.
        click(dialog(host, "SimpleMusicDialog").findViewById(R.id.tv_dialog_right));
        assertEquals(Arrays.asList("Cantaloupe Island"), titles(root, R.id.recycle_view));
        click(row(root, R.id.recycle_view, 0).findViewById(R.id.iv_more));
        click(dialog(host, "SimpleMusicDialog").findViewById(R.id.tv_dialog_right));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_nodata).getVisibility());
        assertTrue(db().queryAllLocalFav().blockingFirst().isEmpty());

        // A refresh fails while the favourites' table is out of reach; the retry succeeds.
        SQLiteDatabase file = host.openOrCreateDatabase("youtubemusic-db", 0, null);
        file.execSQL("ALTER TABLE LOCAL_SONG_BEAN RENAME TO AWAY");
        // The refresh layout is found through the host, since the fragment's view sits in the
        // host's content.
        pull(host);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_error).getVisibility());
        file.execSQL("ALTER TABLE AWAY RENAME TO LOCAL_SONG_BEAN");
        file.close();
        // With the table restored, clicking the error view retries: the error hides and, as no
        // favourites remain, the no-data view shows.
        click(root.findViewById(R.id.ll_error));
        assertEquals(View.GONE, root.findViewById(R.id.ll_error).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_nodata).getVisibility());
    }
}
