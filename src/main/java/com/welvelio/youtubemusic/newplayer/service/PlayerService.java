/*
 * Keeps the player running as a bound service. The binder and the notification intents both hand
 * their work to post, which runs it on the main looper and then has PlayerManager save its data,
 * so the calls made from here reach PlayerManager on one thread. onCreate sets up
 * SystemMusicDataHelper, then PlayerManager with the same main-thread handler, and listens on
 * RxBus to record each local song that starts in the recently-played table. onDestroy saves once
 * more, closes PlayerManager and releases SystemMusicDataHelper, the reverse of the start order.
 */
package com.welvelio.youtubemusic.newplayer.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.welvelio.youtubemusic.IPlayerService;
import com.welvelio.youtubemusic.base.BaseService;
import com.welvelio.youtubemusic.bean.LocalRecentlyModel;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.dagger.component.ServiceComponent;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.newplayer.PlayerManager;
import com.welvelio.youtubemusic.newplayer.SystemMusicDataHelper;
import com.welvelio.youtubemusic.receiver.NotificationReceiver;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;

import java.util.List;

/**
 * Hosts PlayerManager. Binder calls and the notification buttons are run on the main thread, and
 * the queue is saved after each of them.
 */
public class PlayerService extends BaseService {
    GreenDAOHelper greenDAOHelper;
    /**
     * Main-looper handler shared with PlayerManager through init; binder calls arrive on binder
     * pool threads, and posting here runs them one at a time in posting order.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each method only queues its work and returns at once, so a caller never waits for the
     * player. The transport calls pass true here, while the notification actions in onStartCommand
     * pass false.
     */
    private final IPlayerService.Stub binder = new IPlayerService.Stub() {
        @Override
        public void play() {
            post(() -> PlayerManager.getInstance().play(true));
        }

        @Override
        public void pause() {
            post(() -> PlayerManager.getInstance().pause(true));
        }

        @Override
        public void next() {
            post(() -> PlayerManager.getInstance().next(true));
        }

        @Override
        public void previous() {
            post(() -> PlayerManager.getInstance().previous(true));
        }

        @Override
        public void seekTo(int position) {
            post(() -> PlayerManager.getInstance().seekTo(position));
        }

        @Override
        public void fullScreen(int orientation) {
            post(() -> PlayerManager.getInstance().fullScreen(orientation));
        }

        @Override
        public void clickPlay(int position) {
            post(() -> PlayerManager.getInstance().clickPlay(position));
        }

        @Override
        public void delete(int position) {
            post(() -> PlayerManager.getInstance().delete(position));
        }

        @Override
        public void deleteLocal(long songId) {
            post(() -> PlayerManager.getInstance().deleteLocal(songId));
        }

        @Override
        public void clearAll() {
            post(() -> PlayerManager.getInstance().clearAll());
        }

        @Override
        public void setIsInMainPage(boolean isInMainPage) {
            post(() -> PlayerManager.getInstance().setIsInMainPage(isInMainPage));
        }

        @Override
        public void changeLoopModel(int loopModel) {
            post(() -> PlayerManager.getInstance().changeLoopModel(loopModel));
        }

        @Override
        public void changeAutoPlayState(boolean opened) {
            post(() -> PlayerManager.getInstance().changeAutoPlayState(opened));
        }

        @Override
        public void changeFavState(String videoId, boolean isFav) {
            post(() -> PlayerManager.getInstance().changeFavState(videoId, isFav));
        }

        @Override
        public void addToPlayQueueLocalMusic(List<LocalMusicModel> list, int position) {
            post(() -> PlayerManager.getInstance().addToPlayQueueLocalMusic(list, position));
        }

        @Override
        public void playNowLocalMusic(List<LocalMusicModel> list, int position) {
            post(() -> PlayerManager.getInstance().playNowLocalMusic(list, position));
        }

        @Override
        public void playNextLocalMusic(List<LocalMusicModel> list, int position) {
            post(() -> PlayerManager.getInstance().playNextLocalMusic(list, position));
        }

        @Override
        public void playAllLocalMusic(List<LocalMusicModel> list) {
            post(() -> PlayerManager.getInstance().playAllLocalMusic(list));
        }

        @Override
        public void changePlayerVisiable(int visiable) {
            post(() -> PlayerManager.getInstance().changePlayerVisiable(visiable));
        }

        @Override
        public void changePlayerPosition(int position) {
            post(() -> PlayerManager.getInstance().changePlayerPosition(position));
        }

        // Even this request goes through post, so it too ends in a save.
        @Override
        public void requestPlayerState() {
            post(() -> PlayerManager.getInstance().requestPlayerState());
        }
    };

    /**
     * Runs the action and then the save in one queued message on the main thread, so the save sees
     * the state the action left. If the action throws, the save for that step is skipped.
     */
    private void post(Runnable action) {
        handler.post(() -> {
            action.run();
            PlayerManager.getInstance().saveData(PlayerService.this);
        });
    }

    @Override
    protected void initializeInjector() {
        // With no component available, injection is skipped.
        ServiceComponent serviceComponent = getServiceComponent();
        if (serviceComponent != null) {
            serviceComponent.inject(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SystemMusicDataHelper.getInstance().init(this);
        PlayerManager.getInstance().init(this, handler);
        // Heard on the posting thread (the player's, as the song starts) and written at once, so a
        // screen refreshing for the same play finds the row.
        addSubscribe(RxBus.getDefault().toObservable(ResultEvent.class).subscribe(resultEvent -> {
            // Any other event code is ignored; for this one obj must be a LocalMusicModel or the
            // cast throws.
            if (resultEvent.event == ResultEvent.EVENT_SYN_LOCAL_MUSIC_RECENT) {
                addLocalRecently((LocalMusicModel) resultEvent.obj);
            }
        }));
    }

    private void addLocalRecently(LocalMusicModel model) {
        // Stores the song id, the time of this call in milliseconds and the model's data; the
        // write starts only once subscribed, and the subscription is handed to addSubscribe like
        // the RxBus one.
        addSubscribe(greenDAOHelper.addLocalRecently(new LocalRecentlyModel(model.getSongId(),
                System.currentTimeMillis(), model.getData())).subscribe());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same stub instance.
        return binder;
    }

    /**
     * The actions of NotificationHelper's buttons.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can deliver a null intent; the action is then null and matches no branch.
        String action = intent != null ? intent.getAction() : null;
        if (NotificationReceiver.VIDEO_PLAY_BACK.equals(action)) {
            post(() -> PlayerManager.getInstance().previous(false));
        } else if (NotificationReceiver.VIDEO_STOP.equals(action)) {
            post(() -> PlayerManager.getInstance().pause(false));
        } else if (NotificationReceiver.VIDEO_PLAY.equals(action)) {
            post(() -> PlayerManager.getInstance().play(false));
        } else if (NotificationReceiver.VIDEO_PLAY_NEXT.equals(action)) {
            post(() -> PlayerManager.getInstance().next(false));
        } else if (NotificationReceiver.CLOSE.equals(action)) {
            // Pausing and closing the notification run in one queued step, so a single save
            // follows both.
            post(() -> {
                PlayerManager.getInstance().pause(false);
                PlayerManager.getInstance().closeNotification();
            });
        }
        // Unknown actions do nothing here and are passed on to the base class untouched.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Saved directly rather than through post, so the state is written before close runs.
        PlayerManager.getInstance().saveData(this);
        PlayerManager.getInstance().close();
        SystemMusicDataHelper.getInstance().release();
        super.onDestroy();
    }
}
