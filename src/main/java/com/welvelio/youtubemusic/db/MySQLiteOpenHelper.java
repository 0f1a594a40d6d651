package com.welvelio.youtubemusic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvelio.youtubemusic.db.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database. Unlike DaoMaster.DevOpenHelper it keeps the stored rows on a schema
 * upgrade and only creates the tables that are new.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
