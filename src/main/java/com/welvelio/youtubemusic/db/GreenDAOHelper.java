/*
 * Stores the app's favorites, watch history, playlists, play and collection lists, local-song
 * favorites, cover images and local play history in one greenDAO SQLite database. The constructor
 * opens the database and caches one DAO per table from a single shared session, and every other
 * method works through those cached DAOs. Many methods return a Flowable built with
 * Flowable.create and a buffering strategy, or Flowable.just plus map, so the database work runs
 * only when someone subscribes, on whatever scheduler that subscriber picks; the rest run
 * synchronously on the calling thread. addFav also saves the cover URL to shared preferences and
 * posts an RxBus event, and the favorite add and delete paths push the new state to
 * PlayerFeatureHelper. Playlists and their song rows are linked by playlist id, and deletePlayList
 * removes both.
 */
package com.welvelio.youtubemusic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvelio.youtubemusic.MusicApplication;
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
import com.welvelio.youtubemusic.db.greendao.gen.AlbumCoverModelDao;
import com.welvelio.youtubemusic.db.greendao.gen.ArtistsCoverModelDao;
import com.welvelio.youtubemusic.db.greendao.gen.CollectionModelDao;
import com.welvelio.youtubemusic.db.greendao.gen.DaoMaster;
import com.welvelio.youtubemusic.db.greendao.gen.DaoSession;
import com.welvelio.youtubemusic.db.greendao.gen.FavBeanDao;
import com.welvelio.youtubemusic.db.greendao.gen.LocalMusicModelDao;
import com.welvelio.youtubemusic.db.greendao.gen.LocalRecentlyModelDao;
import com.welvelio.youtubemusic.db.greendao.gen.LocalSongBeanDao;
import com.welvelio.youtubemusic.db.greendao.gen.PlayListModelDao;
import com.welvelio.youtubemusic.db.greendao.gen.PlayMusicModelDao;
import com.welvelio.youtubemusic.db.greendao.gen.RecentlyWatchBeanDao;
import com.welvelio.youtubemusic.db.greendao.gen.SongAlbumBeanDao;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

public  class GreenDAOHelper {
    /**
     * Bound to the one writable database opened in the constructor; it is used only to create
     * daoSession.
     */
    private DaoMaster daoMaster;

    /**
     * Single session that supplies every DAO field below, so all tables share one database
     * connection.
     */
    private DaoSession daoSession;

    /**
     * Favorites table; delFavByKeyForRx deletes by a String video id, so the video id is this
     * table's key.
     */
    private FavBeanDao favBeanDao;

    /**
     * Watch-history table, also keyed by video id, as delWatchRecentlyByVideoidForRx deletes by
     * it.
     */
    private RecentlyWatchBeanDao watchBeanDao;

    private PlayListModelDao playListModelDao;

    private PlayMusicModelDao playMusicModelDao;

    /**
     * Local-song favorites, keyed by a Long song id (deleteLocalFavorite deletes by key with it).
     */
    private LocalSongBeanDao localSongBeanDao;

    /**
     * Holds one album name per local song, loaded by song id in queryLocalSongBeanAlbum.
     */
    private SongAlbumBeanDao mSongAlbumBeanDao;

    private ArtistsCoverModelDao artistsCoverModelDao;

    private AlbumCoverModelDao albumCoverModelDao;

    private LocalRecentlyModelDao localRecentlyModelDao;

    private CollectionModelDao collectionModelDao;

    /**
     * Song rows belonging to user playlists, linked to a playlist through their PlaylistId column.
     */
    private LocalMusicModelDao localMusicModelDao;

    /**
     * Database file name given to MySQLiteOpenHelper; changing it makes the app open a different
     * database file and leaves existing data behind.
     */
    private static final String DB_NAME = "youtubemusic-db";
    private static final String TAG = "GreenDAOHelper";

