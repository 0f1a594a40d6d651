package com.welvelio.youtubemusic;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.welvelio.youtubemusic.helper.localmusic.LocalMusicScanManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part that Robolectric lacks, for the start runner and the tests: a media store
 * (authority "media") with a few songs whose files exist, the MediaPlayer's media info for them,
 * and the player service bound for real (robolectric.bindRealServices: bindService creates the
 * manifest's PlayerService and hands its binder to the caller). Then the launcher intent is
 * followed activity by activity, as the system would start them.
 */
public class DeviceHost {
    public static final String[][] SONGS = {
            {"Autumn Leaves", "Blue Album", "Miles"},
            {"Blue Train", "Blue Album", "Miles"},
            {"Cantaloupe Island", "Empyrean Isles", "Herbie"},
    };
    public static final int DURATION_MS = 180_000;
    /** The activities started through start, for destroyAll. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Call from @BeforeClass: the application (created before each test) binds the real service. */
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /** Call from @AfterClass, so the other test classes of the JVM bind as before. */
    public static void stopBindingRealServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Registers the media store with SONGS, their files and media info; returns the provider. */
    public static MediaStoreProvider installMediaStore() throws Exception {
        MediaStoreProvider store = MediaStoreProvider.install();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Music");
        for (int i = 0; i < SONGS.length; i++) {
            store.addSong(SONGS[i][0], SONGS[i][1], SONGS[i][2], new File(dir, "song" + i + ".mp3"), DURATION_MS);
        }
        // Added a second apart, in the years 1960, 1961 and 1962.
        store.db.execSQL("UPDATE audio_meta SET date_added = 1600000000 + _id, year = 1959 + _id");
        return store;
    }

    /** Runs the main thread's work, letting background threads and delayed posts finish. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Builds the activity and takes it to resumed; destroyAll ends it. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Call from @After: destroys the started activities, last first, so none hears the next test's events. */
    public static void destroyAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity, then each activity of the app it starts; returns the last. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().startsWith(app.getPackageName())) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = start(type, intent);
            settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return current;
    }

    /**
     * The device's media store over SQLite: audio_meta holds the songs; audio, album_info and
     * artist_info are the views the media URIs read, with the columns MediaStore names. As on the
     * device, an insert fills _size from the file and a delete deletes the files too.
     */
    public static class MediaStoreProvider extends ContentProvider {
        public SQLiteDatabase db;

        /** Registers an empty store; the scan manager, which keeps the first test's application, is pointed at this one. */
        public static MediaStoreProvider install() {
            ReflectionHelpers.setStaticField(LocalMusicScanManager.class, "context", RuntimeEnvironment.getApplication());
            return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        }

        /** Adds a 2 MB song (ids and keys from the names), creating its file and giving it its media info; returns its id. */
        public long addSong(String title, String album, String artist, File file, int durationMs) throws IOException {
            file.getParentFile().mkdirs();
            file.createNewFile();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(durationMs, 0));
            ContentValues v = new ContentValues();
            v.put("title", title);
            v.put("title_key", title.toLowerCase());
            v.put("album", album);
            v.put("album_id", album.hashCode() & 0xffff);
            v.put("album_key", album.toLowerCase());
            v.put("artist", artist);
            v.put("artist_id", artist.hashCode() & 0xffff);
            v.put("artist_key", artist.toLowerCase());
            v.put("duration", durationMs);
            v.put("_size", 2 * 1024 * 1024);
            v.put("_data", file.getAbsolutePath());
            return db.insert("audio_meta", null, v);
        }

        public long count(String where) {
            return DatabaseUtils.queryNumEntries(db, "audio_meta", where);
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio_meta (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, title_key TEXT,"
                    + " album TEXT, album_id INTEGER, album_key TEXT, artist TEXT, artist_id INTEGER, artist_key TEXT,"
                    + " duration INTEGER, _size INTEGER, _data TEXT, date_added INTEGER, year INTEGER, track INTEGER,"
                    + " is_music INTEGER DEFAULT 1, is_ringtone INTEGER DEFAULT 0, mime_type TEXT DEFAULT 'audio/mpeg')");
            db.execSQL("CREATE VIEW audio AS SELECT * FROM audio_meta");
            db.execSQL("CREATE VIEW album_info AS SELECT album_id AS _id, album, album_key, artist, NULL AS album_art,"
                    + " count(*) AS numsongs, min(year) AS minyear, max(year) AS maxyear FROM audio_meta GROUP BY album_id");
            db.execSQL("CREATE VIEW artist_info AS SELECT artist_id AS _id, artist, artist_key,"
                    + " count(DISTINCT album_id) AS number_of_albums, count(*) AS number_of_tracks FROM audio_meta GROUP BY artist_id");
            return true;
        }

        private static String table(Uri uri) {
            if (uri.getPathSegments().contains("albums")) return "album_info";
            if (uri.getPathSegments().contains("artists")) return "artist_info";
            return "audio";
        }

        private static String where(Uri uri, String selection) {
            String last = uri.getLastPathSegment();
            if (last == null || !last.matches("\\d+")) return selection;
            String id = "_id=" + ContentUris.parseId(uri);
            return selection == null ? id : id + " AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            try (Cursor c = db.query("audio_meta", new String[]{"_data"}, where(uri, selection), selectionArgs, null, null, null)) {
                while (c.moveToNext()) {
                    new File(c.getString(0)).delete();
                }
            }
            return db.delete("audio_meta", where(uri, selection), selectionArgs);
        }

        @Override
        public String getType(Uri uri) {
            return DatabaseUtils.stringForQuery(db, "SELECT mime_type FROM audio_meta WHERE " + where(uri, null), null);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (!values.containsKey("_size")) {
                values.put("_size", new File(values.getAsString("_data")).length());
            }
            return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, db.insert("audio_meta", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update("audio_meta", values, where(uri, selection), selectionArgs);
        }
    }
}
