/*
 * Keeps the app's single play queue in memory: an ordered list for stepping by index and a videoId
 * map for lookups, plus the current index and id, which the queue methods keep in step. Whenever a
 * track becomes current, transformMusicBean broadcasts its id to MusicReceiver, stores it as
 * recently watched and logs an event. init supplies the context and the store, and restores the
 * queue saved in shared preferences. saveData sends the queue back out in a broadcast under the
 * same key names. getNext and getPrevious pick tracks by the loop mode from AppSetting unless a
 * step is forced.
 */
package com.welvelio.youtubemusic.player;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.bean.RecentlyWatchBean;
import com.welvelio.youtubemusic.bean.music.PlayMusicModel;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.receiver.MusicReceiver;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.RxUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PlayQueueManager implements IPlayQueue{

    /**
     * Compared with AppSetting.canLoopModelFeature() when a step is not forced.
     */
    public static final int LOOP_MODEL_ALL = 0;
    public static final int LOOP_MODEL_SINGLE = 1;
    public static final int LOOP_MODEL_RANDOM = 2;

    /**
     * Index of the current track in musicBeanList. It can be -1 after a restore with no saved
     * position, or briefly inside delete, and getCurrent clamps it.
     */
    private int currentPosition = 0;

    /**
     * Play order. It can hold the same videoId more than once, since addToPlayQueue and
     * addPlayListToQueue append without checking.
     */
    private List<PlayMusicModel> musicBeanList = new ArrayList<>();

    /**
     * videoId-to-model lookup kept beside the list. A later model with the same id replaces the
     * earlier entry here.
     */
    private Map<String, PlayMusicModel> musicBeanMap = new HashMap<>();

    /**
     * Collects the saveData and recently-watched subscriptions so destroy can dispose them. It is
     * null until first use and again after disposal.
     */
    private CompositeDisposable mCompositeSubscription;

    private Context context;
    private GreenDAOHelper greenDAOHelper;

    /**
     * Id of the current track. playNow ignores a request for this id, and getCurrent looks it up
     * first.
     */
    private String currentVideoId;

    private static final String TAG = PlayQueueManager.class.getSimpleName();

    private Random random = new Random();

    /**
     * Gates getCurrentVideoId.
     */
    private boolean floatShowState = false;

    /**
     * Created eagerly, but init must still be called to give it a context.
     */
    private static final PlayQueueManager ourInstance = new PlayQueueManager();

    private PlayQueueManager() {
    }

    public static PlayQueueManager getInstance() {
        return ourInstance;
    }

    /**
     * Makes the track current. An id already queued jumps to its first index in the list. An
     * unknown id is appended and becomes current, e.g. [A,B] plus C gives [A,B,C] with
     * currentPosition 2. A null track, or the track already current, is ignored, so no second
     * broadcast is sent.
     */
    @Override
    public void playNow(PlayMusicModel playMusicModel) {
        if(playMusicModel==null){
            return;
        }
        LogUtil.e(TAG,""+playMusicModel.getTitle());
        // 播放音乐
        if(TextUtils.equals(currentVideoId, playMusicModel.getVideoId())){
            return;
        }
        try{

            // The map decides membership, and the loop only finds the index to move to.
            if(musicBeanMap.get(playMusicModel.getVideoId())!=null){
                for(int i=0;i<musicBeanList.size();i++){
                    if(TextUtils.equals(musicBeanList.get(i).getVideoId(), playMusicModel.getVideoId())){
                        currentPosition = i;
                        currentVideoId = playMusicModel.getVideoId();
                        transformMusicBean(playMusicModel);
                        break;
                    }
                }
            }else {
                musicBeanList.add(playMusicModel);
                currentPosition = musicBeanList.size()-1;
                currentVideoId = playMusicModel.getVideoId();
                musicBeanMap.put(currentVideoId, playMusicModel);
                transformMusicBean(playMusicModel);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Queues the track to play right after the current one without interrupting playback; only an
     * empty queue starts it at once. Example: with [A,B,C,D] playing C at index 2, playNext(A)
     * removes A to give [B,C,D] and moves currentPosition to 1 so it still points at C. It then
     * inserts A at 2, giving [B,C,A,D].
     */
    @Override
    public void playNext(PlayMusicModel playMusicModel) {
        if(playMusicModel==null){
            return;
        }
        // 添加到播放队列的下一条播放
        try{
            PlayMusicModel queued = musicBeanMap.get(playMusicModel.getVideoId());
            if(queued!=null){//原来的列表中已经存在此歌曲
                for(int i=0;i<musicBeanList.size();i++){
                    if(TextUtils.equals(musicBeanList.get(i).getVideoId(), playMusicModel.getVideoId())){

                        if(i+1 < musicBeanList.size()){
                            // The track is already next, or is the one playing, so the queue is
                            // left unchanged.
                            if(TextUtils.equals(musicBeanList.get(i+1).getVideoId(), playMusicModel.getVideoId()) || TextUtils.equals(currentVideoId, playMusicModel.getVideoId())){
                                break;
                            }else { //当前歌曲不位于列表的最后
                                musicBeanList.remove(i);
                                // Removing an entry at or before the current index shifts the
                                // current track left, so the index follows it.
                                if(i<=currentPosition){
                                    currentPosition = currentPosition-1;
                                }
                                // Insert after the current track, or append when the current one
                                // is last.
                                if(currentPosition+1 < musicBeanList.size()){
                                    musicBeanList.add(currentPosition+1,playMusicModel);
                                }else {
                                    musicBeanList.add(playMusicModel);
                                }
                                musicBeanMap.put(playMusicModel.getVideoId(), playMusicModel);
                                break;
                            }
                        }else {//当前位于列表最后,一般是可能正在播放
                            // A track in the last slot that is not playing is removed and appended
                            // again, so it stays in the last slot.
                            if(TextUtils.equals(currentVideoId, playMusicModel.getVideoId())){//验证一下是否正在播放
                                break;
                            }else {
                                musicBeanList.remove(i);
                                musicBeanList.add(playMusicModel);
                                musicBeanMap.put(playMusicModel.getVideoId(), playMusicModel);
                                break;
                            }
                        }

                    }
                }
            }else{//队列中没有此歌曲
                musicBeanMap.put(playMusicModel.getVideoId(), playMusicModel);
                if(currentPosition+1<musicBeanList.size()){
                    musicBeanList.add(currentPosition+1,playMusicModel);
                }else {
                    // Both branches append, and only an empty queue also makes the new track
                    // current and announces it.
                    if(musicBeanList.size()>0){
                        musicBeanList.add( playMusicModel);
                    }else {
                        musicBeanList.add( playMusicModel);
                        currentPosition = 0;
                        currentVideoId = playMusicModel.getVideoId();
                        transformMusicBean(playMusicModel);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends to the end with no duplicate check. In an empty queue the track also becomes current
     * and is announced through transformMusicBean.
     */
    @Override
    public void addToPlayQueue(PlayMusicModel playMusicModel) {
        if(playMusicModel==null){
            return;
        }
        try{
            musicBeanMap.put(playMusicModel.getVideoId(),playMusicModel);
            if(musicBeanList.size()>0){ //如果队列中有数据
                musicBeanList.add(playMusicModel);
            }else {//队列中没有数据
                musicBeanList.add(playMusicModel);
                currentPosition = 0;
                currentVideoId = playMusicModel.getVideoId();
                transformMusicBean(playMusicModel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole queue with the given list and starts its first track. Null or empty input
     * leaves the current queue as it was.
     */
    @Override
    public void playAll(List<PlayMusicModel> playMusicModelList) {
        if(playMusicModelList==null || playMusicModelList.size()==0){
            return;
        }
        // 全部添加
        musicBeanList.clear();
        // The map is rebuilt from the new list so lookups match only the new queue.
        musicBeanMap.clear();
        musicBeanList.addAll(playMusicModelList);
        for(int i=0;i<playMusicModelList.size();i++){
            PlayMusicModel playMusicModel = playMusicModelList.get(i);
            musicBeanMap.put(playMusicModel.getVideoId(), playMusicModel);
        }
        // 播放第一首
        currentPosition = 0;
        PlayMusicModel playMusicModel = musicBeanList.get(currentPosition);
        currentVideoId = playMusicModel.getVideoId();
        transformMusicBean(playMusicModel);
    }

    /**
     * Appends a list without touching the current track. Unlike addToPlayQueue, an empty queue
     * gets no current track or broadcast here.
     */
    @Override
    public void addPlayListToQueue(List<PlayMusicModel> playMusicModelList) {
        if(playMusicModelList==null || playMusicModelList.size()==0){
            return;
        }
        try{
            musicBeanList.addAll(playMusicModelList);
            for(int i=0;i<playMusicModelList.size();i++){
                musicBeanMap.put(playMusicModelList.get(i).getVideoId(), playMusicModelList.get(i));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, so changes made by the caller change the queue itself.
     */
    public List<PlayMusicModel> getAll() {
        return musicBeanList;
    }

    /**
     * Map entries are the same objects placed in the list, so the new flag is also seen through
     * getAll(). Unknown ids are ignored.
     */
    @Override
    public void changeFavState(String videoId, boolean favor) {
        if(musicBeanMap!=null){
            PlayMusicModel playMusicModel = musicBeanMap.get(videoId);
            if(playMusicModel!=null){
                playMusicModel.setFav(favor);
            }
        }
    }

    /**
     * This and the setting callbacks below have no effect in this queue.
     */
    @Override
    public void changePopUpSize(int currentSize) {
    }

    @Override
    public void changeQuickToolState(boolean show) {

    }

    @Override
    public void changeFloatPosition(int position) {

    }

    @Override
    public void changePopActionBar(boolean popActionBar) {

    }

    @Override
    public void changeAutoPlayState(boolean isOpen) {

    }

    @Override
    public void changeFindLyricTipState(boolean isOpen) {

    }

    @Override
    public void changeFindMp3TipState(boolean isOpen) {

    }

    @Override
    public void changeAutoRotateScreenState(boolean isOpen) {

        // 暂时没有添加
    }


    /**
     * Sets the context used by transformMusicBean and saveData, creates the recently-watched
     * store, then starts restoring the saved queue.
     */
    public void init(Context context) {
        this.context = context;
        greenDAOHelper = new GreenDAOHelper(this.context);
        readLocalData();
    }
    public void readLocalData() {
        // The body runs when it is subscribed at the end of this method. The saved queue is taken
        // only when both a saved videoId and a parsed list exist, and it then replaces the
        // in-memory list and map outright instead of merging with them.
        Flowable<Object> objectObservable = Flowable.create(emitter -> {
                //反序列化要播放的列表
                Gson gson = new Gson();
                String savedListJson = SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(), "local_music_play_list",null);
                LogUtil.e(TAG,"musicBeanListStr0:"+savedListJson);
                List<PlayMusicModel> playMusicModelList = null;
                if(!TextUtils.isEmpty(savedListJson)){
                    playMusicModelList = gson.fromJson(savedListJson, new PlayListTypeToken(PlayQueueManager.this).getType());
                }
                if(playMusicModelList!=null){
                    LogUtil.e(TAG,"musicBeanListStr0:"+playMusicModelList.size());
                }else {
                    LogUtil.e(TAG,"musicBeanListStr0: null");
                }
                //反序列化要播放的列表结束


                Map<String, PlayMusicModel> stringPlayMusicModelMap = new HashMap<String, PlayMusicModel>();
                if(playMusicModelList!=null){
                    for(int i=0; i<playMusicModelList.size(); i++){
                        stringPlayMusicModelMap.put(playMusicModelList.get(i).getVideoId(), playMusicModelList.get(i));
                    }
                }

                String savedVideoId = SharedPreferencesUtil.getUserDefaultString(MusicApplication.getInstance(), "local_music_play_current_videoid",null);
                // -1 when no position was saved. getCurrent later turns a negative index into 0.
                int savedPosition = SharedPreferencesUtil.getUserDefaultInteger(MusicApplication.getInstance(), "local_music_play_current_position",-1);
                LogUtil.e(TAG,"VideoId:"+savedVideoId);
                LogUtil.e(TAG,"currentPosition2:"+savedPosition);
                if(!TextUtils.isEmpty(savedVideoId) && playMusicModelList!=null){
                    musicBeanList = playMusicModelList;
                    musicBeanMap = stringPlayMusicModelMap;
                    currentVideoId = savedVideoId;
                    currentPosition = savedPosition;
                    LogUtil.e(TAG,"\u8bbe\u7f6e\u5230\u5168\u5c40\u6210\u529f");
                }

                LogUtil.e(TAG,"\u8bfb\u53d6\u672c\u5730\u64ad\u653e\u5217\u8868\u5b8c\u6210");

                // Emits one value and completes, and the subscriber below ignores the value.
                if(emitter != null && !emitter.isCancelled()){
                    emitter.onNext(true);
                    emitter.onComplete();
                }

        }, BackpressureStrategy.BUFFER);

        objectObservable.compose(RxUtil.rxSchedulerHelper()).subscribe();

    }

    /**
     * Serializes the queue to JSON and broadcasts it to MusicReceiver together with the current id
     * and position.
     */
    public void saveData(){

        // The id is captured now, while the list and currentPosition are read when the Flowable
        // body runs.
        final String videoIdToSave = currentVideoId;
        Flowable<Object> objectObservable = Flowable.create(emitter -> {

                if(musicBeanList!=null){
                    Gson gson = new Gson();
                    String musicBeanListStr = gson.toJson(musicBeanList);
                    LogUtil.e(TAG,"musicBeanListStr:"+musicBeanListStr);
                    LogUtil.e(TAG,"\u4fdd\u5b58\u64ad\u653e\u5217\u8868");


                    Intent intent = new Intent(context, MusicReceiver.class);
                    intent.setAction("action_save_data");
                    intent.putExtra("local_music_play_list",musicBeanListStr);
                    intent.putExtra("local_music_play_current_videoid",videoIdToSave);
                    intent.putExtra("local_music_play_current_position",currentPosition);
                    context.sendBroadcast(intent);
                }

                if(emitter != null && !emitter.isCancelled()){
                    emitter.onNext(true);
                    emitter.onComplete();
                }


        }, BackpressureStrategy.BUFFER);

        addSubscribe(objectObservable.compose(RxUtil.rxSchedulerHelper()).subscribe());
    }

    /**
     * Looks up the current track by id first. Otherwise it falls back to the index and turns a
     * negative or out-of-range index into 0, e.g. position -1 in a three-item list returns the
     * first item. It returns null only for an empty queue whose id is unknown, and it never
     * changes currentVideoId.
     */
    public PlayMusicModel getCurrent(){
        PlayMusicModel playMusicModel = musicBeanMap.get(currentVideoId);
        if(playMusicModel!=null){
            return playMusicModel;
        }
        if(currentPosition < 0){
            currentPosition = 0;
        }
        if(musicBeanList.size()>0  && currentPosition < musicBeanList.size()){
            playMusicModel = musicBeanList.get(currentPosition);
        }else{
            currentPosition = 0;
            if(musicBeanList.size()>0){
                playMusicModel = musicBeanList.get(currentPosition);
            }else {
                playMusicModel = null;
            }
        }
        return playMusicModel;
    }

    /**
     * Advances and makes the result current. A forced step or loop-all mode wraps: with 3 tracks
     * at index 2, the index is reset to -1 and then raised to 0. Single mode repeats the current
     * track, and random mode picks any index, possibly the same one. A null result from the later
     * branches clears currentVideoId, but the forced path returns early on an empty queue and
     * leaves it.
     */
    public PlayMusicModel getNext(boolean isNext){
        PlayMusicModel playMusicModel = null;
        if(isNext || AppSetting.canLoopModelFeature()==LOOP_MODEL_ALL){
            // The wrap happens before the empty check, so an empty queue leaves currentPosition at
            // -1.
            if(currentPosition+1 >= musicBeanList.size()){
                currentPosition = -1;
            }
            if(musicBeanList.size()==0){
                return null;
            }
            currentPosition ++;
            playMusicModel = musicBeanList.get(currentPosition);
        }else if(AppSetting.canLoopModelFeature()==LOOP_MODEL_SINGLE){
            if(musicBeanList.size()>0  && currentPosition < musicBeanList.size()){
                if(currentPosition<0){
                    currentPosition=0;
                }
                playMusicModel = musicBeanList.get(currentPosition);
            }else if(musicBeanList.size()>0){
                currentPosition = 0;
                playMusicModel = musicBeanList.get(currentPosition);
            }
        }else if(AppSetting.canLoopModelFeature()==LOOP_MODEL_RANDOM){
            if(musicBeanList.size()>0){
                currentPosition = random.nextInt(musicBeanList.size());
                playMusicModel = musicBeanList.get(currentPosition);
            }
        }
        if(playMusicModel!=null){
            currentVideoId = playMusicModel.getVideoId();
            transformMusicBean(playMusicModel);
        }else {
            currentVideoId = null;
        }
        return playMusicModel;
    }

    /**
     * Steps back and makes the result current. The forced or loop-all path wraps from index 0 to
     * the last track: with 3 tracks the index is set to 3 and then lowered to 2. An index past the
     * end is set to 1 and becomes 0. Single mode has no fallback to index 0, so an out-of-range
     * index gives null.
     */
    public PlayMusicModel getPrevious(boolean isPrevious){
        PlayMusicModel playMusicModel = null;
        // 获取上一首
        if(isPrevious || AppSetting.canLoopModelFeature()==LOOP_MODEL_ALL){
            if(currentPosition-1 >= musicBeanList.size()){
                currentPosition = 1;
            }
            if(currentPosition < 1){
                currentPosition = musicBeanList.size();
            }
            if(musicBeanList.size()==0){
                return null;
            }
            currentPosition --;
            playMusicModel = musicBeanList.get(currentPosition);
        }else if(AppSetting.canLoopModelFeature()==LOOP_MODEL_SINGLE){
            if(currentPosition<0){
                currentPosition=0;
            }

            if(musicBeanList.size()>0  && currentPosition < musicBeanList.size()){
                playMusicModel = musicBeanList.get(currentPosition);
            }
        }else if(AppSetting.canLoopModelFeature()==LOOP_MODEL_RANDOM){
            if(musicBeanList.size()>0){
                currentPosition = random.nextInt(musicBeanList.size());
                playMusicModel = musicBeanList.get(currentPosition);
            }
        }
        if(playMusicModel!=null){
            currentVideoId = playMusicModel.getVideoId();
            transformMusicBean(playMusicModel);
        }else {
            currentVideoId = null;
        }
        return playMusicModel;
    }

    /**
     * Reports the current id only while the float state is on, and null otherwise, even if a track
     * is current.
     */
    @Override
    public String getCurrentVideoId(){
        if(floatShowState){
            return currentVideoId;
        }else {
            return null;
        }

    }

    /**
     * Disposes the tracked subscriptions but keeps the queue itself.
     */
    public void destroy(){
        try{
            unSubscribe();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Empties the queue and resets position and id without any broadcast.
     */
    public void clearAll(){

        musicBeanList.clear();
        musicBeanMap.clear();
        currentVideoId = null;
        currentPosition=0;
    }

    /**
     * Nulling the disposed composite lets addSubscribe start a fresh one, since a disposed
     * CompositeDisposable disposes anything added to it.
     */
    protected void unSubscribe() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isDisposed()) {
            mCompositeSubscription.dispose();
            mCompositeSubscription = null;
        }
    }

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * Makes an already listed model current. The index search compares references, so an equal but
     * separate instance leaves currentPosition unchanged while currentVideoId still switches.
     * Unlike playNow, it announces the track even if it is already current.
     */
    public void clickPlay(PlayMusicModel playMusicModel){
        //找下点击歌曲在当前列表中的位置
        for(int i =0;i<musicBeanList.size();i++){
            if(musicBeanList.get(i)==playMusicModel){
                currentPosition =i;
                break;
            }
        }
        //找到位置之后,从指定入口播放
        currentVideoId = playMusicModel.getVideoId();
        transformMusicBean(playMusicModel);
    }

    /**
     * Announces a newly current track: it broadcasts the videoId to MusicReceiver, stores a
     * recently-watched record on the io scheduler and logs an analytics event. The broadcast is
     * skipped without a context, and any exception is caught and printed.
     */
    private void transformMusicBean(PlayMusicModel playMusicModel){
        if(playMusicModel==null){
            return;
        }
        try{
            if(context!=null){
                Intent intent = new Intent(context, MusicReceiver.class);
                intent.setAction("action_syn_music");
                intent.putExtra("videoId",""+playMusicModel.getVideoId());
                context.sendBroadcast(intent);
            }


            RecentlyWatchBean bean = new RecentlyWatchBean();
            bean.setTitle(playMusicModel.getTitle());
            bean.setDesc(playMusicModel.getDescription());
            bean.setImgUrl(playMusicModel.getCoverImg());
            bean.setVideoid(playMusicModel.getVideoId());
            bean.setDuration(playMusicModel.getDuration());
            // Stored as an int flag: 1 for a favourite, 0 otherwise.
            bean.setIsFav(playMusicModel.isFav()?1:0);
            bean.setArtists(playMusicModel.getArtists());
            addSubscribe(greenDAOHelper.addWatchRecently(bean).subscribeOn(Schedulers.io()).subscribe());
            //添加打点
            AnalysisUtils.logEvent("VideoPlay_Recently","VideoId",""+playMusicModel.getVideoId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes the track by list equality and its map entry by id. Removing before the current
     * index shifts the index back. Removing the current track steps back one and calls
     * getNext(true), which lands on the following track and announces it. For example, [A,B,C] at
     * B, deleting B gives [A,C] with C current, while deleting C at index 2 wraps to A.
     */
    public void delete(PlayMusicModel playMusicModel){
        int index = musicBeanList.indexOf(playMusicModel);
        musicBeanMap.remove(playMusicModel.getVideoId());
        if(index !=-1 ){
            musicBeanList.remove(index);
            if(index < currentPosition){
                currentPosition = currentPosition - 1;
            }else if(index == currentPosition){
                currentPosition = currentPosition - 1;
                PlayMusicModel next = getNext(true);
                if(next!=null){
                    currentVideoId = next.getVideoId();
                }
            }
        }


    }

    public boolean isFloatShowState() {
        return floatShowState;
    }

    /**
     * Turning it off clears currentVideoId, so playNow will not skip a track just because its id
     * matched the previous one.
     */
    public void setFloatState(boolean floatShowState) {
        this.floatShowState = floatShowState;
        if(floatShowState==false){
            currentVideoId = null;
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