    /**
     * getWritableDatabase opens, and if needed creates or upgrades, the database right here, so
     * building this helper does disk I/O on the caller's thread. Every DAO must be fetched before
     * any other method runs, since the methods use the fields directly.
     */
    public GreenDAOHelper(Context mContext) {
        SQLiteDatabase db = new MySQLiteOpenHelper(mContext, DB_NAME, null).getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        favBeanDao = daoSession.getFavBeanDao();
        watchBeanDao = daoSession.getRecentlyWatchBeanDao();
        playListModelDao = daoSession.getPlayListModelDao();
        playMusicModelDao = daoSession.getPlayMusicModelDao();
        localSongBeanDao = daoSession.getLocalSongBeanDao();
        mSongAlbumBeanDao = daoSession.getSongAlbumBeanDao();
        artistsCoverModelDao = daoSession.getArtistsCoverModelDao();
        albumCoverModelDao = daoSession.getAlbumCoverModelDao();
        localRecentlyModelDao = daoSession.getLocalRecentlyModelDao();
        collectionModelDao = daoSession.getCollectionModelDao();
        localMusicModelDao = daoSession.getLocalMusicModelDao();
    }


//-----------------------添加收藏
    public Flowable<Boolean> addFav(final FavBean favBean) {
        // On subscribe, writes the favorite, saves its image URL under "last_favorite_cover",
        // posts EVENT_UPDATE_FAVORITE and emits true. The doOnNext then marks the video as a
        // favorite in PlayerFeatureHelper. If the insert throws, Flowable.create routes the
        // exception to onError, so no preference, event or player change happens.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                // insertOrReplace overwrites an existing row with the same key, so adding the same
                // video twice leaves one row holding the newer values.
                favBeanDao.insertOrReplace(favBean);
                LogUtil.e(TAG, "addFav");
                SharedPreferencesUtil.setUserDefaultString(MusicApplication.getInstance(), "last_favorite_cover",favBean.getImgUrl());
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_UPDATE_FAVORITE));
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                PlayerFeatureHelper.getInstance().changeFavState(favBean.getVideoid(), true);
            }
        });
    }

    //修改收藏
    public Flowable<Boolean> upFavForRx(final FavBean favBean) {
        // Changes only an existing row found by the bean's key. Unlike addFav it posts no RxBus
        // event and does not touch PlayerFeatureHelper, so other screens learn of the change only
        // by querying again.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                favBeanDao.update(favBean);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    //删除收藏
    public Flowable<Boolean> delFavByKeyForRx(final String videoid) {
        // A null or empty id emits false and deletes nothing; any other id is deleted by key and
        // emits true. A missing row still emits true, because deleteByKey does not report how many
        // rows it removed.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                if (TextUtils.isEmpty(videoid)) {
                    emitter.onNext(false);
                }else {
                    favBeanDao.deleteByKey(videoid);
                    emitter.onNext(true);
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                PlayerFeatureHelper.getInstance().changeFavState(videoid, false);
            }
        });
    }

    //删除收藏
    public Flowable<Boolean> delFavForRx(final FavBean favBean) {
        // Deletes by the bean's key, then clears the favorite state in PlayerFeatureHelper using
        // the bean's own video id.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                favBeanDao.delete(favBean);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                PlayerFeatureHelper.getInstance().changeFavState(favBean.getVideoid(), false);
            }
        });
    }

    /**
     * Empties the favorites table only; PlayerFeatureHelper state and the stored
     * "last_favorite_cover" preference are left as they were.
     */
    public Flowable<Boolean> delAllFavForRx() {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                favBeanDao.deleteAll();
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    //查询收藏
    public Flowable<List<FavBean>> queryFavForRx(String videoid) {
        // Emits a list rather than one bean; an empty list means the video is not stored as a
        // favorite.
        return Flowable.create(new FlowableOnSubscribe<List<FavBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<FavBean>> emitter) throws Exception {
                List<FavBean> mFavs = favBeanDao.queryBuilder().where(FavBeanDao.Properties.Videoid.eq(videoid)).list();
                emitter.onNext(mFavs);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Builds a videoId-to-isFav map with one IN query. Example: for ids [a, b, c] with stored rows
     * a (isFav 1) and c (isFav 0), it emits {a:1, c:0}; b has no entry, so callers must treat a
     * missing key as "no row". The stored isFav value is copied as is, so a row can exist with a
     * non-favorite value.
     */
    public Flowable<Map<String, Integer>> queryFavForRx(List<String> listVids) {
        return Flowable.create(new FlowableOnSubscribe<Map<String, Integer>>() {
            @Override
            public void subscribe(FlowableEmitter<Map<String, Integer>> emitter) throws Exception {
                // A subscription cancelled before this point skips the query and emits nothing,
                // not even onComplete.
                if (emitter == null || emitter.isCancelled()) {
                } else {

                    List<FavBean> mFavs = favBeanDao.queryBuilder().where(FavBeanDao.Properties.Videoid.in(listVids)).build().list();
                    Map<String, Integer> isFavByVideoId = new HashMap<String, Integer>();
                    for (int i = 0; i < mFavs.size(); i++) {
                        FavBean mFavBean = mFavs.get(i);
                        isFavByVideoId.put(mFavBean.getVideoid(), mFavBean.getIsFav());
                    }
                    emitter.onNext(isFavByVideoId);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Same mapping as the Flowable version above, but it queries on the caller's thread and
     * returns the map directly.
     */
    public Map<String, Integer> queryFav(List<String> listVids) {
        List<FavBean> mFavs = favBeanDao.queryBuilder().where(FavBeanDao.Properties.Videoid.in(listVids)).build().list();
        Map<String, Integer> isFavByVideoId = new HashMap<String, Integer>();
        for (int i = 0; i < mFavs.size(); i++) {
            FavBean mFavBean = mFavs.get(i);
            isFavByVideoId.put(mFavBean.getVideoid(), mFavBean.getIsFav());
        }
        return isFavByVideoId;
    }

    public Flowable<List<FavBean>> queryAllFavForRx() {
        return Flowable.create(new FlowableOnSubscribe<List<FavBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<FavBean>> emitter) throws Exception {
                // There is no ordering clause, so the list comes back in whatever order SQLite
                // returns rows.
                List<FavBean> mFavs = favBeanDao.queryBuilder().list();
                emitter.onNext(mFavs);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Synchronous SELECT COUNT on the favorites table, run on the caller's thread.
     */
    public long queryFavCount() {
        return favBeanDao.queryBuilder().count();
    }
/*---------------------------------------------------watch recently----------------------*/
    //浏览记录

    public Flowable<Boolean> addWatchRecently(final RecentlyWatchBean recentlyWatchBean) {
        // insertOrReplace keeps one row per key, so watching the same video again overwrites its
        // row. The RxBus event is posted after onComplete, so the subscriber has already finished
        // when listeners hear of the change.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                watchBeanDao.insertOrReplace(recentlyWatchBean);
                emitter.onNext(true);
                emitter.onComplete();
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_UPDATE_WATCH));
            }
        }, BackpressureStrategy.BUFFER);
    }

    public Flowable<Boolean> upWatchRecentlyForRx(final RecentlyWatchBean recentlyWatchBean) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                watchBeanDao.update(recentlyWatchBean);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * updateInTx updates all the given beans in one transaction. Any failure is only printed and
     * swallowed, so the caller gets no sign of it.
     */
    public void upWatchRecently(RecentlyWatchBean... recentlyWatchBeans) {
        try {
            watchBeanDao.updateInTx(recentlyWatchBeans);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Deletes the history row whose key equals this video id; it emits true even when no row
     * matched.
     */
    public Flowable<Boolean> delWatchRecentlyByVideoidForRx(final  String videoid) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                watchBeanDao.deleteByKey(videoid);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }
    public Flowable<Boolean> delWatchRecentlyForRx(final  RecentlyWatchBean recentlyWatchBean) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                watchBeanDao.delete(recentlyWatchBean);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    public Flowable<Boolean> delAllWatchRecentlyForRx() {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                watchBeanDao.deleteAll();
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }
    //查询最后两条观看记录
    public Flowable<List<RecentlyWatchBean>> queryTwoWatchRecentlyForRx() {
        // Emits at most the last two rows in the table's default order. Example: with 5 rows, the
        // offset is 3 and the limit 2, giving rows 4 and 5; with 0 to 2 rows the whole table is
        // returned. greenDAO's builder rejects an offset without a limit, so the limit(2) is
        // required as well. The count is read before the query, so rows inserted in between can
        // shift which two come back.
        return Flowable.create(new FlowableOnSubscribe<List<RecentlyWatchBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<RecentlyWatchBean>> emitter) throws Exception {
                if (emitter == null || emitter.isCancelled()) {
                } else {
                    List<RecentlyWatchBean> mWatchs;
                    int all = ( int ) watchBeanDao.count();
                    if (all > 2) {
                        mWatchs = watchBeanDao.queryBuilder().offset(all - 2).limit(2).list();
                    } else {
                        mWatchs = watchBeanDao.queryBuilder().list();
                    }
                    emitter.onNext(mWatchs);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    //查询观看记录
    public Flowable<List<RecentlyWatchBean>> queryWatchRecentlyForRx(String videoid) {
        // Emits all history rows with this video id; an empty list means the video has no history.
        return Flowable.create(new FlowableOnSubscribe<List<RecentlyWatchBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<RecentlyWatchBean>> emitter) throws Exception {
                List<RecentlyWatchBean> mWatchs =
                        watchBeanDao.queryBuilder().where(RecentlyWatchBeanDao.Properties.Videoid.eq(videoid)).list();
                emitter.onNext(mWatchs);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Copies favorite state onto the given history beans in place and emits the same list object.
     * The log line runs when this is called, not on subscribe. Example: beans A(vid x), B(vid x),
     * C(vid y) with one favorite row x (isFav 1) give the id set {x, y} and the map {x:1}; A and B
     * get isFav 1 and C keeps its previous value.
     */
    public Flowable<List<RecentlyWatchBean>> queryFavsForRx(List<RecentlyWatchBean> list) {
        LogUtil.e(TAG, "查询收藏状态");
        return Flowable.create(new FlowableOnSubscribe<List<RecentlyWatchBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<RecentlyWatchBean>> emitter) throws Exception {
                if (emitter == null || emitter.isCancelled()) {
                } else {
                    //离散相同的视频id
                    Set<String> mSetIds = new HashSet<>();
                    for (int i = 0; i < list.size(); i++) {
                        RecentlyWatchBean recentlyWatchBean = list.get(i);
                        if (recentlyWatchBean != null && !TextUtils.isEmpty(recentlyWatchBean.getVideoid())) {
                            mSetIds.add("" + recentlyWatchBean.getVideoid());
                        }
                    }
                    List<FavBean> mFavs = favBeanDao.queryBuilder().where(FavBeanDao.Properties.Videoid.in(mSetIds)).build().list();
                    Map<String, Integer> isFavByVideoId = new HashMap<String, Integer>();
                    for (int i = 0; i < mFavs.size(); i++) {
                        FavBean mFavBean = mFavs.get(i);
                        isFavByVideoId.put(mFavBean.getVideoid(), mFavBean.getIsFav());
                    }

                    // Only beans whose id has a favorite row are changed; the rest keep whatever
                    // isFav they already had, so stale values are not reset here.
                    for (int k = 0; k < list.size(); k++) {
                        RecentlyWatchBean recentlyWatchBean = list.get(k);
                        if (recentlyWatchBean != null && !TextUtils.isEmpty(recentlyWatchBean.getVideoid())) {
                            if (isFavByVideoId.get(recentlyWatchBean.getVideoid()) != null) {
                                recentlyWatchBean.setIsFav(isFavByVideoId.get(recentlyWatchBean.getVideoid()));
                                LogUtil.e(TAG, "查询收藏状态："+recentlyWatchBean.getVideoid()+"   "+isFavByVideoId.get(recentlyWatchBean.getVideoid()));
                            }
                        }
                    }
                    isFavByVideoId.clear();
                    emitter.onNext(list);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    //查询所有观看记录
    public Flowable<List<RecentlyWatchBean>> queryAllWatchRecentlyForRx() {
        // Emits every history row, with no ordering clause.
        return Flowable.create(new FlowableOnSubscribe<List<RecentlyWatchBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<RecentlyWatchBean>> emitter) throws Exception {
                List<RecentlyWatchBean> mWatchs = watchBeanDao.queryBuilder().list();
                emitter.onNext(mWatchs);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    //查询所有观看记录数
    public Flowable<Long> queryWatchRecentlyTotalCountForRx() {
        // Emits the row count of the watch-history table, unless the subscription is already
        // cancelled.
        return Flowable.create(new FlowableOnSubscribe<Long>() {
            @Override
            public void subscribe(FlowableEmitter<Long> emitter) throws Exception {
                if (emitter == null || emitter.isCancelled()) {
                } else {
                    emitter.onNext(watchBeanDao.count());
                    emitter.onComplete();
                }

            }
        }, BackpressureStrategy.BUFFER);
    }

    /*-----------------playlist操作----------------*/
    public long addPlaylist(PlayListModel playListModel) {
        // Synchronous insert that returns the new row id. It is a plain insert, so reusing an
        // existing key throws instead of replacing the row.
        return playListModelDao.insert(playListModel);
    }

    /**
     * Looks up the playlist by id, deletes it, then deletes each of its song rows one at a time.
     * None of this runs in a transaction, so a failure partway can leave song rows without their
     * playlist. The deletes happen even if the subscription was cancelled; the check after them
     * only controls whether true is emitted.
     */
    public Flowable<Boolean> deletePlayList(final Long playListId) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                PlayListModel playListModel = playListModelDao.queryBuilder().where(PlayListModelDao.Properties.Id.eq(playListId)).unique();
                playListModelDao.delete(playListModel);
                List<LocalMusicModel> localMusicList = localMusicModelDao.queryBuilder().where(LocalMusicModelDao.Properties.PlaylistId.eq(playListId)).list();
                for (LocalMusicModel localMusicModel : localMusicList) {
                    localMusicModelDao.delete(localMusicModel);
                }
                if (emitter == null || emitter.isCancelled()) {

                } else {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Returns null when no playlist has this id.
     */
    public PlayListModel queryPlaylistById(Long id) {
        return playListModelDao.queryBuilder().where(PlayListModelDao.Properties.Id.eq(id)).unique();
    }

    /**
     * A missing id makes this a silent no-op; otherwise only the name changes and the row is
     * written back with update.
     */
    public void updatePlaylistName(Long id, String name) {
        PlayListModel playListModel = playListModelDao.queryBuilder().where(PlayListModelDao.Properties.Id.eq(id)).unique();
        if (playListModel != null) {
            playListModel.setName(name);
            playListModelDao.update(playListModel);
        }
    }

    /**
     * Same lookup as updatePlaylistName; a missing id does nothing, otherwise only the cover field
     * is rewritten.
     */
    public void updatePlaylistCover(Long id, String cover) {
        PlayListModel playListModel = playListModelDao.queryBuilder().where(PlayListModelDao.Properties.Id.eq(id)).unique();
        if (playListModel != null) {
            playListModel.setCover(cover);
            playListModelDao.update(playListModel);
        }
    }

    /**
     * Emits every playlist, with no ordering clause.
     */
    public Flowable<List<PlayListModel>> queryAllPlaylistForRx() {
        return Flowable.create(new FlowableOnSubscribe<List<PlayListModel>>() {
            @Override
            public void subscribe(FlowableEmitter<List<PlayListModel>> emitter) throws Exception {
                if (emitter == null || emitter.isCancelled()) {
                } else {
                    List<PlayListModel> list = playListModelDao.queryBuilder().list();
                    emitter.onNext(list);
                    emitter.onComplete();
                }

            }
        }, BackpressureStrategy.BUFFER);
    }

    /*-----------------playlist operation----------------*/

    public void addMusicToPlaylist(LocalMusicModel localMusicModel) {
        // A song is stored at most once per playlist: an existing (songId, playlistId) pair makes
        // this a no-op. Example: if song "s1" is already in playlist 3, a second add to 3 inserts
        // nothing, while adding it to playlist 4 inserts a new row. The check and the insert are
        // separate statements, not one transaction.
        LocalMusicModel stored = localMusicModelDao.queryBuilder().where(LocalMusicModelDao.Properties.SongId.eq(localMusicModel.getSongId()), LocalMusicModelDao.Properties.PlaylistId.eq(localMusicModel.getPlaylistId())).unique();
        if (null == stored)
            localMusicModelDao.insert(localMusicModel);
    }

    /**
     * Removes the single row for this song in this playlist, or does nothing if that pair is not
     * stored.
     */
    public void deleteMusicFromPlaylist(Long playlistId, String songId) {
        LocalMusicModel localMusicModel = localMusicModelDao.queryBuilder().where(LocalMusicModelDao.Properties.SongId.eq(songId), LocalMusicModelDao.Properties.PlaylistId.eq(playlistId)).unique();
        if (localMusicModel != null)
            localMusicModelDao.delete(localMusicModel);
    }

    /**
     * Emits the song rows of one playlist, found by PlaylistId, with no ordering clause.
     */
    public Flowable<List<LocalMusicModel>> queryAllSongsFromPlaylistForRx(Long playlistId) {
        return Flowable.create(new FlowableOnSubscribe<List<LocalMusicModel>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LocalMusicModel>> emitter) throws Exception {

                if (emitter == null || emitter.isCancelled()) {
                } else {
                    List<LocalMusicModel> list = localMusicModelDao.queryBuilder().where(LocalMusicModelDao.Properties.PlaylistId.eq(playlistId)).list();
                    emitter.onNext(list);
                    emitter.onComplete();
                }

            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Synchronous count of the song rows in one playlist, using the same PlaylistId filter as the
     * query above.
     */
    public long queryPlaylistSongsCount(Long playlistId) {
        return localMusicModelDao.queryBuilder().where(LocalMusicModelDao.Properties.PlaylistId.eq(playlistId)).count();
    }

    /*--------------------------------------------------PlayMusicModelDao-----------------------------------------------*/
    public Flowable<List<PlayMusicModel>> queryPlayMusicModel() {
        // Emits the whole table, or calls onError if the list is null. After onError the emitter
        // has already terminated, so the onComplete that follows has no effect.
        return Flowable.create(new FlowableOnSubscribe<List<PlayMusicModel>>() {
            @Override
            public void subscribe(FlowableEmitter<List<PlayMusicModel>> emitter) throws Exception {
                if (emitter == null || emitter.isCancelled()) {
                } else {
                    List<PlayMusicModel> list = playMusicModelDao.queryBuilder().list();
                    if (list != null) {
                        emitter.onNext(list);
                    } else {
                        emitter.onError(new Throwable());
                    }
                    emitter.onComplete();
                }

            }
        }, BackpressureStrategy.BUFFER);
    }


    /**
     * insertInTx writes the whole list in one transaction. These are plain inserts, so one
     * existing key makes the batch fail and the Flowable end in an error.
     */
    public Flowable<Boolean> insertPlayMusicModel(final List<PlayMusicModel> list) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                playMusicModelDao.insertInTx(list);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Deletes all the given rows in one transaction, matched by each model's key.
     */
    public Flowable<Boolean> deletePlayMusicModel(final PlayMusicModel... playMusicModels) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                playMusicModelDao.deleteInTx(playMusicModels);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }


/*--------------------------------------------------CollectionModelDao-----------------------------------------------*/
    public Flowable<List<CollectionModel>> queryCollectionModel() {
        // Same null-check pattern as queryPlayMusicModel, applied to the collection table.
        return Flowable.create(new FlowableOnSubscribe<List<CollectionModel>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CollectionModel>> emitter) throws Exception {
                if (emitter == null || emitter.isCancelled()) {
                } else {
                    List<CollectionModel> list = collectionModelDao.queryBuilder().list();
                    if (list != null) {
                        emitter.onNext(list);
                    } else {
                        emitter.onError(new Throwable());
                    }
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }


    /**
     * Plain insert, so a collection whose key is already stored makes the Flowable end in an error
     * instead of replacing the row.
     */
    public Flowable<Boolean> insertCollectionModel(final CollectionModel collectionModel) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                collectionModelDao.insert(collectionModel);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }


    public Flowable<Boolean> deleteCollectionModel(final CollectionModel... collectionModels) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                collectionModelDao.deleteInTx(collectionModels);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /*--------------------本地收藏----------------------*/
    public Flowable<Boolean> addLocalFavorite(final LocalSongBean localSongBean) {
        // Flowable.just rejects null, so a null bean throws at call time rather than emitting
        // false. The write itself runs on subscribe, and onErrorReturn turns any database failure
        // into a false result instead of an error.
        return Flowable.just(localSongBean).map(new Function<LocalSongBean, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull LocalSongBean songBean) throws Exception {
                localSongBeanDao.insertOrReplace(songBean);
                return true;
            }
        }).onErrorReturn(new Function<Throwable, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                return false;
            }
        });
    }


    /**
     * Deletes the local favorite by song id; failures become false. A null songId is rejected by
     * Flowable.just when this method is called.
     */
    public Flowable<Boolean> deleteLocalFavorite(final Long songId) {
        return Flowable.just(songId).map(new Function<Long, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                localSongBeanDao.deleteByKey(songId);
                return true;
            }
        }).onErrorReturn(new Function<Throwable, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                return false;
            }
        });
    }


    /**
     * Emits true when at least one local favorite row has this song id. There is no onErrorReturn
     * here, so query failures reach the subscriber as errors.
     */
    public Flowable<Boolean> queryLocalSongFav(final Long songId) {
        return Flowable.just(songId).map(new Function<Long, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                List<LocalSongBean> list = localSongBeanDao.queryBuilder().where(LocalSongBeanDao.Properties.SongId.eq(songId)).list();
                return list != null && list.size() > 0;
            }
        });
    }

    /**
     * The query runs twice, once for the null check and once for the list that is emitted. A
     * cancelled subscription still reaches onComplete but emits no list.
     */
    public Flowable<List<LocalSongBean>> queryAllLocalFav() {
        return Flowable.create(new FlowableOnSubscribe<List<LocalSongBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LocalSongBean>> emitter) throws Exception {
                if (emitter.isCancelled()){
                } else {

                    QueryBuilder<LocalSongBean> builder = localSongBeanDao.queryBuilder();
                    if (builder.list() != null)
                        emitter.onNext(builder.list());
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }


    /**
     * isFav is the song's current state: false adds the bean, true deletes by its songId. Example:
     * isFav true with songId 42 returns deleteLocalFavorite(42). Both paths return a Flowable, so
     * nothing is written until the caller subscribes.
     */
    public Flowable<Boolean> addOrDeleteLocalFav(boolean isFav, LocalSongBean localSongBean) {
        if (!isFav) {
            LogUtil.e(TAG, "添加收藏");
            return addLocalFavorite(localSongBean);
        } else {
            LogUtil.e(TAG, "删除收藏");
            return deleteLocalFavorite(localSongBean.songId);
        }
    }


    /**
     * Keeps one album row per song id: insertOrReplace overwrites an earlier album for the same
     * song. Exceptions are printed and swallowed.
     */
    public void saveLocalSongBeanAlbum(LocalSongBean bean) {
        try {
            SongAlbumBean mSongAlbumBean = new SongAlbumBean();
            mSongAlbumBean.setAblum(bean.getAblum());
            mSongAlbumBean.setSongId(bean.getSongId());
            mSongAlbumBeanDao.insertOrReplace(mSongAlbumBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * load returns null when no row has this song id, and the getAblum call then throws. That
     * exception, like one from a null bean, is caught, so callers get null for both "missing" and
     * "failed".
     */
    public String queryLocalSongBeanAlbum(LocalSongBean bean) {
        try {
            return mSongAlbumBeanDao.load(bean.songId).getAblum();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Synchronous insertOrReplace; a cover with the same key overwrites the stored one.
     */
    public void addAlbumCover(AlbumCoverModel albumCoverModel) {
        albumCoverModelDao.insertOrReplace(albumCoverModel);
    }


    /**
     * Matches on album name and artist name, and only rows that have a cover image. When nothing
     * matches it emits an empty AlbumCoverModel instead of completing empty, so subscribers always
     * get one item and must check its fields. unique() throws if more than one row matches, which
     * ends the Flowable in an error.
     */
    public Flowable<AlbumCoverModel> queryAlbumCover(String albumName, String artistName) {
        return Flowable.create(new FlowableOnSubscribe<AlbumCoverModel>() {
            @Override
            public void subscribe(FlowableEmitter<AlbumCoverModel> emitter) throws Exception {
                AlbumCoverModel albumCoverModel = albumCoverModelDao.queryBuilder().where(
                        AlbumCoverModelDao.Properties.AlbumName.eq(albumName),
                        AlbumCoverModelDao.Properties.ArtistsName.eq(artistName),
                        AlbumCoverModelDao.Properties.CoverImg.isNotNull()).build().unique();
                if (albumCoverModel != null) {
                    emitter.onNext(albumCoverModel);
                } else {
                    emitter.onNext(new AlbumCoverModel());
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Synchronous insertOrReplace, run on the caller's thread.
     */
    public void addArtistsCover(ArtistsCoverModel artistsCoverModel) {
        artistsCoverModelDao.insertOrReplace(artistsCoverModel);
    }

      /**
       * Same write as addArtistsCover, but deferred to subscription and skipped when the
       * subscription is already cancelled.
       */
      public Flowable<Boolean> addArtistsCoverRx(final ArtistsCoverModel artistsCoverModel) {
          return Flowable.create(new FlowableOnSubscribe<Boolean>() {
              @Override
              public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                  if (emitter == null || emitter.isCancelled()) {
                  } else {
                      artistsCoverModelDao.insertOrReplace(artistsCoverModel);
                      emitter.onNext(true);
                      emitter.onComplete();
                  }
              }
          }, BackpressureStrategy.BUFFER);
    }

    /**
     * Emits the cover stored for this artist name, or an empty ArtistsCoverModel when none exists.
     * More than one row with the same name makes unique() throw, and the Flowable then ends in an
     * error.
     */
    public Flowable<ArtistsCoverModel> queryArtistsCover(String artistsName) {
        return Flowable.create(new FlowableOnSubscribe<ArtistsCoverModel>() {
            @Override
            public void subscribe(FlowableEmitter<ArtistsCoverModel> emitter) throws Exception {
                ArtistsCoverModel artistsCoverModel = artistsCoverModelDao.queryBuilder().where(ArtistsCoverModelDao.Properties.ArtistsName.eq(artistsName)).build().unique();
                if (artistsCoverModel != null) {
                    emitter.onNext(artistsCoverModel);
                } else {
                    emitter.onNext(new ArtistsCoverModel());
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Synchronous IN query. Names with no stored row are simply absent, so the result can be
     * shorter than the input.
     */
    public List<ArtistsCoverModel> queryArtistsCoverList(List<String> names) {
        return artistsCoverModelDao.queryBuilder().where(ArtistsCoverModelDao.Properties.ArtistsName.in(names)).build().list();
    }

/*----------------------------------------------------local recently----------------------------*/

    /**
     * @param timeSpan 时间范围
     */
    public List<LocalRecentlyModel> queryLocalRecently(long timeSpan) {
        // timeSpan is in milliseconds because it is subtracted from System.currentTimeMillis.
        // Example: 86,400,000 returns rows modified in the last 24 hours, newest first. BETWEEN
        // includes both bounds, and rows with a ModifyTime later than now are excluded.
        return localRecentlyModelDao.queryBuilder().where(LocalRecentlyModelDao.Properties.ModifyTime.between(System.currentTimeMillis() - timeSpan, System.currentTimeMillis())).orderDesc(LocalRecentlyModelDao.Properties.ModifyTime).build().list();
    }


    /**
     * Returns the history rows for the given song ids, newest first; ids with no row add nothing.
     */
    public List<LocalRecentlyModel> queryLocalRecently(List<Long> songIds) {
        return localRecentlyModelDao.queryBuilder().where(LocalRecentlyModelDao.Properties.SongId.in(songIds)).orderDesc(LocalRecentlyModelDao.Properties.ModifyTime).build().list();
    }

    /**
     * Keeps one row per song id. If the song already has a row, only its modify time is copied
     * from the argument and saved, so the argument's other fields are ignored; otherwise the whole
     * model is stored. Example: playing song 7 again only moves its existing row's ModifyTime
     * forward. unique() throws if a song id already has more than one row.
     */
    public Flowable<Boolean> addLocalRecently(final LocalRecentlyModel localRecentlyModel) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                if (emitter == null || emitter.isCancelled()) {
                } else {

                    LocalRecentlyModel queryLocalRecentlyModel = localRecentlyModelDao.queryBuilder().where(LocalRecentlyModelDao.Properties.SongId.eq(localRecentlyModel.getSongId())).unique();
                    if (queryLocalRecentlyModel != null) {
                        queryLocalRecentlyModel.setModifyTime(localRecentlyModel.getModifyTime());
                        localRecentlyModelDao.update(queryLocalRecentlyModel);
                    } else {
                        localRecentlyModelDao.insertOrReplace(localRecentlyModel);
                    }
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }
}
