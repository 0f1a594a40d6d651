/*
 * Drives one MediaPlayer and four audio effects on its session, as a singleton that init sets up
 * and release tears down. A song enters through prepare or play and loads asynchronously;
 * onPrepared starts it when a play is pending, and onCompletion moves to the queue's next song.
 * The flags isPrepared, isError and playWhenPrepared hold the play state, which buildPlayerInfo
 * turns into a PlayerInfo for notifyState. While playing, progressRunnable reposts itself each
 * second so the screens and notification follow the position. Effects are built lazily and share
 * the eqEnable switch.
 */
package com.welvelio.youtubemusic.newplayer.players;

import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Handler;

import com.welvelio.youtubemusic.bean.music.EqualizerBean;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.newplayer.PlayerManager;
import com.welvelio.youtubemusic.newplayer.SystemMusicDataHelper;
import com.welvelio.youtubemusic.newplayer.data.LocalMusicData;
import com.welvelio.youtubemusic.newplayer.model.PlayerInfo;
import com.welvelio.youtubemusic.newplayer.model.SystemMusicData;
import com.welvelio.youtubemusic.player.helper.NotificationHelper;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The local music engine on android.media.MediaPlayer. PlayerService calls it on the main thread;
 * every change of state goes to the screens as RxBus EVENT_SYN_PLAYER_INFO, to the notification
 * and to the media session.
 */
