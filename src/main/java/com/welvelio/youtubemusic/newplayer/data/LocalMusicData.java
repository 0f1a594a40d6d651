/*
 * Holds the one local-music play queue and its current song, and turns queue edits and track
 * changes into calls on LocalMusicPlayer. Each edit updates the ordered playList and the id-keyed
 * playMap together. currentPosition indexes the list, and currentKey finds the song in the map.
 * Edits and moves set dirty flags that saveData later turns into SharedPreferences writes, and
 * loadPlayList rebuilds the queue from that cache. Each song change posts the new song on RxBus.
 */
package com.welvelio.youtubemusic.newplayer.data;

import android.content.Context;
import android.text.TextUtils;

import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.newplayer.PlayerManager;
import com.welvelio.youtubemusic.newplayer.model.PlayerInfo;
import com.welvelio.youtubemusic.newplayer.players.LocalMusicPlayer;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.RxUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LocalMusicData extends IPlayerData<LocalMusicModel> {

    private final static String TAG = "LocalMusicData";
    /**
     * Built eagerly when the class loads, so the queue starts empty with position and key set to
     * -1.
     */
    private static final LocalMusicData ourInstance = new LocalMusicData();
    /**
     * Play order. It can hold the same song id twice, while the map keeps only the last entry for
     * each id.
     */
    private List<LocalMusicModel> playList;
    private Map<Long, LocalMusicModel> playMap;
    /**
     * Song id of the current song, or -1 when there is none. current() looks it up in playMap.
     */
    private long currentKey;
    private int loopModel;
    private int currentPosition;
    public static final int LOOP_MODEL_ALL = 0;
    public static final int LOOP_MODEL_SINGLE = 1;
    public static final int LOOP_MODEL_RANDOM = 2;

    private Random random = new Random();

    /**
     * Set by queue changes. saveData then writes both the list and the position, and clears this
     * flag and the position flag.
     */
    private boolean isModifyData = false;
    /**
     * Set by moves that change only the position. saveData then writes just the position index.
     */
    private boolean isModifyPosition = false;

    public static LocalMusicData getInstance() {
        return ourInstance;
    }

    private LocalMusicData() {
        initData();
    }

    public int getTrackNum(){
        return currentPosition;
    }

    /**
     * Replaces both collections rather than clearing them, so lists handed out earlier by getAll
     * are not affected.
     */
    public void initData(){
        playList = new ArrayList<>();
        playMap = new HashMap<>();
        currentKey = -1;
        currentPosition = -1;
    }

    private void transformMusicBean(LocalMusicModel info){
        if (info == null){
            return;
        }
        // Null is ignored, so a move that finds no song posts nothing.
        RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_SYN_LOCAL_MUSIC_RECENT, info));
    }

    @Override
    public void loadPlayList(Context context) {
        long startTime = System.currentTimeMillis();
        // Loaded songs are appended to the current playList and playMap without clearing them
        // first. The cached JSON is parsed with LocalMusicDataTypeToken so that Gson keeps the
        // element type.
        addSubscribe(Flowable.create((FlowableOnSubscribe<List<LocalMusicModel>>) e -> {
            // An empty or missing cache, or JSON that parses to null, goes to onError. Both cases
            // end in the failure branch with LOADING_CACHE_FAILED.
            String data = SharedPreferencesUtil.getUserDefaultString(context,
                    "player_service_play_list", null);
            List<LocalMusicModel> list;
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                list = gson.fromJson(data, new LocalMusicDataTypeToken(this).getType());
                if (e != null && !e.isCancelled()) {
                    if (list != null) {
                        e.onNext(list);
                        e.onComplete();
                    } else {
                        e.onError(new NullPointerException("没有缓存数据"));
                    }
                }
            } else {
                if (e != null && !e.isCancelled()) {
                    e.onError(new NullPointerException("没有缓存数据"));
                }
            }
        }, BackpressureStrategy.BUFFER).compose(RxUtil.rxSchedulerHelper()).subscribe(list -> {
            LogUtil.e(TAG, "读取缓存播放队列成功," + (list != null ? list.size() + "" : "null"));
            if (list != null) {
                for (int i = 0 ; i < list.size(); i++){
                    LocalMusicModel info = list.get(i);
                    if (info != null){
                        playList.add(info);
                        playMap.put(info.getSongId(), info);
                    }
                }
                int position = SharedPreferencesUtil.getUserDefaultInteger(context,
                        "player_play_list_position", 0);
                // A saved index outside the loaded list falls back to the first song; for example,
                // a saved 7 with 5 songs gives 0.
                if (position < 0 || position >= playList.size()){
                    position = 0;
                }
                LocalMusicModel info = null;
                if (playList.size() > 0){
                    info = playList.get(position);
                }
                if (info != null){
                    currentKey = info.getSongId();
                    currentPosition = position;
                    // The restored song is only prepared, not played, and PlayerManager receives
                    // it as a PlayerInfo with the success state.
                    LocalMusicPlayer.getInstance().prepare(info);
                    PlayerInfo bean = new PlayerInfo();
                    bean.covert(info);
                    // 缓存加载成功
                    PlayerManager.getInstance().setLoadingCacheState(PlayerManager.LOADING_CACHE_SUCCESS, bean);
                }else {
                    // 缓存加载失败
                    PlayerManager.getInstance().setLoadingCacheState(PlayerManager.LOADING_CACHE_FAILED);
                }
            }else {
                PlayerManager.getInstance().setLoadingCacheState(PlayerManager.LOADING_CACHE_FAILED);
            }
            LogUtil.e(TAG, "读取缓存使用时间："+(System.currentTimeMillis()-startTime));
        }, throwable -> {
            throwable.printStackTrace();
            LogUtil.e(TAG, "读取缓存播放队列失败");
            PlayerManager.getInstance().setLoadingCacheState(PlayerManager.LOADING_CACHE_FAILED);
        }));
    }

    @Override
    public void saveData(Context context) {
        // The flags are cleared before the asynchronous write runs, so an edit made while the
        // write is pending sets the flag again and is saved on the next call.
        if (isModifyData) {
            isModifyData = false;
            isModifyPosition = false;
            addSubscribe(Flowable.create((FlowableOnSubscribe<Boolean>) e -> {
                Gson gson = new Gson();
                String json = gson.toJson(playList);
                if (!TextUtils.isEmpty(json)) {
                    // The index is written alongside the JSON so that loadPlayList can restore the
                    // same current song.
                    SharedPreferencesUtil.setUserDefaultInteger(context, "player_play_list_position", currentPosition);
                    SharedPreferencesUtil.setUserDefaultString(context, "player_service_play_list", json);
                } else {
                    SharedPreferencesUtil.setUserDefaultInteger(context, "player_play_list_position", -1);
                    SharedPreferencesUtil.setUserDefaultString(context, "player_service_play_list", null);
                }
                LogUtil.e(TAG, "last_open_player_type：" + SharedPreferencesUtil.getUserDefaultInteger(context, "last_open_player_type", -1));
                if (e != null && !e.isCancelled()) {
                    e.onNext(true);
                    e.onComplete();
                }
            }, BackpressureStrategy.BUFFER).compose(RxUtil.rxSchedulerHelper()).subscribe());
        }else if (isModifyPosition){
            // Only the index changed, so it is written directly without serializing the list.
            SharedPreferencesUtil.setUserDefaultInteger(context, "player_play_list_position", currentPosition);
        }
    }

    @Override
    public void delete(int position) {
        // Out-of-range positions are ignored. The song id is also removed from playMap, which
        // drops the map entry even if another copy of that song is still in the list.
        if (position >= 0 && position < playList.size()) {
            LocalMusicModel info = playList.remove(position);
            if (info != null) {
                playMap.remove(info.getSongId());
                isModifyData = true;
            }
            LogUtil.e(TAG, "删除本地播放列表：" + position + "    " + currentPosition);
            // Example: the current song is at 3 and position 1 is deleted, so the current index
            // becomes 2 and still points to the same song.
            if (position < currentPosition) {//比较当前位置，如果当前位置大于当前删除位置，当前位置-1，否则不改变
                currentPosition -= 1;
            } else if (position == currentPosition) {//如果相等，当前位置-1后切到下一首播放
                currentPosition -= 1;
                // The index was just lowered by one, so next(true) in loop-all mode lands back on
                // the same slot, which now holds the following song. With [A,B,C] and B current,
                // deleting B gives [A,C] and plays C. Deleting the last song wraps to the first.
                LocalMusicModel nextInfo = next(true);
                if (nextInfo != null) {
                    LocalMusicPlayer.getInstance().play(nextInfo, false);
                }
            }
        }
    }

    public void deleteLocal(long songId){
        // Marks the queue dirty even when the id is not in the queue.
        isModifyData = true;
        LocalMusicModel info = playMap.get(songId);
        int position;
        if (info == null){
            position = -1;
        }else {
            // indexOf and remove(Object) both act on the first list entry equal to the mapped
            // model.
            position = playList.indexOf(info);
            playList.remove(info);
            playMap.remove(songId);
        }
        if (position != -1){
            if (position < currentPosition) {//比较当前位置，如果当前位置大于当前删除位置，当前位置-1，否则不改变
                currentPosition -= 1;
            } else if (position == currentPosition) {//如果相等，当前位置-1后切到下一首播放
                currentPosition -= 1;
                LocalMusicModel nextInfo = next(true);
                if (nextInfo != null) {
                    LocalMusicPlayer.getInstance().play(nextInfo, false);
                }
            }
        }else {
            // When the id was not queued, nothing is removed, but playback still moves to the next
            // song.
            LocalMusicModel nextInfo = next(true);
            if (nextInfo != null) {
                LocalMusicPlayer.getInstance().play(nextInfo, false);
            }
        }
        LogUtil.e(TAG, "删除本地播放列表："+position + "    " + currentPosition);
    }

    @Override
    public void clickPlay(int position) {
        if (position >= 0 && position < playList.size()){
            LocalMusicModel info = playList.get(position);
            // Tapping the song that is already current does not restart it, but the position is
            // still marked for saving.
            if (info != null && currentKey != info.getSongId()){
                currentPosition = position;
                currentKey = info.getSongId();
                LocalMusicPlayer.getInstance().play(info, false);
                transformMusicBean(info);
            }
            isModifyPosition = true;
        }
    }

    @Override
    public void playAll(List<LocalMusicModel> list) {
        if (list == null || list.size() == 0){
            return;
        }
        // Replaces the whole queue. Null entries are left out, and the first remaining song plays.
        initData();
        LocalMusicModel info = null;
        for (int i = 0 ; i < list.size() ; i++) {
            info = list.get(i);
            if (info != null) {
                playList.add(info);
                playMap.put(info.getSongId(), info);
            }
        }
        if (playList.size() > 0){
            info = playList.get(0);
            currentPosition = 0;
            currentKey = info.getSongId();
        }
        // If every entry was null, info is still null after the loop and nothing plays, but the
        // empty queue is still marked dirty.
        if (info != null){
            LocalMusicPlayer.getInstance().play(info, true);
            transformMusicBean(info);
        }
        isModifyData = true;
    }

    @Override
    public void playNext(List<LocalMusicModel> list, int position) {
        if (list == null || list.size() == 0){
            return;
        }
        LocalMusicModel info = null;
        // position indexes the incoming list, and only that one song is inserted.
        if (position >= 0 && position < list.size()) {
            info = list.get(position);
        }
        if (info != null) {
            if (playList.size() > 0) {
                // Inserts right after the current song and appends when that slot is past the end.
                // The current song and its index stay the same.
                if (currentPosition + 1 > playList.size()) {
                    playList.add(info);
                } else {
                    playList.add(currentPosition + 1, info);
                }
                playMap.put(info.getSongId(), info);
            } else {
                // On an empty queue the song becomes the whole queue and starts playing at once.
                playList.add(info);
                playMap.put(info.getSongId(), info);
                currentPosition = 0;
                currentKey = info.getSongId();
                LocalMusicPlayer.getInstance().play(info, true);
                transformMusicBean(info);
            }
            isModifyData = true;
        }
    }

    @Override
    public void playNow(List<LocalMusicModel> list, int position) {
        if (list == null || list.size() == 0){
            return;
        }
        // Replaces the queue and starts at position. The index is checked against the filtered
        // list, so with input [A,null,B] and position 2 the queue is [A,B], 2 is out of range, and
        // A plays.
        initData();
        LocalMusicModel info = null;
        for (int i = 0 ; i < list.size() ; i++){
            info = list.get(i);
            if (info != null) {
                playList.add(info);
                playMap.put(info.getSongId(), info);
            }
        }
        if (position >= 0 && position < playList.size()){
            info = playList.get(position);
            currentPosition = position;
            currentKey = info.getSongId();
        }else if (playList.size() > 0){
            info = playList.get(0);
            currentPosition = 0;
            currentKey = info.getSongId();
        }
        if (info != null){
            LocalMusicPlayer.getInstance().play(info, true);
            transformMusicBean(info);
        }
        isModifyData = true;
    }

    @Override
    public void addToPlayQueue(List<LocalMusicModel> list, int position) {
        if (list == null || list.size() == 0){
            return;
        }
        LocalMusicModel info = null;
        if (position >= 0 && position < list.size()) {
            info = list.get(position);
        }
        if (info != null) {
            if (playList.size() > 0) {
                // The song is inserted at the same index it had in the incoming list, or appended
                // when that index is past the end of the queue.
                if (position > playList.size()) {
                    playList.add(info);
                } else {
                    playList.add(position, info);
                    // An insert at or before the current song shifts it right by one.
                    if (position <= currentPosition) {
                        currentPosition += 1;
                    }
                }
                playMap.put(info.getSongId(), info);
                // On a non-empty queue the current song stays selected, and the player's
                // play(true) overload is called with no song.
                LocalMusicPlayer.getInstance().play(true);
            } else {
                playList.add(info);
                playMap.put(info.getSongId(), info);
                currentPosition = 0;
                currentKey = info.getSongId();
                LocalMusicPlayer.getInstance().play(info, true);
                transformMusicBean(info);
            }
            isModifyData = true;
        }
    }

    @Override
    public void clearAll() {
        // Resets the queue, pauses, and prepares null so the player no longer holds the old song.
        // The empty queue is then marked for saving.
        initData();
        LocalMusicPlayer.getInstance().pause(false);
        LocalMusicPlayer.getInstance().prepare(null);
        isModifyData = true;
    }

    @Override
    public List<LocalMusicModel> getAll() {
        // Returns a copy, so callers can change it without touching the queue.
        return new ArrayList<>(playList);
    }

    @Override
    public LocalMusicModel current() {
        // Returns null when currentKey is -1, unless a song actually has that id.
        return playMap.get(currentKey);
    }

    @Override
    public LocalMusicModel next(boolean fromUser) {
        if (playList.size() == 0){
            return null;
        }
        LocalMusicModel info = null;
        // Loop-all mode, or a user skip in single mode, moves forward and wraps around; for
        // example, 2 of 3 goes to 0. An index of -1 goes to 0, which the delete methods rely on.
        if (AppSetting.canLoopModelFeature() == LOOP_MODEL_ALL || (fromUser && AppSetting.canLoopModelFeature() == LOOP_MODEL_SINGLE)) {
            if (currentPosition + 1 < playList.size()){
                currentPosition += 1;
            }else {
                currentPosition = 0;
            }
            info = playList.get(currentPosition);
        }else if (AppSetting.canLoopModelFeature() == LOOP_MODEL_SINGLE){
            if (currentPosition >= 0 && currentPosition < playList.size()) {
                info = playList.get(currentPosition);
            }
            if (info == null && playList.size() > 0) {
                info = playList.get(0);
                currentPosition = 0;
            }
        }else if (AppSetting.canLoopModelFeature() == LOOP_MODEL_RANDOM || (fromUser && AppSetting.canLoopModelFeature() == LOOP_MODEL_RANDOM)) {
            // Picks any index uniformly, which can be the current one again.
            if (playList.size() > 0) {
                currentPosition = random.nextInt(playList.size());
                info = playList.get(currentPosition);
            }
        }
        // Any mode value not handled above leaves info null, which resets both key and position to
        // -1.
        if (info != null) {
            currentKey = info.getSongId();
        }else {
            currentKey = -1;
            currentPosition = -1;
        }
        // Each call marks the position for saving, even when no song was found.
        isModifyPosition = true;
        transformMusicBean(info);
        return info;
    }

    @Override
    public LocalMusicModel previous(boolean fromUser) {
        if (playList.size() == 0){
            return null;
        }
        LocalMusicModel info = null;
        // Same rules as next(), but moving backward: index 0 wraps to the last song.
        if (AppSetting.canLoopModelFeature() == LOOP_MODEL_ALL || (fromUser && AppSetting.canLoopModelFeature() == LOOP_MODEL_SINGLE)){
            if (currentPosition - 1 < 0){
                currentPosition = playList.size() - 1;
            }else {
                currentPosition -= 1;
            }

            info = playList.get(currentPosition);
        }else if (AppSetting.canLoopModelFeature() == LOOP_MODEL_SINGLE){
            if (currentPosition >= 0 && currentPosition < playList.size()) {
                info = playList.get(currentPosition);
            }
            if (info == null && playList.size() > 0) {
                info = playList.get(0);
                currentPosition = 0;
            }
        }else if (AppSetting.canLoopModelFeature() == LOOP_MODEL_RANDOM || (fromUser && AppSetting.canLoopModelFeature() == LOOP_MODEL_RANDOM)) {
            if (playList.size() > 0){
                currentPosition = random.nextInt(playList.size());
                info = playList.get(currentPosition);
            }
        }
        if (info != null){
            currentKey = info.getSongId();
        }else {
            currentKey = -1;
            currentPosition = -1;
        }
        isModifyPosition = true;
        transformMusicBean(info);
        return info;
    }

    @Override
    public void changeLoopModel(int loopMode) {
        loopModel = loopMode;
    }
}
