/*
 * Reads the device's MediaStore audio tables and turns their rows into song, album and artist
 * beans. Public query methods build a SQL selection, most of them keeping only files over 1 MB and
 * 30 seconds. They pick a sort order, often from saved preferences, run the query and hand the
 * cursor to a private converter. Each converter wraps the cursor in Flowable.just(...).map, so
 * rows are read and the cursor is closed only when the Flowable is subscribed; a null cursor or an
 * unhandled type code gives a null Flowable instead. querySongByIds and queryAlbumSongCount read
 * and close their cursors at once on the calling thread.
 */
package com.welvelio.youtubemusic.helper.localmusic;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.welvelio.youtubemusic.Constants;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.bean.LocalAlbumBean;
import com.welvelio.youtubemusic.bean.LocalArtistsBean;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.util.Check;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.welvelio.youtubemusic.util.pinyin.PinyinUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import io.reactivex.Flowable;

/**
 * 获取本地音乐文件信息
 */

public class LocalMusicScanManager {

    /**
     * Preference keys whose stored values are passed straight to the query as its ORDER BY clause:
     * SONG_SORTORDER is read by the song queries, ALBUN_SORTORDER by queryAblum and
     * ARTISTS_SORTORDER by queryArtist.
     */
    public static final String SONG_SORTORDER = "song_sortorder";
    public static final String ALBUN_SORTORDER = "albun_sortorder";
    public static final String ARTISTS_SORTORDER = "artists_sortorder";
    /**
     * Appended to SQL as plain numbers, 1048576 bytes here and 30000 for FILTER_DURATION, which is
     * compared with MediaStore's DURATION in milliseconds. Both comparisons are strict, so a file
     * of exactly 1048576 bytes is excluded.
     */
    private static final int FILTER_SIZE = 1 * 1024 * 1024;// 1MB
    private static final int FILTER_DURATION = 30 * 1000;// 30s
    /**
     * Read from the application instance when the class is first initialized, so that instance
     * must already exist before any method here is called; the query methods use its
     * ContentResolver.
     */
    private static Context context = MusicApplication.getInstance().getApplicationContext();
    /**
     * Projection for the music_song queries; getMusicListCursor, getRingtoneListCursor,
     * getRandomMusicListCursor and querySongByIds look these columns up with
     * getColumnIndexOrThrow, so removing one here makes those reads throw.
     */
    private static String[] music_song = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DATE_ADDED
    };
    /**
     * Projection for queryAblum; getAlbumList reads these columns with getColumnIndex inside a
     * per-row try.
     */
    private static String[] music_album = new String[]{
            MediaStore.Audio.Albums._ID,
            MediaStore.Audio.Albums.ALBUM_ART,
            MediaStore.Audio.Albums.ALBUM,
            MediaStore.Audio.Albums.NUMBER_OF_SONGS,
            MediaStore.Audio.Albums.ARTIST,
            MediaStore.Audio.Albums.FIRST_YEAR
    };
    /**
     * Projection for queryArtist, read by getArtistsList inside a per-row try.
     */
    private static String[] music_artists = new String[]{
            MediaStore.Audio.Artists._ID,
            MediaStore.Audio.Artists.NUMBER_OF_TRACKS,
            MediaStore.Audio.Artists.ARTIST,
            MediaStore.Audio.Artists.ARTIST_KEY,
            MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
    };
    /**
     * Type codes passed to querySong and querySdMusic. Both querySong overloads with a type
     * argument handle all six, querySdMusic handles only SONG, ALBUM and ARTISTS, and any other
     * value makes them return null.
     */
    public static final int MUSIC_TYPE_SONG = 1;    //全部歌曲
    public static final int MUSIC_TYPE_ALBUM = 2;    //专辑
    public static final int MUSIC_TYPE_ARTISTS = 3; //歌手
    public static final int MUSIC_TYPE_SEARCH = 4;    //搜索
    public static final int MUSIC_TYPE_RINGTONE = 5;//设置铃声
    public static final int MUSIC_TYPE_RANDOM_SONG = 6;//随机歌曲

    /**
     * 根据专辑id获取专辑图片uri
     */
    public static Uri getAlbumArtUri(long albumId) {
        Uri uri = Uri.parse("content://media/external/audio/albumart");
        return ContentUris.withAppendedId(uri, albumId);
    }

    /**
     * 根据id删除一首歌
     */
    public static void deleteSong(Long id) {
        // Deletes the external audio row with this id through the application's ContentResolver. A
        // SecurityException is printed and swallowed, so the caller gets no signal that nothing
        // was deleted; other exceptions propagate.
        try {
            Uri songUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
            MusicApplication.getInstance().getContentResolver().delete(songUri, null,
                    null);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描所有的本地音乐
     */
    private static Flowable<List<LocalSongBean>> getMusicListCursor(Cursor cursor) {
        // A null cursor gives a null Flowable, not an empty one, so callers must check for null
        // before subscribing.
        if (cursor == null) {
            return null;
        }
        // Created once per call and captured by the map lambda, so the list handed to the
        // subscriber is this same instance.
        List<LocalSongBean> songBeanList = new ArrayList<>();
        // Rows are read only when the Flowable is subscribed, and the cursor is closed at the
        // end of the map. Subscribe once: a second subscription would read a closed cursor and add
        // to the same list.
        return Flowable.just(cursor).map(c -> {
            // moveToNext from the cursor's initial before-first position visits every row once; an
            // empty cursor skips the loop and yields an empty list.
            while (c.moveToNext()) {
                LocalSongBean song = new LocalSongBean();
                song.songId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                song.albumId = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                song.albumName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                // The art URI is derived from the album id rather than read from a cursor column.
                song.albumData = getAlbumArtUri(song.albumId) + "";
                song.duration = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                song.songName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                song.artistName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                song.artistId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));
                String data = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                song.data = data;
                // 只保留文件仍然存在的歌曲
                if (!Check.isEmpty(data) && new File(data).exists()) {
                    // The folder is the path up to its last separator, so "/sdcard/Music/a.mp3"
                    // gives "/sdcard/Music".
                    song.folder = data.substring(0, data.lastIndexOf(File.separator));
                    song.size = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    song.islocal = true;
                    // This converter has no onErrorReturn, so an exception thrown here or anywhere
                    // in the map reaches the subscriber's error path.
                    song.sort = PinyinUtils.toPinyin(song.songName.charAt(0)).substring(0, 1).toUpperCase();
                    songBeanList.add(song);
                }
            }
            c.close();
            LogUtil.e("scan", "" + songBeanList.size());
            return songBeanList;
        });
    }

    /**
     * Same lazy shape as getMusicListCursor, but rows are kept by path rather than by file
     * existence: only a DATA value containing Constants.PATH_SAVE_RINGTONE passes, and size and
     * duration are not checked here. The MUSIC_TYPE_RINGTONE queries pass every audio row, so this
     * path test is the only filter they get.
     */
    private static Flowable<List<LocalSongBean>> getRingtoneListCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<LocalSongBean> songBeanList = new ArrayList<>();
        return Flowable.just(cursor).map(c -> {
            while (c.moveToNext()) {
                String data = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                // 只保留铃声目录下的文件
                if (data != null && data.contains(Constants.PATH_SAVE_RINGTONE)) {
                    // The bean is created only after the path test, so a rejected row costs a
                    // single column read.
                    LocalSongBean song = new LocalSongBean();
                    song.songId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    song.albumId = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                    song.albumName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    song.albumData = getAlbumArtUri(song.albumId) + "";
                    song.duration = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    song.songName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    song.artistName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    song.artistId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));
                    song.data = data;
                    song.folder = data.substring(0, data.lastIndexOf(File.separator));
                    song.size = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    song.islocal = true;
                    song.sort = PinyinUtils.toPinyin(song.songName.charAt(0)).substring(0, 1).toUpperCase();
                    songBeanList.add(song);
                }
            }
            c.close();
            LogUtil.e("scanRingtone", "" + songBeanList.size());
            return songBeanList;
        });
    }

    /**
     * Picks one random row instead of scanning them all, so the list handed to the subscriber
     * holds at most one song. Unlike getMusicListCursor, the picked row is not checked against the
     * file system before it is added.
     */
    private static Flowable<List<LocalSongBean>> getRandomMusicListCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<LocalSongBean> songBeanList = new ArrayList<>();
        return Flowable.just(cursor).map(c -> {
            // The count check comes before nextInt because nextInt needs a positive bound. An
            // empty cursor is closed and returns the empty list instead.
            if (c.getCount() <= 0) {
                c.close();
                return songBeanList;
            }
            // 随机取一首
            c.moveToPosition(new Random().nextInt(c.getCount()));
            // nextInt(count) returns 0 to count-1, so with 5 rows any position from 0 to 4 is
            // chosen, and moveToPosition lands on it directly without a loop.
            LocalSongBean song = new LocalSongBean();
            song.songId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
            song.albumId = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
            song.albumName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
            song.albumData = getAlbumArtUri(song.albumId) + "";
            song.duration = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
            song.songName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
            song.artistName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            song.artistId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));
            String data = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            song.data = data;
            song.folder = data.substring(0, data.lastIndexOf(File.separator));
            song.size = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
            song.islocal = true;
            song.sort = PinyinUtils.toPinyin(song.songName.charAt(0)).substring(0, 1).toUpperCase();
            songBeanList.add(song);
            c.close();
            LogUtil.e("scan", "" + songBeanList.size());
            return songBeanList;
        });
    }

    /**
     * 查询所有专辑信息
     */
    public static Flowable<List<LocalAlbumBean>> queryAblum() {
        // The album table is filtered through a subquery on audio_meta, so an album is kept only
        // when at least one of its tracks is over 1 MB and over 30 s. The clause reads "_id in
        // (select distinct album_id from audio_meta where (1=1 ) and _size > 1048576 and duration
        // > 30000)".
        Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        StringBuilder selection = new StringBuilder(MediaStore.Audio.Albums._ID)
                .append(" in (select distinct " + MediaStore.Audio.Media.ALBUM_ID)
                .append(" from audio_meta where (1=1 )")
                .append(" and ").append(MediaStore.Audio.Media.SIZE).append(" > ").append(FILTER_SIZE)
                .append(" and ").append(MediaStore.Audio.Media.DURATION).append(" > ").append(FILTER_DURATION)
                .append(")");
        // The sort order is the saved ALBUN_SORTORDER value, or Albums.DEFAULT_SORT_ORDER when
        // none is saved; a null cursor makes getAlbumList return null.
        Cursor cursor = cr.query(uri, music_album, selection.toString(), null,
                SharedPreferencesUtil.getUserDefaultString(context, ALBUN_SORTORDER, MediaStore.Audio.Albums.DEFAULT_SORT_ORDER));
        return getAlbumList(cursor);
    }

    /**
     * 获取所有专辑信息
     */
    private static Flowable<List<LocalAlbumBean>> getAlbumList(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<LocalAlbumBean> albumList = new ArrayList<>();
        return Flowable.just(cursor).map(c -> {
            while (c.moveToNext()) {
                // Each row has its own try, so a row that throws, such as one with a null artist
                // on split or an empty album name on charAt(0), is printed and skipped while later
                // rows still load.
                try {
                    LocalAlbumBean album = new LocalAlbumBean();
                    album.album_name = c.getString(c.getColumnIndex(MediaStore.Audio.Albums.ALBUM));
                    album.album_id = c.getInt(c.getColumnIndex(MediaStore.Audio.Albums._ID));
                    album.number_of_songs = c.getInt(c.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS));
                    // The art URI comes from the album id, not from the ALBUM_ART column in the
                    // projection.
                    album.album_art = getAlbumArtUri(album.album_id) + "";
                    // 多个歌手时只取第一个
                    album.album_artist = c.getString(c.getColumnIndex(MediaStore.Audio.Albums.ARTIST)).split("/", 2)[0];
                    album.album_year = c.getInt(c.getColumnIndex(MediaStore.Audio.Albums.FIRST_YEAR));
                    // The sort letter is the first letter of PinyinUtils.toPinyin for the name's
                    // first character, uppercased.
                    album.album_sort = PinyinUtils.toPinyin(album.album_name.charAt(0)).substring(0, 1).toUpperCase();
                    albumList.add(album);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            c.close();
            return albumList;
        });
    }

    /**
     * 获取专辑中歌曲数量
     */
    public static int queryAlbumSongCount(int albumId) {
        // Counts one album's songs that pass the same size and duration filter and have a
        // non-empty title. For example, album 7 with a 4 MB track and an 800 KB track counts 1.
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        StringBuilder selection = new StringBuilder(" 1=1 and " + MediaStore.Audio.Media.TITLE + " != ''")
                .append(" and ").append(MediaStore.Audio.Media.SIZE).append(" > ").append(FILTER_SIZE)
                .append(" and ").append(MediaStore.Audio.Media.DURATION).append(" > ").append(FILTER_DURATION)
                .append(" and ").append(MediaStore.Audio.Media.ALBUM_ID).append(" = ").append(albumId);
        Cursor cursor = null;
        try {
            cursor = cr.query(uri, music_song, selection.toString(), null,
                    MediaStore.Audio.Media.TRACK + ", " + MediaStore.Audio.Media.TITLE_KEY);

            if (cursor == null) {
                return 0;
            }
            // Only the row count is used, so the projection and order do not change the result.
            // The finally block still closes the cursor after this return.
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            // A query failure returns 0, the same value as an album with no matching songs.
            return 0;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 查询所有歌手信息
     */
    public static Flowable<List<LocalArtistsBean>> queryArtist() {
        // Same shape as queryAblum over the artist table: an artist is kept when at least one of
        // their tracks in audio_meta passes the size and duration filter.
        Uri uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        StringBuilder selection = new StringBuilder(MediaStore.Audio.Artists._ID)
                .append(" in (select distinct " + MediaStore.Audio.Media.ARTIST_ID)
                .append(" from audio_meta where (1=1 )")
                .append(" and ").append(MediaStore.Audio.Media.SIZE).append(" > ").append(FILTER_SIZE)
                .append(" and ").append(MediaStore.Audio.Media.DURATION).append(" > ").append(FILTER_DURATION)
                .append(")");
        // The sort order is the saved ARTISTS_SORTORDER value, or Artists.DEFAULT_SORT_ORDER when
        // none is saved.
        Cursor cursor = cr.query(uri, music_artists, selection.toString(), null, SharedPreferencesUtil.getUserDefaultString(context, ARTISTS_SORTORDER, MediaStore.Audio.Artists.DEFAULT_SORT_ORDER));
        return getArtistsList(cursor);
    }

    /**
     * 获取所有歌手信息
     */
    private static Flowable<List<LocalArtistsBean>> getArtistsList(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<LocalArtistsBean> artistList = new ArrayList<>();
        // As in getAlbumList, each row has its own try, so a null artist name or one that fails in
        // split or charAt(0) is printed and skipped. A name such as "Singer A/Singer B" is stored
        // as "Singer A".
        return Flowable.just(cursor).map(c -> {
            while (c.moveToNext()) {
                try {
                    LocalArtistsBean artist = new LocalArtistsBean();
                    // 多个歌手时只取第一个
                    artist.artist_name = c.getString(c.getColumnIndex(MediaStore.Audio.Artists.ARTIST)).split("/", 2)[0];
                    artist.number_of_tracks = c.getInt(c.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
                    artist.number_of_albums = c.getInt(c.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS));
                    artist.artist_id = c.getLong(c.getColumnIndex(MediaStore.Audio.Artists._ID));
                    artist.artist_sort = PinyinUtils.toPinyin(artist.artist_name.charAt(0)).substring(0, 1).toUpperCase();
                    artistList.add(artist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            c.close();
            return artistList;
        });
    }

    /**
     * 按类型查询歌曲
     */
    public static Flowable<List<LocalSongBean>> querySong(int type) {
        // Passes null as data, which suits the types that ignore it: MUSIC_TYPE_SONG,
        // MUSIC_TYPE_RINGTONE and MUSIC_TYPE_RANDOM_SONG.
        return querySong(null, type);
    }

    /**
     * 根据id查询歌曲
     */
    @SuppressWarnings("resource")
    public static List<LocalSongBean> querySongByIds(List<String> ids) {
        // Runs synchronously and returns a plain list sorted by title. Ids whose rows fail the
        // filters or whose files are gone are left out, so the result can be shorter than ids.
        List<LocalSongBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            ContentResolver cr = context.getContentResolver();
            StringBuilder selection = new StringBuilder(" 1=1 and " + MediaStore.Audio.Media.TITLE + " != ''")
                    .append(" and ").append(MediaStore.Audio.Media.SIZE).append(" > ").append(FILTER_SIZE)
                    .append(" and ").append(MediaStore.Audio.Media.DURATION).append(" > ").append(FILTER_DURATION);


            // When Check.isEmpty(ids) is true, no id clause is added and every song passing the
            // filters is returned. Otherwise ids ["3","8","15"] append " and _id in ( 3,8,15)",
            // with a comma after every id but the last.
            if (!Check.isEmpty(ids)) {
                selection.append(" and ").append(MediaStore.Audio.Media._ID).append(" in ( ");
                for (int i = 0; i < ids.size(); i++) {
                    selection.append(ids.get(i));

                    if (i != ids.size() - 1) {
                        selection.append(",");
                    }
                }
                selection.append(")");
            }
            cursor = cr.query(uri, music_song, selection.toString(), null,
                    MediaStore.Audio.Media.TITLE + " ASC");
            while (cursor.moveToNext()) {
                LocalSongBean song = new LocalSongBean();
                song.songId = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media._ID));

                song.albumId = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                song.albumName = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                song.albumData = getAlbumArtUri(song.albumId) + "";
                song.duration = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                song.songName = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                song.artistName = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                song.artistId = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));

                String data = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                // Rows with an empty path or a missing file are skipped through continue, after
                // their other columns have been read into a bean that is then discarded.
                if (Check.isEmpty(data)) {
                    continue;
                }
                boolean isExists = new File(data).exists();
                if (!isExists) {
                    continue;
                }
                song.data = data;
                song.folder = data.substring(0, data.lastIndexOf(File.separator));
                song.size = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                song.islocal = true;
                song.sort = PinyinUtils.toPinyin(song.songName.charAt(0)).substring(0, 1).toUpperCase();
                list.add(song);
            }
        } catch (Exception e) {
            // Any exception is printed and the songs collected so far are returned; the finally
            // block closes the cursor whatever happens.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * 按类型查询外部存储中的歌曲
     */
    public static Flowable<List<LocalSongBean>> querySdMusic(String data, int type) {
        // Limits songs to paths under the external storage root through the bound LIKE pattern;
        // for a root of /storage/emulated/0 the pattern is "/storage/emulated/0/%".
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        String sd_path = Environment.getExternalStorageDirectory() + File.separator;
        StringBuilder where = new StringBuilder();
        where.append(MediaStore.Audio.Media.DATA + " like ?");
        where.append(" and ");
        where.append(MediaStore.Audio.Media.SIZE + " > " + FILTER_SIZE);
        where.append(" and ");
        where.append(MediaStore.Audio.Media.DURATION + " > " + FILTER_DURATION);
        Cursor cursor = null;
        switch (type) {
            case MUSIC_TYPE_SONG:
                String sort = SharedPreferencesUtil.getUserDefaultString(context, SONG_SORTORDER, MediaStore.Audio.Media.TITLE + " ASC");
                // The saved value "SONG_RECENT_PLAY" is not an ORDER BY clause, so it is replaced
                // by title ascending; any other saved value is used verbatim.
                if (TextUtils.equals(sort, "SONG_RECENT_PLAY")) {
                    sort = MediaStore.Audio.Media.TITLE + " ASC";
                }
                // The null projection returns every column, which getSongCursor needs because it
                // reads IS_MUSIC, a column absent from music_song.
                cursor = cr.query(uri, null, where.toString(), new String[]{sd_path + "%"}, sort);
                return getSongCursor(cursor);
            case MUSIC_TYPE_ALBUM:
                where.append(" and ").append(MediaStore.Audio.Media.ALBUM_ID).append(" = ").append(data);
                // Album songs are ordered by TRACK, then by TITLE_KEY for tracks that share a
                // number.
                cursor = cr.query(uri, null, where.toString(), new String[]{sd_path + "%"}, MediaStore.Audio.Media.TRACK + ", " + MediaStore.Audio.Media.TITLE_KEY);
                return getSongCursor(cursor);
            case MUSIC_TYPE_ARTISTS:
                where.append(" and ").append(MediaStore.Audio.Media.ARTIST).append(" like ?");
                // The artist is matched anywhere in the name, "%" + data + "%", so "Lee" matches
                // "Bruce Lee Band"; the querySong variants match only a prefix.
                cursor = cr.query(uri, null, where.toString(), new String[]{sd_path + "%", "%" + data + "%"}, MediaStore.Audio.Media.TITLE_KEY);
                return getSongCursor(cursor);
        }
        // A type not handled above returns null, not an empty Flowable.
        return null;
    }

    /**
     * 按类型查询歌曲
     */
    public static Flowable<List<LocalSongBean>> querySong(String data, int type) {
        // Because AND binds tighter than OR, the clause reads: title not empty and ((size over 1
        // MB and duration over 30 s) or path containing /media/audio/musicplayer/myringtone). A
        // 200 KB file in that folder therefore still passes.
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        StringBuilder where = new StringBuilder();
        where.append(" 1=1 and " + MediaStore.Audio.Media.TITLE + " != ''");
        where.append(" and ( ");
        where.append(MediaStore.Audio.Media.SIZE + " > " + FILTER_SIZE);
        where.append(" and ");
        where.append(MediaStore.Audio.Media.DURATION + " > " + FILTER_DURATION);
        where.append(" or ");
        where.append(MediaStore.Audio.Media.DATA + " like ").append("'%/media/audio/musicplayer/myringtone%' )");

        Cursor cursor = null;
        switch (type) {
            case MUSIC_TYPE_SONG:
                String sort = SharedPreferencesUtil.getUserDefaultString(context, SONG_SORTORDER, MediaStore.Audio.Media.TITLE + " ASC");
                if (TextUtils.equals(sort, "SONG_RECENT_PLAY")) {
                    sort = MediaStore.Audio.Media.TITLE + " ASC";
                }
                cursor = cr.query(uri, music_song, where.toString(), null, sort);
                return getMusicListCursor(cursor);
            case MUSIC_TYPE_ALBUM:
                where.append(" and ").append(MediaStore.Audio.Media.ALBUM_ID).append(" = ").append(data);
                cursor = cr.query(uri, music_song, where.toString(), null, MediaStore.Audio.Media.TRACK + ", " + MediaStore.Audio.Media.TITLE_KEY);
                return getMusicListCursor(cursor);
            case MUSIC_TYPE_ARTISTS:
                where.append(" and ").append(MediaStore.Audio.Media.ARTIST).append(" like ?");
                // A prefix match, data + "%": "Ad" matches "Adele" but not "Sade".
                cursor = cr.query(uri, music_song, where.toString(), new String[]{data + "%"}, MediaStore.Audio.Media.TITLE_KEY);
                return getMusicListCursor(cursor);
            case MUSIC_TYPE_SEARCH:
                where.append(" and (");
                where.append(MediaStore.Audio.Media.TITLE).append(" like ?");
                where.append(" or ");
                where.append(MediaStore.Audio.Media.ARTIST).append(" like ?)");
                LogUtil.e("Search", where.toString());
                // Title or artist may contain data anywhere; the parentheses opened just above
                // keep this OR inside the clause, so the title and size filters still apply.
                cursor = cr.query(uri, music_song, where.toString(), new String[]{"%" + data + "%", "%" + data + "%"}, MediaStore.Audio.Media.TITLE + " ASC");
                return getMusicListCursor(cursor);
            case MUSIC_TYPE_RINGTONE:
                // No selection: every audio row comes back, newest first, and
                // getRingtoneListCursor keeps only rows under the ringtone path.
                cursor = cr.query(uri, music_song, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
                return getRingtoneListCursor(cursor);
            case MUSIC_TYPE_RANDOM_SONG:
                // Uses the same filtered clause as MUSIC_TYPE_SONG; getRandomMusicListCursor then
                // picks one row from the result.
                cursor = cr.query(uri, music_song, where.toString(), null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
                return getRandomMusicListCursor(cursor);
        }
        return null;
    }

    /**
     * 按类型查询歌曲
     */
    public static Flowable<List<LocalSongBean>> querySong(String folder, String data, int type) {
        // Like querySong(String, int), but every type except MUSIC_TYPE_RINGTONE is limited to
        // paths under folder. The folder's "like ?" is the first placeholder in the clause, so
        // folder_path is always the first selection argument.
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        StringBuilder where = new StringBuilder();
        where.append(" 1=1 and " + MediaStore.Audio.Media.TITLE + " != ''");
        // Songs under the folder, matched as querySdMusic matches the storage root: "/sdcard/Music/%".
        String folder_path = folder + File.separator + "%";
        where.append(" and ").append(MediaStore.Audio.Media.DATA).append(" like ?");
        where.append(" and ");
        where.append(MediaStore.Audio.Media.SIZE + " > " + FILTER_SIZE);
        where.append(" and ");
        where.append(MediaStore.Audio.Media.DURATION + " > " + FILTER_DURATION);
        Cursor cursor = null;
        switch (type) {
            case MUSIC_TYPE_SONG:

                String sort = SharedPreferencesUtil.getUserDefaultString(context, SONG_SORTORDER, MediaStore.Audio.Media.TITLE + " ASC");
                if (TextUtils.equals(sort, "SONG_RECENT_PLAY")) {
                    sort = MediaStore.Audio.Media.TITLE + " ASC";
                }
                // Only the folder pattern is bound here; "/sdcard/Music" becomes
                // "/sdcard/Music/%", which also matches files in its subfolders.
                cursor = cr.query(uri, music_song, where.toString(), new String[]{folder_path}, sort);
                return getMusicListCursor(cursor);
            case MUSIC_TYPE_ALBUM:
                where.append(" and ").append(MediaStore.Audio.Media.ALBUM_ID).append(" = ").append(data);
                cursor = cr.query(uri, music_song, where.toString(), new String[]{folder_path}, MediaStore.Audio.Media.TRACK + ", " + MediaStore.Audio.Media.TITLE_KEY);
                return getMusicListCursor(cursor);
            case MUSIC_TYPE_ARTISTS:
                where.append(" and ").append(MediaStore.Audio.Media.ARTIST).append(" like ?");
                // The arguments follow the order of the placeholders: the folder pattern first,
                // then the artist prefix.
                cursor = cr.query(uri, music_song, where.toString(), new String[]{folder_path, data + "%"}, MediaStore.Audio.Media.TITLE_KEY);
                return getMusicListCursor(cursor);
            case MUSIC_TYPE_SEARCH:
                where.append(" and (");
                where.append(MediaStore.Audio.Media.TITLE).append(" like ?");
                where.append(" or ");
                where.append(MediaStore.Audio.Media.ARTIST).append(" like ?)");
                LogUtil.e("Search", where.toString());
                // Three arguments for three placeholders: the folder pattern, then the title
                // pattern, then the artist pattern.
                cursor = cr.query(uri, music_song, where.toString(), new String[]{folder_path, "%" + data + "%", "%" + data + "%"}, MediaStore.Audio.Media.TITLE + " ASC");
                return getMusicListCursor(cursor);
            case MUSIC_TYPE_RINGTONE:
                // The same unfiltered query as querySong(String, int); neither folder nor data is
                // applied here.
                cursor = cr.query(uri, music_song, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
                return getRingtoneListCursor(cursor);
            case MUSIC_TYPE_RANDOM_SONG:
                cursor = cr.query(uri, music_song, where.toString(), new String[]{folder_path}, MediaStore.Audio.Media.DATE_ADDED + " DESC");
                return getRandomMusicListCursor(cursor);
        }
        return null;
    }

    /**
     * 获取所有歌曲信息
     */
    private static Flowable<List<LocalSongBean>> getSongCursor(Cursor cursor) {
        // The converter for querySdMusic, differing from getMusicListCursor in three ways: it
        // walks the cursor with moveToFirst and isAfterLast, filters on IS_MUSIC, and turns any
        // error into an empty list.
        if (cursor == null) {
            return null;
        }
        List<LocalSongBean> songBeanList = new ArrayList<>();
        return Flowable.just(cursor).map(c -> {
            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop never runs
            // and an empty list is returned.
            c.moveToFirst();
            while (!c.isAfterLast()) {
                LocalSongBean song = new LocalSongBean();
                // getColumnIndexOrThrow needs IS_MUSIC in the cursor; querySdMusic's null
                // projection supplies it, and a music_song cursor would throw here.
                String isMusic = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_MUSIC));
                // 跳过 is_music 为空字符串的条目
                if (isMusic == null || !isMusic.equals("")) {
                    // Only an empty string is rejected, so a null value and "0" both pass this
                    // test.
                    song.songId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    song.albumId = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                    song.albumName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    song.albumData = getAlbumArtUri(song.albumId) + "";
                    song.duration = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    song.songName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    song.artistName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    song.artistId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));
                    String data = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    if (!Check.isEmpty(data) && new File(data).exists()) {
                        song.data = data;
                        song.folder = data.substring(0, data.lastIndexOf(File.separator));
                        song.size = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                        song.islocal = true;
                        song.sort = PinyinUtils.toPinyin(song.songName.charAt(0)).substring(0, 1).toUpperCase();
                        songBeanList.add(song);
                    }
                }
                // This advance runs for every row, including those that fail the IS_MUSIC or file
                // checks; without it the loop would never reach the end.
                c.moveToNext();
            }
            // Any exception thrown in the map, such as a missing column, becomes an empty list
            // through onErrorReturn, so subscribers never see an error from this converter.
            c.close();
            return songBeanList;
        }).onErrorReturn(throwable -> new ArrayList<>());
    }

}
