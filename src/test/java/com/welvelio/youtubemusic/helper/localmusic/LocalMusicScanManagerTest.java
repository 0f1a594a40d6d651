/*
 * Fills the DeviceHost media store directly with seven rows, each chosen to test one of
 * LocalMusicScanManager's filters. It then checks each kind of query against those rows: all
 * songs, by album id, by artist key, by search key, limited to a folder, ringtones only, and by id
 * list. It also checks the album and artist listings and the comparators that re-sort them. Rows
 * are written straight into audio_meta with fixed ids, so ids, date_added and track are known in
 * advance, and most queries are Rx observables read with blockingFirst.
 */
package com.welvelio.youtubemusic.helper.localmusic;

import android.content.ContentValues;

import com.welvelio.youtubemusic.DeviceHost;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.bean.LocalAlbumBean;
import com.welvelio.youtubemusic.bean.LocalArtistsBean;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicScanManagerTest {
    private static final int MB = 1024 * 1024;

    /**
     * Files are created under a fresh folder removed after each test, and every row's _data points
     * into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DeviceHost.MediaStoreProvider store;

    @Before
    public void setUp() throws Exception {
        store = DeviceHost.MediaStoreProvider.install();
    }

    /**
     * With fileExists false no file is made, so the row's _data points to a missing file;
     * date_added equals the id, and track is 10 minus the id, so the track order is the reverse of
     * the id order.
     */
    private void song(long id, String title, String artist, long artistId, long albumId, String album,
                      int duration, int size, String path, boolean fileExists) throws Exception {
        File file = new File(folder.getRoot(), path);
        if (fileExists) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("title", title);
        v.put("title_key", title.toLowerCase());
        v.put("artist", artist);
        v.put("artist_id", artistId);
        // Unlike title_key, the artist and album keys keep the name's case.
        v.put("artist_key", artist);
        v.put("album", album);
        v.put("album_key", album);
        v.put("album_id", albumId);
        v.put("duration", duration);
        v.put("_size", size);
        v.put("_data", file.getAbsolutePath());
        v.put("date_added", id);
        v.put("track", (int) (10 - id));
        v.put("is_music", 1);
        v.put("year", 2000);
        store.db.insert("audio_meta", null, v);
    }

    private static List<String> titles(List<LocalSongBean> songs) {
        List<String> titles = new ArrayList<>();
        for (LocalSongBean song : songs) {
            titles.add(song.songName);
        }
        return titles;
    }

    @Test
    public void scanFiltersSongsAndAnswersEachQuery() throws Exception {
        song(1, "Zoo", "Abba", 1, 10, "Gold", 200000, 2 * MB, "Music/zoo.mp3", true);
        song(2, "alpha", "Cabo", 2, 10, "Gold", 200000, 2 * MB, "Music/alpha.mp3", true);
        song(3, "你好", "Abba", 1, 20, "Arrival", 200000, 3 * MB, "Music/nihao.mp3", true);
        // Short lasts 30 s and Small is 1 MB; both exist and are expected to be filtered out.
        song(4, "Short", "Abba", 1, 30, "Demos", 30000, 2 * MB, "Music/short.mp3", true);
        song(5, "Small", "Abba", 1, 30, "Demos", 200000, MB, "Music/small.mp3", true);
        // Gone has no file on disk.
        song(6, "Gone", "Abba", 1, 10, "Gold", 200000, 2 * MB, "Music/gone.mp3", false);
        // Ring is 5 s and 1000 bytes, which would fail the duration and size filters, but it is
        // kept because its path is in the ringtone folder.
        song(7, "Ring", "Cabo", 2, 40, "Cuts", 5000, 1000, "media/audio/musicplayer/myringtone/ring.mp3", true);

        // All songs: short and small files are left out (ringtone cuts excepted), so are missing files.
        List<LocalSongBean> all = LocalMusicScanManager.querySong(LocalMusicScanManager.MUSIC_TYPE_SONG).blockingFirst();
        assertEquals(Arrays.asList("Ring", "Zoo", "alpha", "你好"), titles(all));
        LocalSongBean chinese = all.get(3);
        // The index letter expected for the Chinese title 你好 is N.
        assertEquals("N", chinese.sort);
        assertEquals(3 * MB, chinese.size);
        // Built from the song's album_id, 20, appended to the album art content URI.
        assertEquals("content://media/external/audio/albumart/20", chinese.albumData);
        // The folder is the parent directory of the song's _data path.
        assertEquals(new File(folder.getRoot(), "Music").getAbsolutePath(), chinese.folder);
        Collections.sort(all, new MusicComparator());
        // The order agrees with sorting by index letter: alpha (A), 你好 (N), Ring (R), Zoo (Z).
        assertEquals(Arrays.asList("alpha", "你好", "Ring", "Zoo"), titles(all));

        // Album id 10 is passed as a string; Gone, in the same album, drops out because its file
        // is missing.
        assertEquals(Arrays.asList("alpha", "Zoo"), titles(LocalMusicScanManager.querySong("10", LocalMusicScanManager.MUSIC_TYPE_ALBUM).blockingFirst()));
        // Abba has five rows, but only Zoo and 你好 pass the duration, size and file filters.
        assertEquals(Arrays.asList("Zoo", "你好"), titles(LocalMusicScanManager.querySong("Ab", LocalMusicScanManager.MUSIC_TYPE_ARTISTS).blockingFirst()));
        // The key matches a title within the filtered songs.
        assertEquals(Arrays.asList("Zoo"), titles(LocalMusicScanManager.querySong("zo", LocalMusicScanManager.MUSIC_TYPE_SEARCH).blockingFirst()));
        // A key matching the artist keeps the filters too: Abba's short and small clips stay out.
        assertEquals(Arrays.asList("Zoo", "你好"), titles(LocalMusicScanManager.querySong("abb", LocalMusicScanManager.MUSIC_TYPE_SEARCH).blockingFirst()));
        // With a folder, only the songs under it.
        String music = new File(folder.getRoot(), "Music").getAbsolutePath();
        // Ring lies outside the Music folder, so it is left out.
        assertEquals(Arrays.asList("Zoo", "alpha", "你好"), titles(LocalMusicScanManager.querySong(music, null, LocalMusicScanManager.MUSIC_TYPE_SONG).blockingFirst()));
        assertEquals(Arrays.asList("Zoo", "你好"), titles(LocalMusicScanManager.querySong(music, "abb", LocalMusicScanManager.MUSIC_TYPE_SEARCH).blockingFirst()));
        // Short and Small sit directly in Music, so nothing is under Music/Demos and the result is
        // empty.
        assertEquals(0, LocalMusicScanManager.querySong(music + "/Demos", null, LocalMusicScanManager.MUSIC_TYPE_SONG).blockingFirst().size());
        assertEquals(Arrays.asList("Ring"), titles(LocalMusicScanManager.querySong(LocalMusicScanManager.MUSIC_TYPE_RINGTONE).blockingFirst()));
        // Returns a list directly, not an observable; id 4, Short, fails the duration filter.
        assertEquals(Arrays.asList("alpha", "你好"), titles(LocalMusicScanManager.querySongByIds(Arrays.asList("2", "3", "4"))));

        // Albums and artists with at least one song past the filters, in the stored sort order.
        SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance(), LocalMusicScanManager.ALBUN_SORTORDER, "numsongs DESC");
        List<LocalAlbumBean> albums = LocalMusicScanManager.queryAblum().blockingFirst();
        // Demos (Short and Small) and Cuts (Ring) have no song that passes the filters, leaving
        // Gold and Arrival.
        assertEquals(2, albums.size());
        assertEquals("Gold", albums.get(0).album_name);
        // numsongs is the view's count(*) over album_id 10, which includes Gone's row even though
        // its file is missing: Zoo, alpha and Gone make 3.
        assertEquals(3, albums.get(0).number_of_songs);
        assertEquals("Arrival", albums.get(1).album_name);
        assertEquals("A", albums.get(1).album_sort);

        List<LocalArtistsBean> artists = LocalMusicScanManager.queryArtist().blockingFirst();
        assertEquals("Abba", artists.get(0).artist_name);
        assertEquals("Cabo", artists.get(1).artist_name);
        Collections.sort(artists, new ArtistsTrackCountComparator(false));
        // number_of_tracks counts every Abba row, ids 1, 3, 4, 5 and 6, filtered or not, which
        // makes 5.
        assertEquals(5, artists.get(0).number_of_tracks);
        Collections.sort(artists, new ArtistsNameComparator(false));
        // With false, the name comparator puts Cabo before Abba, a descending order.
        assertEquals("Cabo", artists.get(0).artist_name);
        Collections.sort(artists, new ArtistsAlbumCountComparator(true));
        // With true, Cabo's 2 albums (10 and 40) come before Abba's 3 (10, 20 and 30), an
        // ascending order.
        assertEquals("Cabo", artists.get(0).artist_name);
    }
}
