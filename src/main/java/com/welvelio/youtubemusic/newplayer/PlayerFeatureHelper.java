/*
 * Gives every screen one entry point to the player. init connects the service, starts the task
 * loop once and subscribes to play events on RxBus. Commands from the screens become IPlayerTask
 * objects in priorityBlockingQueue, which is shared with PlayerTaskLoop and the service connection
 * through this instance. RxBus play events take a different path: runNow first runs every task
 * still waiting, then the event's own task, on the posting thread. Getters and the equalizer,
 * bass, reverb and visibility calls skip the queue and go straight to PlayerManager.
 */
package com.welvelio.youtubemusic.newplayer;

import android.content.Context;
import android.content.Intent;

import com.welvelio.youtubemusic.IPlayerService;
import com.welvelio.youtubemusic.bean.music.EqualizerBean;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.newplayer.service.PlayerService;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * The screens' side of the player: binds PlayerService, queues each call as an IPlayerTask that
 * PlayerTaskLoop runs on its own thread, and answers the getters directly from PlayerManager,
 * which lives in the same process.
 */
public class PlayerFeatureHelper implements IPlayerFeature {
    public static final String TAG = "PlayerFeatureHelper";
    /**
     * Built eagerly when the class loads; getInstance returns this one instance to every caller.
     */
    private static final PlayerFeatureHelper ourInstance = new PlayerFeatureHelper();

    /**
     * Service state: 257 unbound, 259 connected. Thread state: 513 stopped, 515 running.
     */
    volatile IPlayerService playerService;
    /**
     * Starts unbound (257). isInitSuccess reports true only once this field holds 259.
     */
    volatile int currentServiceState = 257;
    /**
     * Starts stopped (513). init moves it to running (515) before starting the loop thread, so a
     * later init starts no second thread.
     */
    volatile int currentThreadState = 513;
    volatile boolean isDestroy = false;
    /**
     * Ordered by IPlayerTask creation order, so tasks come out in the order they were made. The
     * queue is thread-safe, so screens, runNow and the loop can all use it.
     */
    final PriorityBlockingQueue<IPlayerTask> priorityBlockingQueue = new PriorityBlockingQueue<>();

    private Context context;
    private Disposable playEventDisposable;

    public static PlayerFeatureHelper getInstance() {
        return ourInstance;
    }

    private PlayerFeatureHelper() {
    }

