/*
 * Exercises GreenDAOHelper, taken from the application's component, against the app's database
 * under Robolectric. The areas covered are local favourites, playlists and their songs, recently
 * played local songs, album and artist cover caches, the per-song album cache, video favourites
 * and recently watched videos. Rx results are read with blockingFirst, so each write has finished
 * before the next assertion reads it. The counts asserted assume the tables start empty in each
 * test.
 */
package com.welvelio.youtubemusic.db;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.bean.AlbumCoverModel;
import com.welvelio.youtubemusic.bean.ArtistsCoverModel;
import com.welvelio.youtubemusic.bean.FavBean;
import com.welvelio.youtubemusic.bean.LocalRecentlyModel;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.bean.PlayListModel;
import com.welvelio.youtubemusic.bean.RecentlyWatchBean;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GreenDAOHelperTest {
    /**
     * One day in milliseconds, 86,400,000; the L suffix makes the product a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private GreenDAOHelper helper;

    @Before
    public void setUp() {
        helper = MusicApplication.getInstance().getApplicationComponent().greenDAOHelper();
    }

    /**
     * A local song of 180000 ms, three minutes, always with the artist "artist", so songs differ
     * only by id and name.
     */
    private static LocalSongBean song(long id, String name) {
        LocalSongBean song = new LocalSongBean();
        song.songId = id;
        song.songName = name;
        song.artistName = "artist";
        song.islocal = true;
        song.duration = 180000;
        return song;
    }

    /**
     * Converts the song and tags it with the playlist id, so the same song can be added to several
     * playlists.
     */
    private static LocalMusicModel inPlaylist(LocalSongBean song, long playlistId) {
        LocalMusicModel model = LocalMusicConvert.convert(song);
        model.setPlaylistId(playlistId);
        return model;
    }

    /**
     * Keeps the list's order, so the assertions check both which songs come back and in what
     * order.
     */
    private static List<Long> songIds(List<LocalRecentlyModel> list) {
        List<Long> ids = new ArrayList<>();
        for (LocalRecentlyModel model : list) {
            ids.add(model.getSongId());
        }
        return ids;
    }

    @Test
    public void localFavouritesToggle() {
        LocalSongBean song = song(7, "Song");
        // The first argument false adds the song and true removes it, as the queries after each
        // call show.
        assertTrue(helper.addOrDeleteLocalFav(false, song).blockingFirst());
        assertTrue(helper.queryLocalSongFav(7L).blockingFirst());
        List<LocalSongBean> all = helper.queryAllLocalFav().blockingFirst();
        assertEquals(1, all.size());
        assertEquals("Song", all.get(0).songName);
        assertTrue(all.get(0).islocal);

        assertTrue(helper.addOrDeleteLocalFav(true, song).blockingFirst());
        assertFalse(helper.queryLocalSongFav(7L).blockingFirst());
        assertTrue(helper.queryAllLocalFav().blockingFirst().isEmpty());
    }

    @Test
    public void playlistsKeepTheirOwnSongs() {
        // A null id lets the database assign one; the returned row id is what the later playlist
        // calls take.
        long road = helper.addPlaylist(new PlayListModel(null, "Road", null));
        long home = helper.addPlaylist(new PlayListModel(null, "Home", null));
        helper.updatePlaylistName(road, "Road trip");
        helper.updatePlaylistCover(road, "cover.png");
        PlayListModel stored = helper.queryPlaylistById(road);
        assertEquals("Road trip", stored.getName());
        assertEquals("cover.png", stored.getCover());
        assertEquals(2, helper.queryAllPlaylistForRx().blockingFirst().size());

        helper.addMusicToPlaylist(inPlaylist(song(1, "One"), road));
        // Adding song 1 to Road a second time is not counted again: Road ends with 2 songs, ids 1
        // and 2.
        helper.addMusicToPlaylist(inPlaylist(song(1, "One"), road));
        helper.addMusicToPlaylist(inPlaylist(song(2, "Two"), road));
        // The same song in another playlist is its own row, so Home counts 1.
        helper.addMusicToPlaylist(inPlaylist(song(1, "One"), home));
        assertEquals(2, helper.queryPlaylistSongsCount(road));
        assertEquals(1, helper.queryPlaylistSongsCount(home));
        List<LocalMusicModel> songs = helper.queryAllSongsFromPlaylistForRx(road).blockingFirst();
        // Songs come back in the order they were added.
        assertEquals(Arrays.asList(1L, 2L), Arrays.asList(songs.get(0).getSongId(), songs.get(1).getSongId()));
        assertEquals("One", songs.get(0).getSongName());

        // The song id is passed as a string, and only Road loses the song; Home still counts 1.
        helper.deleteMusicFromPlaylist(road, "1");
        assertEquals(1, helper.queryPlaylistSongsCount(road));
        assertEquals(1, helper.queryPlaylistSongsCount(home));

        // Deleting the playlist also removes its songs, since Road counts 0 afterwards, and leaves
        // other playlists alone.
        assertTrue(helper.deletePlayList(road).blockingFirst());
        assertNull(helper.queryPlaylistById(road));
        assertEquals(0, helper.queryPlaylistSongsCount(road));
        assertEquals(1, helper.queryPlaylistSongsCount(home));
    }

    @Test
    public void recentlyPlayedKeepsOneRowPerSong() {
        long now = System.currentTimeMillis();
        helper.addLocalRecently(new LocalRecentlyModel(1L, now - 3 * DAY, "/a.mp3")).blockingFirst();
        helper.addLocalRecently(new LocalRecentlyModel(2L, now - 8 * DAY, "/b.mp3")).blockingFirst();
        helper.addLocalRecently(new LocalRecentlyModel(3L, now - 2 * DAY, "/c.mp3")).blockingFirst();
        // Song 1 is played again 1 s ago, which is expected to replace its earlier row rather than
        // add a second one.
        helper.addLocalRecently(new LocalRecentlyModel(1L, now - 1000, "/a.mp3")).blockingFirst();

        // A 7-day window drops song 2, played 8 days ago, and returns the newest first: song 1, 1
        // s ago, then song 3, 2 days ago.
        assertEquals(Arrays.asList(1L, 3L), songIds(helper.queryLocalRecently(7 * DAY)));
        // Asking by ids ignores the unknown id 9 and orders by play time, newest first: 3 (2 days)
        // before 2 (8 days), not the order of the ids given.
        assertEquals(Arrays.asList(3L, 2L), songIds(helper.queryLocalRecently(Arrays.asList(2L, 3L, 9L))));
    }

    @Test
    public void coverAndAlbumCaches() {
        helper.addAlbumCover(new AlbumCoverModel("Abba", "Gold", "gold.png"));
        // The query takes album then artist, the reverse of the model constructor's artist then
        // album.
        assertEquals("gold.png", helper.queryAlbumCover("Gold", "Abba").blockingFirst().getCoverImg());
        // An unknown pair still emits a model, one whose cover is null, rather than nothing or an
        // error.
        assertNull(helper.queryAlbumCover("Gold", "Other").blockingFirst().getCoverImg());

        helper.addArtistsCover(new ArtistsCoverModel("Abba", "old.png"));
        // A second cover for the same artist replaces the first, as the query for Abba returns
        // abba.png.
        assertTrue(helper.addArtistsCoverRx(new ArtistsCoverModel("Abba", "abba.png")).blockingFirst());
        helper.addArtistsCover(new ArtistsCoverModel("Cabo", "cabo.png"));
        assertEquals("abba.png", helper.queryArtistsCover("Abba").blockingFirst().getCoverImg());
        assertNull(helper.queryArtistsCover("Nobody").blockingFirst().getCoverImg());
        // Only stored artists are returned: 2 of the 3 names asked for.
        assertEquals(2, helper.queryArtistsCoverList(Arrays.asList("Abba", "Cabo", "Nobody")).size());

        LocalSongBean song = song(5, "Five");
        song.setAblum("Gold");
        helper.saveLocalSongBeanAlbum(song);
        assertEquals("Gold", helper.queryLocalSongBeanAlbum(song));
        // Song 6 was never saved, so its album is null.
        assertNull(helper.queryLocalSongBeanAlbum(song(6, "Six")));
    }

    @Test
    public void favouritesAndRecentlyWatchedVideos() {
        assertTrue(helper.addFav(new FavBean("v1", "One", "1.png", "", 0, 0, "3:00", 1, "A")).blockingFirst());
        assertTrue(helper.addFav(new FavBean("v2", "Two", "2.png", "", 0, 0, "3:00", 0, "B")).blockingFirst());
        assertEquals("One", helper.queryFavForRx("v1").blockingFirst().get(0).getTitle());
        // The map has entries only for stored ids, so v3 is absent; v1 maps to 1, the eighth
        // constructor argument it was stored with.
        Map<String, Integer> states = helper.queryFavForRx(Arrays.asList("v1", "v2", "v3")).blockingFirst();
        assertEquals(2, states.size());
        assertEquals(Integer.valueOf(1), states.get("v1"));
        assertTrue(helper.delFavByKeyForRx("v1").blockingFirst());
        assertEquals(1, helper.queryAllFavForRx().blockingFirst().size());
        assertTrue(helper.delAllFavForRx().blockingFirst());
        assertEquals(0, helper.queryFavCount());

        helper.addWatchRecently(new RecentlyWatchBean("v1", "One", "", "1.png", 0, 0, "3:00", 0, "A")).blockingFirst();
        helper.addWatchRecently(new RecentlyWatchBean("v2", "Two", "", "2.png", 0, 0, "3:00", 0, "B")).blockingFirst();
        // Re-adding v1 updates its row, so the title becomes "One again" and the total stays 2.
        helper.addWatchRecently(new RecentlyWatchBean("v1", "One again", "", "1.png", 0, 0, "3:00", 0, "A")).blockingFirst();
        assertEquals("One again", helper.queryWatchRecentlyForRx("v1").blockingFirst().get(0).getTitle());
        assertEquals(Long.valueOf(2), helper.queryWatchRecentlyTotalCountForRx().blockingFirst());
        assertTrue(helper.delWatchRecentlyByVideoidForRx("v2").blockingFirst());
        assertEquals(1, helper.queryAllWatchRecentlyForRx().blockingFirst().size());
        assertTrue(helper.delAllWatchRecentlyForRx().blockingFirst());
        assertTrue(helper.queryAllWatchRecentlyForRx().blockingFirst().isEmpty());
    }
}