public class LocalMusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private static final LocalMusicPlayer ourInstance = new LocalMusicPlayer();
    /**
     * Milliseconds between progress reports while playing.
     */
    private static final int PROGRESS_INTERVAL = 1000;
    /** Where the equalizer screen keeps the effects. */
    public static final String KEY_ENABLE = "eq_enable";
    /**
     * Each band's saved progress lives under this prefix plus the band index, for example
     * eq_band_0.
     */
    public static final String KEY_BAND = "eq_band_";
    public static final String KEY_BASS = "eq_heavy_bass";
    public static final String KEY_VIRTUALIZER = "eq_virtualizer";
    public static final String KEY_REVERB = "eq_preset_reverb";

    private Service mService;
    private Handler handler;
    private MediaPlayer mediaPlayer;
    private LocalMusicModel current;
    private boolean isPrepared;
    private boolean isError;
    /**
     * Set by a play request made before loading finishes; onPrepared then starts playback. pause
     * and prepare clear it.
     */
    private boolean playWhenPrepared;
    /**
     * Set by closeNotification and cleared by any play request.
     */
    private boolean isCloseNotification;

    private boolean eqEnable;
    private Equalizer equalizer;
    private BassBoost bassBoost;
    private PresetReverb presetReverb;
    private Virtualizer virtualizer;

    /**
     * Reposts itself after each report, so exactly one copy must be pending. Every place that
     * posts it removes it first, and pause, prepare, completion, error and release remove it.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            notifyState();
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public static LocalMusicPlayer getInstance() {
        return ourInstance;
    }

    private LocalMusicPlayer() {
    }

    /**
     * Must be called before any other instance method, since handler and mediaPlayer are null
     * until then, and again after release.
     */
    public void init(Service service, Handler handler) {
        this.mService = service;
        this.handler = handler;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // Effects need the audio session of the player just made, so they are applied only after
        // it exists.
        applySavedEffects();
    }

    /**
     * The effects as the equalizer screen kept them, through the same setters its changes reach,
     * so a new player sounds as the user left it.
     */
    private void applySavedEffects() {
        // The switch is set first so that every effect made by the setters below starts enabled or
        // disabled as saved.
        setPlayerEqEnable(SharedPreferencesUtil.getBoolean(mService, KEY_ENABLE, false));
        for (EqualizerBean bean : readBands(mService)) {
            setPlayerEqualizerValue(bean);
        }
        setPlayerHeavyBass(SharedPreferencesUtil.getUserDefaultInteger(mService, KEY_BASS, 0));
        setPlayerVirtualizedSound(SharedPreferencesUtil.getUserDefaultInteger(mService, KEY_VIRTUALIZER, 0));
        setPlayerPresetReverbValue(SharedPreferencesUtil.getUserDefaultInteger(mService, KEY_REVERB, 0));
    }

    /**
     * The bands this device's equalizer offers, with the saved progress of each (the middle, 0 dB,
     * when none is saved). A device without an equalizer gives none.
     */
    public static List<EqualizerBean> readBands(Context context) {
        List<EqualizerBean> beans = new ArrayList<>();
        Equalizer equalizer = null;
        try {
            // A throwaway equalizer on session 0 is used only to read the device's bands. It is
            // released in finally, even when reading fails.
            equalizer = new Equalizer(0, 0);
            short min = equalizer.getBandLevelRange()[0];
            short max = equalizer.getBandLevelRange()[1];
            for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
                // Center frequencies come in milliHertz. For example, 3600000 becomes 3600 Hz,
                // shown as 3kHz because of integer division.
                int hz = equalizer.getCenterFreq(band) / 1000;
                String centerFreq = hz >= 1000 ? hz / 1000 + "kHz" : hz + "Hz";
                // Levels are in millibels. With a range of -1500 to 1500, the default progress is
                // 1500 of 3000, which maps back to min + 1500 = 0 dB.
                int progress = SharedPreferencesUtil.getUserDefaultInteger(context, KEY_BAND + band, -min);
                beans.add(new EqualizerBean(centerFreq, min, max, max / 100 + "dB", min / 100 + "dB",
                        max - min, progress, band));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (equalizer != null) {
                equalizer.release();
            }
        }
        return beans;
    }

    /**
     * Loads the song without playing it; null empties the player, closes the player page and the
     * notification.
     */
    public void prepare(LocalMusicModel model) {
        handler.removeCallbacks(progressRunnable);
        current = model;
        isPrepared = false;
        isError = false;
        playWhenPrepared = false;
        // reset returns the player to its idle state, which setDataSource needs even if a song was
        // loaded before.
        mediaPlayer.reset();
        if (model == null) {
            // A null model closes the page and notification without a state post, and current
            // becomes null.
            RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CLOSE_PLAYER_PAGE));
            closeNotification();
            return;
        }
        try {
            mediaPlayer.setDataSource(model.getData());
            // Loading continues in the background; onPrepared or onError reports the outcome.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // With isError set, the state reported next is an error, not buffering.
            isError = true;
        }
    }

    public void play(LocalMusicModel model, boolean isTouch) {
        prepare(model);
        // Set after prepare, because prepare clears it. The notifyState that follows reports
        // buffering until onPrepared arrives.
        playWhenPrepared = true;
        isCloseNotification = false;
        notifyState();
    }

    /**
     * Before the saved queue has loaded there is nothing to play yet; the request is kept and
     * PlayerManager plays once the load succeeds.
     */
    public void play(boolean isTouch) {
        if (current == null) {
            // Only a pending cache load turns this into a deferred play. Otherwise, with no
            // current song, the call does nothing.
            if (PlayerManager.getInstance().getLoadingCacheState() == PlayerManager.LOADING_CACHE_LOADING) {
                PlayerManager.getInstance().loadSuccessPlay();
            }
            return;
        }
        isCloseNotification = false;
        if (isPrepared) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                // Removing before posting keeps a second press from starting a second ticker.
                handler.removeCallbacks(progressRunnable);
                handler.postDelayed(progressRunnable, PROGRESS_INTERVAL);
            }
        } else {
            playWhenPrepared = true;
        }
        notifyState();
    }

    public void pause(boolean isTouch) {
        // Clearing this also stops a song that is still loading from starting on its own once
        // ready.
        playWhenPrepared = false;
        handler.removeCallbacks(progressRunnable);
        if (isPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (current != null) {
            notifyState();
        }
    }

    public void seekTo(int seek) {
        // Seeks sent before loading finishes are dropped.
        if (isPrepared) {
            mediaPlayer.seekTo(seek);
            notifyState();
        }
    }

    public boolean isPlaying() {
        return isPrepared && mediaPlayer.isPlaying();
    }

    public void requestPlayerState() {
        RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_SYN_PLAYER_INFO, buildPlayerInfo()));
    }

    public void closeNotification() {
        isCloseNotification = true;
        NotificationHelper.getInstance().closeNotification(mService);
    }

    public boolean isCloseNotification() {
        return isCloseNotification;
    }

    public void release() {
        handler.removeCallbacks(progressRunnable);
        closeNotification();
        releaseEffect(equalizer);
        releaseEffect(bassBoost);
        releaseEffect(presetReverb);
        releaseEffect(virtualizer);
        equalizer = null;
        bassBoost = null;
        presetReverb = null;
        virtualizer = null;
        // Effects are released before the player whose session they use. mediaPlayer is null
        // afterwards until init runs again.
        mediaPlayer.release();
        mediaPlayer = null;
        current = null;
        isPrepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        if (playWhenPrepared) {
            mediaPlayer.start();
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, PROGRESS_INTERVAL);
        }
        // current is the model given to the prepare that started this load. Genre and album art
        // are left null.
        SystemMusicDataHelper.getInstance().updateMusicInfo(isPlaying(), mediaPlayer.getCurrentPosition(),
                new SystemMusicData(current.getArtistName(), current.getArtistName(), current.getAlbumName(),
                        current.getSongName(), mediaPlayer.getDuration(), LocalMusicData.getInstance().getTrackNum(),
                        PlayerManager.getInstance().getLocalMusicAll().size(), null, null));
        notifyState();
    }

    /**
     * The queue picks the following song by the loop mode: the next one, the same one again, or a
     * random one.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressRunnable);
        // next(false) asks the queue for the following song. With none, the player stays on the
        // finished song and only reports its state.
        LocalMusicModel next = LocalMusicData.getInstance().next(false);
        if (next != null) {
            play(next, false);
        } else {
            notifyState();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(progressRunnable);
        isPrepared = false;
        isError = true;
        notifyState();
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    private PlayerInfo buildPlayerInfo() {
        if (current == null) {
            // With no song there is nothing to report, and callers receive null.
            return null;
        }
        PlayerInfo info = new PlayerInfo();
        info.covert(current);
        // Before loading finishes, currentTime stays 0 and totalTime keeps the model's duration.
        if (isPrepared) {
            info.setCurrentTime(mediaPlayer.getCurrentPosition());
            info.setTotalTime(mediaPlayer.getDuration());
        }
        info.setPlaying(isPlaying());
        // Buffering means a play is pending on a load that has neither finished nor failed.
        info.setBuffering(playWhenPrepared && !isPrepared && !isError);
        info.setError(isError);
        return info;
    }

    private void notifyState() {
        PlayerInfo info = buildPlayerInfo();
        // A null snapshot is still posted so the screens learn that nothing is loaded. The
        // notification and media session are updated only with a real one.
        RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_SYN_PLAYER_INFO, info));
        if (info != null) {
            NotificationHelper.getInstance().showNotification(mService, info);
            SystemMusicDataHelper.getInstance().updatePlayerTime(info.isPlaying(), info.getCurrentTime());
        }
    }

    /**
     * The band's level is the equalizer's lowest level plus the seek bar's progress.
     */
    public void setPlayerEqualizerValue(EqualizerBean equalizerBean) {
        try {
            if (equalizer == null) {
                // Built on first use on the current player's session with priority 0, and enabled
                // according to the shared switch.
                equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
                equalizer.setEnabled(eqEnable);
            }
            // Level is the lowest level plus progress; for example, min -1500 and progress 2000
            // give 500 millibels, or +5 dB.
            equalizer.setBandLevel(equalizerBean.getBrand(),
                    (short) (equalizerBean.getMinEQLevel() + equalizerBean.getProgress()));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void setPlayerHeavyBass(int value) {
        try {
            if (bassBoost == null) {
                bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
                bassBoost.setEnabled(eqEnable);
            }
            // The strength is narrowed to short; the same pattern of lazy creation and logged
            // failures holds for the next two setters.
            bassBoost.setStrength((short) value);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void setPlayerPresetReverbValue(int value) {
        try {
            if (presetReverb == null) {
                presetReverb = new PresetReverb(0, mediaPlayer.getAudioSessionId());
                presetReverb.setEnabled(eqEnable);
            }
            presetReverb.setPreset((short) value);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void setPlayerVirtualizedSound(int value) {
        try {
            if (virtualizer == null) {
                virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
                virtualizer.setEnabled(eqEnable);
            }
            virtualizer.setStrength((short) value);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches all four effects; effects made later start in the same state.
     */
    public void setPlayerEqEnable(boolean enable) {
        eqEnable = enable;
        // Effects not made yet are null here and are skipped; they pick up eqEnable when a setter
        // builds them.
        AudioEffect[] effects = {equalizer, bassBoost, presetReverb, virtualizer};
        for (AudioEffect effect : effects) {
            if (effect != null) {
                effect.setEnabled(enable);
            }
        }
    }

    private void releaseEffect(AudioEffect effect) {
        if (effect != null) {
            effect.release();
        }
    }
}