    /**
     * Called by the Application and again by MainActivity; the second call, with the same
     * application, finds everything running and changes nothing.
     */
    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        // The application context is compared, so calls from different activities still bind only
        // once.
        if (this.context != appContext) {
            this.context = appContext;
            appContext.bindService(new Intent(appContext, PlayerService.class), new PlayerServiceConnection(this),
                    Context.BIND_AUTO_CREATE);
        }
        if (currentThreadState == 513) {
            currentThreadState = 515;
            new Thread(new PlayerTaskLoop(this), TAG).start();
        }
        if (playEventDisposable == null) {
            // Subscribing only while no subscription exists keeps a repeated init from handling
            // each play event twice.
            playEventDisposable = RxBus.getDefault().toObservable(ResultEvent.class).subscribe(this::onPlayEvent);
        }
    }

    /**
     * The screens post 2101 (play now), 2102 (play next), 2103 (add to queue) with the list and
     * its index, and 2104 (play all) with the list. This subscriber, made at start, hears them
     * before the screens do, and runs the task on the posting thread (after the tasks still
     * waiting): the service's call is then on the main thread ahead of the screens' refresh for
     * the same event, so that refresh finds the new queue and recently played row.
     */
    @SuppressWarnings("unchecked")
    private void onPlayEvent(ResultEvent resultEvent) {
        // resultEvent.obj must hold a List of LocalMusicModel for the four play events; any other
        // event is ignored here.
        switch (resultEvent.event) {
            case ResultEvent.EVENT_PLAY_LOCAL_NOW:
                runNow(new PlayNowLocalMusicTask(this, (List<LocalMusicModel>) resultEvent.obj, resultEvent.extraInt));
                break;
            case ResultEvent.EVENT_PLAY_LOCAL_NEXT:
                runNow(new PlayNextLocalMusicTask(this, (List<LocalMusicModel>) resultEvent.obj, resultEvent.extraInt));
                break;
            case ResultEvent.EVENT_PLAY_LOCAL_ADD_QUEUE:
                runNow(new AddToPlayQueueTask(this, (List<LocalMusicModel>) resultEvent.obj, resultEvent.extraInt));
                break;
            case ResultEvent.EVENT_PLAY_LOCAL_ALL:
                runNow(new PlayAllLocalMusicTask(this, (List<LocalMusicModel>) resultEvent.obj));
                break;
            default:
                break;
        }
    }

    /**
     * Returns at once; the command runs later, when the loop takes it from the queue.
     */
    private void addTask(IPlayerTask task) {
        priorityBlockingQueue.add(task);
    }

    private void runNow(IPlayerTask task) {
        IPlayerTask waiting;
        // Draining the queue first lets older commands, such as a pause, run before this event's
        // task, keeping the order the screens asked in.
        while ((waiting = priorityBlockingQueue.poll()) != null) {
            waiting.run();
        }
        task.run();
    }

    public boolean isInitSuccess() {
        // Answers whether the service is connected, which is state 259.
        return currentServiceState == 259;
    }

    @Override
    public void previous(boolean isTouch) {
        addTask(new PreviousTask(this));
    }

    @Override
    public void next(boolean isTouch) {
        addTask(new NextTask(this));
    }

    @Override
    public void play(boolean isTouch) {
        addTask(new PlayTask(this));
    }

    @Override
    public void pause(boolean isTouch) {
        addTask(new PauseTask(this));
    }

    @Override
    public void seekTo(int seek) {
        addTask(new SeekToTask(this, seek));
    }

    @Override
    public void fullScreen(int orientation) {
        addTask(new FullScreenTask(this, orientation));
    }

    @Override
    public void clickPlay(int position) {
        addTask(new ClickPlayTask(this, position));
    }

    @Override
    public void delete(int position) {
        addTask(new DeleteTask(this, position));
    }

    @Override
    public void deleteLocal(long deleteId) {
        addTask(new DeleteLocalTask(this, deleteId));
    }

    @Override
    public void clearAll() {
        addTask(new ClearAllTask(this));
    }

    @Override
    public void setIsInMainPage(boolean isInMainPage) {
        addTask(new SetIsInMainPageTask(this, isInMainPage));
    }

    @Override
    public void changeLoopModel(int loopModel) {
        addTask(new ChangeLoopModelTask(this, loopModel));
    }

    @Override
    public void changeAutoPlayState(boolean opened) {
        addTask(new ChangeAutoPlayStateTask(this, opened));
    }

    @Override
    public void changeFavState(String videoId, boolean isFav) {
        addTask(new ChangeFavStateTask(this, videoId, isFav));
    }

    @Override
    public void addToPlayQueueLocalMusic(List<LocalMusicModel> localMusic, int position) {
        addTask(new AddToPlayQueueTask(this, localMusic, position));
    }

    @Override
    public LocalMusicModel getCurrentLocalMusic() {
        // Read directly and synchronously, so the answer can come before queued commands that
        // would change it have run.
        return PlayerManager.getInstance().getCurrentLocalMusic();
    }

    @Override
    public List<LocalMusicModel> getLocalMusicAll() {
        return PlayerManager.getInstance().getLocalMusicAll();
    }

    @Override
    public void playNowLocalMusic(List<LocalMusicModel> list, int position) {
        addTask(new PlayNowLocalMusicTask(this, list, position));
    }

    @Override
    public void playNextLocalMusic(List<LocalMusicModel> list, int position) {
        addTask(new PlayNextLocalMusicTask(this, list, position));
    }

    @Override
    public void playAllLocalMusic(List<LocalMusicModel> list) {
        addTask(new PlayAllLocalMusicTask(this, list));
    }

    @Override
    public void changePlayerVisiable(int visiable) {
        addTask(new ChangePlayerVisiableTask(this, visiable));
    }

    @Override
    public void changePlayerPosition(int position) {
        addTask(new ChangePlayerPositionTask(this, position));
    }

    @Override
    public int getPlayerType() {
        return PlayerManager.getInstance().getPlayerType();
    }

    @Override
    public void showPlayer(boolean isPlay) {
        // Direct calls to PlayerManager run at once on the caller's thread and can take effect
        // before commands still waiting in the queue.
        PlayerManager.getInstance().showPlayer(isPlay);
    }

    @Override
    public void hidePlayer() {
        PlayerManager.getInstance().hidePlayer();
    }

    @Override
    public void removePlayer() {
        PlayerManager.getInstance().removePlayer();
    }

    @Override
    public void requestPlayerState() {
        addTask(new RequestPlayerStateTask(this));
    }

    @Override
    public void setEqualizerValue(EqualizerBean equalizerBean) {
        PlayerManager.getInstance().setEqualizerValue(equalizerBean);
    }

    @Override
    public void setHeavyBass(int heavyBass) {
        PlayerManager.getInstance().setHeavyBass(heavyBass);
    }

    @Override
    public void setPresetReverb(int preset) {
        PlayerManager.getInstance().setPresetReverb(preset);
    }

    @Override
    public void setVirtualizedSound(int strength) {
        PlayerManager.getInstance().setVirtualizedSound(strength);
    }

    @Override
    public void setPlayerEqEnable(boolean enable) {
        PlayerManager.getInstance().setPlayerEqEnable(enable);
    }
}
