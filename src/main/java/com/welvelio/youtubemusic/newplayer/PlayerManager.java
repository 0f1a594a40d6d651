/*
 * Routes player commands to the local-music stack: queue and position changes go to the
 * LocalMusicData singleton, audio output and effects to the LocalMusicPlayer singleton. Transport
 * commands are gated on lastOpenPlayerType and do nothing unless it equals
 * PLAYER_TYPE_LOCAL_MUSIC; the queue-replacing methods set that type first through
 * changePlayerType. init must run before the rest because it supplies the Service used as the
 * preferences context, restores the saved type and starts reloading the cached playlist. Loading
 * progress is kept in loadingCacheState, and a success report can start playback.
 */
package com.welvelio.youtubemusic.newplayer;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.bean.music.EqualizerBean;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.newplayer.data.LocalMusicData;
import com.welvelio.youtubemusic.newplayer.model.PlayerInfo;
import com.welvelio.youtubemusic.newplayer.players.LocalMusicPlayer;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import java.util.List;

/**
 * @des 播放控制
 */
public class PlayerManager implements IPlayerFeature {
    /**
     * Values held in lastOpenPlayerType and persisted under "last_open_player_type"; only
     * LOCAL_MUSIC makes the gated commands do anything.
     */
    public static final int PLAYER_TYPE_NONE = 0x01;
    public static final int PLAYER_TYPE_LOCAL_MUSIC = 0x03;
    /**
     * States of the cached playlist reload, changed through setLoadingCacheState; NONE is the
     * value until init runs.
     */
    public static final int LOADING_CACHE_LOADING = 0x0302;
    public static final int LOADING_CACHE_SUCCESS = 0x0303;
    public static final int LOADING_CACHE_FAILED = 0x0304;
    private static final int LOADING_CACHE_NONE = 0x0301;
    private static final String TAG = "PlayerManager";
    /**
     * Eagerly built singleton; the private constructor keeps this the only instance.
     */
    private static final PlayerManager ourInstance = new PlayerManager();
    /**
     * Context for every preferences read and write and for LocalMusicData loading; it stays null
     * until init, so earlier calls pass a null context.
     */
    private Service mService;
    private Handler handler;
    /**
     * Starts as NONE, is replaced in init by the saved value (-1 when none was saved) and
     * afterwards changes only in changePlayerType.
     */
    private int lastOpenPlayerType = PLAYER_TYPE_NONE;
    private int loadingCacheState = LOADING_CACHE_NONE;
    /**
     * Set to true by play-like commands and by changePlayerType; nothing in this class sets it
     * back to false.
     */
    private boolean isHavePlay = false;
    /**
     * Once loadSuccessPlay() sets it, every later switch to LOADING_CACHE_SUCCESS calls
     * play(false); this class never clears it.
     */
    private boolean loadSuccessPlay = false;
    private boolean isMain = false;
    private KeyguardManager mKeyguardManager;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return ourInstance;
    }

    /**
     * Returns false for a null context; otherwise reports whether the keyguard restricts input,
     * with the KeyguardManager fetched once and cached.
     */
    private boolean isKeyguard(Context context) {
        if (context == null)
            return false;
        if (mKeyguardManager == null) {
            mKeyguardManager = (KeyguardManager) context
                    .getSystemService(Context.KEYGUARD_SERVICE);
        }
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * The saved type decides the path: with 0x03 the state becomes LOADING and LocalMusicData
     * reloads its list, while any other value, including the -1 default, goes straight to FAILED.
     * The LOADING path ends only through a later setLoadingCacheState call.
     */
    private void loadPlayList() {
        lastOpenPlayerType = SharedPreferencesUtil.getUserDefaultInteger(mService, "last_open_player_type", -1);
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            setLoadingCacheState(LOADING_CACHE_LOADING);
            LocalMusicData.getInstance().loadPlayList(mService);
            LogUtil.e(TAG, "开始加载缓存数据2");
        } else {
            LogUtil.e(TAG, "加载缓存数据无数据4，" + lastOpenPlayerType);
            setLoadingCacheState(LOADING_CACHE_FAILED);
        }
    }


    /**
     * Fields are assigned before loadPlayList runs, because it reads mService for preferences and
     * for the playlist load.
     */
    public void init(Service mService, Handler handler) {
        this.mService = mService;
        this.handler = handler;
        LocalMusicPlayer.getInstance().init(mService, handler);
        loadPlayList();
    }

    public void setLoadingCacheState(int loadingState) {
        setLoadingCacheState(loadingState, null);
    }

    /**
     * Only this form, with a non-null PlayerInfo, posts EVENT_LOAD_DATE_RESULT. The one-argument
     * overload only records and logs the state.
     */
    public void setLoadingCacheState(int loadingState, PlayerInfo playerInfo) {
        this.loadingCacheState = loadingState;

        if (loadingCacheState == LOADING_CACHE_LOADING) {
            LogUtil.e(TAG, "正在加载数据......");
        } else if (loadingCacheState == LOADING_CACHE_SUCCESS) {
            LogUtil.e(TAG, "加载数据......成功");
            // play(false) acts only when the type is LOCAL_MUSIC, so a success report while the
            // saved type differs starts nothing.
            if (loadSuccessPlay) {
                play(false);
            }
        } else if (loadingCacheState == LOADING_CACHE_FAILED) {
            LogUtil.e(TAG, "加载数据......失败");
        }

        if (playerInfo != null) {
            RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_LOAD_DATE_RESULT, playerInfo, loadingState));
        }
    }

    public int getLoadingCacheState() {
        return loadingCacheState;
    }

    public void loadSuccessPlay() {
        loadSuccessPlay = true;
    }

    /**
     * The type is written even when it is NONE or -1; the playlist itself is saved only for local
     * music.
     */
    public void saveData(Context context) {
        SharedPreferencesUtil.setUserDefaultInteger(context, "last_open_player_type", lastOpenPlayerType);
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicData.getInstance().saveData(context);
        }
    }

    public boolean isHavePlay() {
        return isHavePlay;
    }

    @Override
    public void setIsInMainPage(boolean isMain) {
        this.isMain = isMain;
    }

    public boolean isMainPage() {
        return isMain;
    }

    /**
     * Leaving LOCAL_MUSIC pauses the local player first. For example clearAll passes -1, so
     * playback pauses before the type becomes -1. Every call, including that clearing one, also
     * sets isHavePlay to true.
     */
    private synchronized void changePlayerType(int playerType) {
        if (lastOpenPlayerType != playerType && lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicPlayer.getInstance().pause(false);
        }
        lastOpenPlayerType = playerType;
        SharedPreferencesUtil.setUserDefaultInteger(mService, "last_open_player_type", lastOpenPlayerType);
        isHavePlay = true;
        SharedPreferencesUtil.setUserDefaultInteger(mService, "last_open_player_type", lastOpenPlayerType);
    }

    /**
     * Relaunches the last opened activity with open_page=player, only when that class is known and
     * the play page is not already showing. NEW_TASK lets the start work from a non-activity
     * context such as the service. With FLAG_UPDATE_CURRENT, an existing PendingIntent under the
     * same request code receives these extras. A cancelled intent is only printed.
     */
    public void openPlayerPage(Context context) {
        if (MusicApplication.getInstance().getLastOpenClass() != null
                && !MusicApplication.getInstance().isInPlayPage()) {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), MusicApplication.getInstance().getLastOpenClass()
                    .getCanonicalName());
            LogUtil.e("MusicApplication++", "" + MusicApplication.getInstance().getLastOpenClass().getCanonicalName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("open_page", "player");
            int mPendingIntentId = 809809;

            PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                mPendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeNotification() {
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicPlayer.getInstance().closeNotification();
        }
    }

    /**
     * Releases the local player only while the type is LOCAL_MUSIC; with any other type nothing is
     * released.
     */
    public void close() {
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicPlayer.getInstance().release();
        }
    }


    @Override
    public void previous(boolean isTouch) {
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            // A null model means there is no track to step to, so nothing plays and isHavePlay is
            // left unchanged.
            LocalMusicModel model = LocalMusicData.getInstance().previous(true);
            if (model != null) {
                LocalMusicPlayer.getInstance().play(model, isTouch);
                isHavePlay = true;
            }
        }
    }

    @Override
    public void next(boolean isTouch) {
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicModel model = LocalMusicData.getInstance().next(true);
            if (model != null) {
                LocalMusicPlayer.getInstance().play(model, isTouch);
                isHavePlay = true;
            }
        }
    }

    /**
     * Resumes the current track; isHavePlay becomes true whether or not a track is loaded.
     */
    @Override
    public void play(boolean isTouch) {
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicPlayer.getInstance().play(isTouch);
            isHavePlay = true;
        }
    }

    /**
     * Pausing leaves isHavePlay untouched.
     */
    @Override
    public void pause(boolean isTouch) {
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicPlayer.getInstance().pause(isTouch);
        }
    }

    @Override
    public void seekTo(int seek) {
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicPlayer.getInstance().seekTo(seek);
            isHavePlay = true;
        }
    }

    public void release() {
    }

    @Override
    public void fullScreen(int state) {

    }

    /**
     * isHavePlay is set even when the type is not local and nothing was selected.
     */
    @Override
    public void clickPlay(int position) {
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicData.getInstance().clickPlay(position);
        }
        isHavePlay = true;
    }

    @Override
    public void delete(int position) {
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicData.getInstance().delete(position);
            // If the removal leaves no current track, the whole queue is cleared, which also
            // resets the type to -1.
            if (LocalMusicData.getInstance().current() == null) {
                clearAll();
            }
        }
    }

    /**
     * Not gated on the player type, so the removal reaches LocalMusicData under any type.
     */
    @Override
    public void deleteLocal(long deleteId) {
        LocalMusicData.getInstance().deleteLocal(deleteId);
    }

    @Override
    public void clearAll() {
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicData.getInstance().clearAll();
            changePlayerType(-1);
        }

        // These queue preferences are cleared under any type; only the local branch also clears
        // the data and resets the type.
        SharedPreferencesUtil.setUserDefaultString(mService, "player_service_play_list", null);
        SharedPreferencesUtil.setUserDefaultInteger(mService, "player_play_list_position", -1);
    }

    /**
     * Empty here: auto-play and favourite changes are accepted and ignored.
     */
    @Override
    public void changeAutoPlayState(boolean isChecked) {

    }

    @Override
    public void changeFavState(String id, boolean fav) {

    }

    @Override
    public void changeLoopModel(int loopChange) {
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicData.getInstance().changeLoopModel(loopChange);
        }
    }

    @Override
    public void addToPlayQueueLocalMusic(List<LocalMusicModel> localMusic, int position) {
        // The type is switched before the data changes, so the following transport commands reach
        // the local player.
        changePlayerType(PLAYER_TYPE_LOCAL_MUSIC);
        LocalMusicData.getInstance().addToPlayQueue(localMusic, position);
    }


    @Override
    public LocalMusicModel getCurrentLocalMusic() {
        // Not gated on the type, so this can return a track even when another type is active.
        return LocalMusicData.getInstance().current();
    }

    @Override
    public List<LocalMusicModel> getLocalMusicAll() {
        return LocalMusicData.getInstance().getAll();
    }

    @Override
    public void playNowLocalMusic(List<LocalMusicModel> playList, int position) {
        changePlayerType(PLAYER_TYPE_LOCAL_MUSIC);
        LocalMusicData.getInstance().playNow(playList, position);
    }

    @Override
    public void playNextLocalMusic(List<LocalMusicModel> playList, int position) {
        changePlayerType(PLAYER_TYPE_LOCAL_MUSIC);
        LocalMusicData.getInstance().playNext(playList, position);
    }

    @Override
    public void playAllLocalMusic(List<LocalMusicModel> playList) {
        changePlayerType(PLAYER_TYPE_LOCAL_MUSIC);
        LocalMusicData.getInstance().playAll(playList);
    }

    @Override
    public void changePlayerVisiable(int position) {

    }

    @Override
    public int getPlayerType() {
        // Same field as getLastOpenPlayerType; can be NONE, LOCAL_MUSIC or -1.
        return lastOpenPlayerType;
    }

    public int getLastOpenPlayerType() {
        return lastOpenPlayerType;
    }

    public boolean isLocalPlayer() {
        return lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC;
    }

    @Override
    public void showPlayer(boolean isPlay) {

    }

    @Override
    public void hidePlayer() {

    }

    @Override
    public void removePlayer() {

    }

    @Override
    public void requestPlayerState() {
        // Asks the local player to report its state, only while the type is LOCAL_MUSIC.
        if (lastOpenPlayerType == PLAYER_TYPE_LOCAL_MUSIC) {
            LocalMusicPlayer.getInstance().requestPlayerState();
        }
    }

    @Override
    public void changePlayerPosition(int position) {

    }

    @Override
    public void setEqualizerValue(EqualizerBean equalizerBean) {
        // The effect setters from here down forward to LocalMusicPlayer under any type, without
        // checking lastOpenPlayerType.
        LocalMusicPlayer.getInstance().setPlayerEqualizerValue(equalizerBean);
    }

    @Override
    public void setHeavyBass(int value) {
        LocalMusicPlayer.getInstance().setPlayerHeavyBass(value);
    }

    @Override
    public void setPresetReverb(int value) {
        LocalMusicPlayer.getInstance().setPlayerPresetReverbValue(value);
    }

    @Override
    public void setVirtualizedSound(int value) {
        LocalMusicPlayer.getInstance().setPlayerVirtualizedSound(value);
    }

    @Override
    public void setPlayerEqEnable(boolean isEnable) {
        // Turns the effects chain on or off in the local player, under any player type.
        LocalMusicPlayer.getInstance().setPlayerEqEnable(isEnable);
    }

}
