package com.welvelio.youtubemusic.module.cutter;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The host's media store for the tests: one audio table answering queries, inserts, updates and
 * deletes by the SQL the app sends. Deleting a row deletes its file, as the device's provider does.
 */
public class FakeMediaStore extends ContentProvider {
    SQLiteDatabase db;

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, album TEXT,"
                + " album_id INTEGER, artist TEXT, artist_id INTEGER, duration INTEGER, _size INTEGER,"
                + " _data TEXT, date_added INTEGER, is_ringtone INTEGER, mime_type TEXT)");
        return true;
    }

    /** Adds a song row; its file is created when it does not exist. */
    public long addSong(String title, File file, int durationMs, boolean ringtone) throws Exception {
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            new java.io.FileOutputStream(file).close();
        }
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("album", "album");
        v.put("album_id", 1);
        v.put("artist", "artist");
        v.put("artist_id", 1);
        v.put("duration", durationMs);
        v.put("_size", 2 * 1024 * 1024);
        v.put("_data", file.getAbsolutePath());
        v.put("date_added", System.currentTimeMillis());
        v.put("is_ringtone", ringtone ? 1 : 0);
        v.put("mime_type", "audio/mpeg");
        return db.insert("audio", null, v);
    }

    public long count(String where) {
        return DatabaseUtils.queryNumEntries(db, "audio", where);
    }

    private String byId(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 4) {
            return selection;
        }
        String id = "_id=" + ContentUris.parseId(uri);
        return selection == null ? id : id + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("audio", projection, byId(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return DatabaseUtils.stringForQuery(db, "SELECT mime_type FROM audio WHERE " + byId(uri, null), null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!values.containsKey("_size")) {
            values.put("_size", new File(values.getAsString("_data")).length());
        }
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, db.insert("audio", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor c = db.query("audio", new String[]{"_data"}, byId(uri, selection), selectionArgs, null, null, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return db.delete("audio", byId(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("audio", values, byId(uri, selection), selectionArgs);
    }
}
