/*
 * Holds one unit of work over the database: for each of the eleven entity types it copies the
 * master's DaoConfig, gives the copy its own identity cache of the requested scope, and builds the
 * matching Dao bound to this session. Entity classes are then registered against their Daos so the
 * base class's generic insert, load and delete calls can route by entity class. Callers fetch Daos
 * through the getters, and clear empties every cache without touching stored rows.
 */
package com.welvelio.youtubemusic.db.greendao.gen;

import com.welvelio.youtubemusic.bean.AlbumCoverModel;
import com.welvelio.youtubemusic.bean.ArtistsCoverModel;
import com.welvelio.youtubemusic.bean.CollectionModel;
import com.welvelio.youtubemusic.bean.FavBean;
import com.welvelio.youtubemusic.bean.LocalRecentlyModel;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.bean.PlayListModel;
import com.welvelio.youtubemusic.bean.RecentlyWatchBean;
import com.welvelio.youtubemusic.bean.SongAlbumBean;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.bean.music.PlayMusicModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each owns the identity cache that clear empties.
     */
    private final DaoConfig localMusicModelDaoConfig;
    private final DaoConfig playMusicModelDaoConfig;
    private final DaoConfig artistsCoverModelDaoConfig;
    private final DaoConfig favBeanDaoConfig;
    private final DaoConfig localRecentlyModelDaoConfig;
    private final DaoConfig albumCoverModelDaoConfig;
    private final DaoConfig collectionModelDaoConfig;
    private final DaoConfig songAlbumBeanDaoConfig;
    private final DaoConfig playListModelDaoConfig;
    private final DaoConfig recentlyWatchBeanDaoConfig;
    private final DaoConfig localSongBeanDaoConfig;

    /**
     * Built once in the constructor from the configs above and returned unchanged by the getters,
     * so callers share one Dao per type within a session.
     */
    private final LocalMusicModelDao localMusicModelDao;
    private final PlayMusicModelDao playMusicModelDao;
    private final ArtistsCoverModelDao artistsCoverModelDao;
    private final FavBeanDao favBeanDao;
    private final LocalRecentlyModelDao localRecentlyModelDao;
    private final AlbumCoverModelDao albumCoverModelDao;
    private final CollectionModelDao collectionModelDao;
    private final SongAlbumBeanDao songAlbumBeanDao;
    private final PlayListModelDao playListModelDao;
    private final RecentlyWatchBeanDao recentlyWatchBeanDao;
    private final LocalSongBeanDao localSongBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity cache and leaves the master's map untouched
        // for later sessions; a Dao class absent from daoConfigMap makes get return null and this
        // line throw NullPointerException.
        localMusicModelDaoConfig = daoConfigMap.get(LocalMusicModelDao.class).clone();
        // With IdentityScopeType.None no cache is created; with Session, loaded entities are
        // cached by key.
        localMusicModelDaoConfig.initIdentityScope(type);

        playMusicModelDaoConfig = daoConfigMap.get(PlayMusicModelDao.class).clone();
        playMusicModelDaoConfig.initIdentityScope(type);

        artistsCoverModelDaoConfig = daoConfigMap.get(ArtistsCoverModelDao.class).clone();
        artistsCoverModelDaoConfig.initIdentityScope(type);

        favBeanDaoConfig = daoConfigMap.get(FavBeanDao.class).clone();
        favBeanDaoConfig.initIdentityScope(type);

        localRecentlyModelDaoConfig = daoConfigMap.get(LocalRecentlyModelDao.class).clone();
        localRecentlyModelDaoConfig.initIdentityScope(type);

        albumCoverModelDaoConfig = daoConfigMap.get(AlbumCoverModelDao.class).clone();
        albumCoverModelDaoConfig.initIdentityScope(type);

        collectionModelDaoConfig = daoConfigMap.get(CollectionModelDao.class).clone();
        collectionModelDaoConfig.initIdentityScope(type);

        songAlbumBeanDaoConfig = daoConfigMap.get(SongAlbumBeanDao.class).clone();
        songAlbumBeanDaoConfig.initIdentityScope(type);

        playListModelDaoConfig = daoConfigMap.get(PlayListModelDao.class).clone();
        playListModelDaoConfig.initIdentityScope(type);

        recentlyWatchBeanDaoConfig = daoConfigMap.get(RecentlyWatchBeanDao.class).clone();
        recentlyWatchBeanDaoConfig.initIdentityScope(type);

        localSongBeanDaoConfig = daoConfigMap.get(LocalSongBeanDao.class).clone();
        localSongBeanDaoConfig.initIdentityScope(type);

        // Daos are created only after every config is initialized, since each constructor takes
        // its config; passing this ties each Dao to the session.
        localMusicModelDao = new LocalMusicModelDao(localMusicModelDaoConfig, this);
        playMusicModelDao = new PlayMusicModelDao(playMusicModelDaoConfig, this);
        artistsCoverModelDao = new ArtistsCoverModelDao(artistsCoverModelDaoConfig, this);
        favBeanDao = new FavBeanDao(favBeanDaoConfig, this);
        localRecentlyModelDao = new LocalRecentlyModelDao(localRecentlyModelDaoConfig, this);
        albumCoverModelDao = new AlbumCoverModelDao(albumCoverModelDaoConfig, this);
        collectionModelDao = new CollectionModelDao(collectionModelDaoConfig, this);
        songAlbumBeanDao = new SongAlbumBeanDao(songAlbumBeanDaoConfig, this);
        playListModelDao = new PlayListModelDao(playListModelDaoConfig, this);
        recentlyWatchBeanDao = new RecentlyWatchBeanDao(recentlyWatchBeanDaoConfig, this);
        localSongBeanDao = new LocalSongBeanDao(localSongBeanDaoConfig, this);

        // Maps each entity class to its Dao so AbstractDaoSession methods taking an entity or
        // class, such as insert(entity) or load(FavBean.class, key), find the right Dao; an entity
        // class not registered here cannot be used through them.
        registerDao(LocalMusicModel.class, localMusicModelDao);
        registerDao(PlayMusicModel.class, playMusicModelDao);
        registerDao(ArtistsCoverModel.class, artistsCoverModelDao);
        registerDao(FavBean.class, favBeanDao);
        registerDao(LocalRecentlyModel.class, localRecentlyModelDao);
        registerDao(AlbumCoverModel.class, albumCoverModelDao);
        registerDao(CollectionModel.class, collectionModelDao);
        registerDao(SongAlbumBean.class, songAlbumBeanDao);
        registerDao(PlayListModel.class, playListModelDao);
        registerDao(RecentlyWatchBean.class, recentlyWatchBeanDao);
        registerDao(LocalSongBean.class, localSongBeanDao);
    }
    
    /**
     * Empties every identity cache so later loads read rows fresh from the database, for example
     * after changes made with raw SQL; objects callers already hold are not updated and the
     * database itself is not changed.
     */
    public void clear() {
        localMusicModelDaoConfig.clearIdentityScope();
        playMusicModelDaoConfig.clearIdentityScope();
        artistsCoverModelDaoConfig.clearIdentityScope();
        favBeanDaoConfig.clearIdentityScope();
        localRecentlyModelDaoConfig.clearIdentityScope();
        albumCoverModelDaoConfig.clearIdentityScope();
        collectionModelDaoConfig.clearIdentityScope();
        songAlbumBeanDaoConfig.clearIdentityScope();
        playListModelDaoConfig.clearIdentityScope();
        recentlyWatchBeanDaoConfig.clearIdentityScope();
        localSongBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the Dao built in the constructor, never a new one, so all work through
     * it uses this session's cache.
     */
    public AlbumCoverModelDao getAlbumCoverModelDao() {
        return albumCoverModelDao;
    }

    public ArtistsCoverModelDao getArtistsCoverModelDao() {
        return artistsCoverModelDao;
    }

    public CollectionModelDao getCollectionModelDao() {
        return collectionModelDao;
    }

    public FavBeanDao getFavBeanDao() {
        return favBeanDao;
    }

    public LocalMusicModelDao getLocalMusicModelDao() {
        return localMusicModelDao;
    }

    public LocalRecentlyModelDao getLocalRecentlyModelDao() {
        return localRecentlyModelDao;
    }

    public LocalSongBeanDao getLocalSongBeanDao() {
        return localSongBeanDao;
    }

    public PlayListModelDao getPlayListModelDao() {
        return playListModelDao;
    }

    public PlayMusicModelDao getPlayMusicModelDao() {
        return playMusicModelDao;
    }

    public RecentlyWatchBeanDao getRecentlyWatchBeanDao() {
        return recentlyWatchBeanDao;
    }

    /**
     * Like the other getters it stays valid for the life of the session; after clear it still
     * works but reloads entities from the database.
     */
    public SongAlbumBeanDao getSongAlbumBeanDao() {
        return songAlbumBeanDao;
    }

}
