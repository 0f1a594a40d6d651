/*
 * Manages the greenDAO schema: it creates or drops the eleven entity tables, opens the database
 * through an Android open helper at schema version 10, and builds DaoSession objects. The
 * constructor registers each Dao class so the base class fills its shared config map, which every
 * new session reads. OpenHelper leaves onUpgrade abstract, and DevOpenHelper meets a version
 * increase by dropping every table and recreating it empty.
 */
package com.welvelio.youtubemusic.db.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to each open helper and to the base class; when a stored database has a lower
     * version, say 9, opening it calls onUpgrade(db, 9, 10), so raising this number is how schema
     * changes reach installed databases.
     */
    public static final int SCHEMA_VERSION = 10;

    /**
     * 创建所有表
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false a table that already exists makes the CREATE fail, which onCreate
        // accepts because a fresh database has none; a new entity must be added here, in
        // dropAllTables and in the constructor.
        LocalMusicModelDao.createTable(db, ifNotExists);
        PlayMusicModelDao.createTable(db, ifNotExists);
        ArtistsCoverModelDao.createTable(db, ifNotExists);
        FavBeanDao.createTable(db, ifNotExists);
        LocalRecentlyModelDao.createTable(db, ifNotExists);
        AlbumCoverModelDao.createTable(db, ifNotExists);
        CollectionModelDao.createTable(db, ifNotExists);
        SongAlbumBeanDao.createTable(db, ifNotExists);
        PlayListModelDao.createTable(db, ifNotExists);
        RecentlyWatchBeanDao.createTable(db, ifNotExists);
        LocalSongBeanDao.createTable(db, ifNotExists);
    }

    /**
     * 删除所有表
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a table that is absent is skipped instead of raising an error, so
        // partial or older databases can still be cleared.
        LocalMusicModelDao.dropTable(db, ifExists);
        PlayMusicModelDao.dropTable(db, ifExists);
        ArtistsCoverModelDao.dropTable(db, ifExists);
        FavBeanDao.dropTable(db, ifExists);
        LocalRecentlyModelDao.dropTable(db, ifExists);
        AlbumCoverModelDao.dropTable(db, ifExists);
        CollectionModelDao.dropTable(db, ifExists);
        SongAlbumBeanDao.dropTable(db, ifExists);
        PlayListModelDao.dropTable(db, ifExists);
        RecentlyWatchBeanDao.dropTable(db, ifExists);
        LocalSongBeanDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION); // 版本号
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or the dropping onUpgrade
        // before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call builds that Dao's DaoConfig from its table and column metadata
     * into daoConfigMap; DaoSession looks up all eleven there and fails on any that is missing.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LocalMusicModelDao.class);
        registerDaoClass(PlayMusicModelDao.class);
        registerDaoClass(ArtistsCoverModelDao.class);
        registerDaoClass(FavBeanDao.class);
        registerDaoClass(LocalRecentlyModelDao.class);
        registerDaoClass(AlbumCoverModelDao.class);
        registerDaoClass(CollectionModelDao.class);
        registerDaoClass(SongAlbumBeanDao.class);
        registerDaoClass(PlayListModelDao.class);
        registerDaoClass(RecentlyWatchBeanDao.class);
        registerDaoClass(LocalSongBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading one key twice from a
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Ignores both versions and rebuilds from scratch: the drop tolerates absent tables,
            // then onCreate recreates them all empty, which cannot clash after the drop.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
