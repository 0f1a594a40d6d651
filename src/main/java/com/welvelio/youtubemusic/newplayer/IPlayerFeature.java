/*
 * Declares the player commands callers can issue: transport controls, queue edits and playback of
 * local-music lists, loop mode, player view visibility and placement, and audio effects
 * (equalizer, bass, reverb, virtualizer, effect enable).
 */
package com.welvelio.youtubemusic.newplayer;

import com.welvelio.youtubemusic.bean.music.EqualizerBean;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;

import java.util.List;

public interface IPlayerFeature {
    void previous(boolean isTouch);

    void next(boolean isTouch);

    void play(boolean isTouch);

    void pause(boolean isTouch);

    void seekTo(int seek);

    void fullScreen(int orientation);


    /**
     * Position is an index into the current play queue; PlayerManager hands it to
     * LocalMusicData.clickPlay.
     */
    void clickPlay(int position);

    void delete(int position);

    /**
     * Unlike delete, this takes a track id rather than a queue index.
     */
    void deleteLocal(long deleteId);

    void clearAll();

    void setIsInMainPage(boolean isInMainPage);

    void changeLoopModel(int loopModel);

    void changeAutoPlayState(boolean opened);

    void changeFavState(String videoId, boolean isFav);

    void addToPlayQueueLocalMusic(List<LocalMusicModel> localMusic, int position);


    LocalMusicModel getCurrentLocalMusic();

    List<LocalMusicModel> getLocalMusicAll();

    void playNowLocalMusic(List<LocalMusicModel> list, int position);

    void playNextLocalMusic(List<LocalMusicModel> list, int position);

    void playAllLocalMusic(List<LocalMusicModel> list);


    void changePlayerVisiable(int visiable);

    void changePlayerPosition(int position);

    /**
     * In PlayerManager this returns the stored type, which can also be -1 after a queue is cleared
     * or when nothing was saved.
     */
    int getPlayerType();

    void showPlayer(boolean isPlay);

    void hidePlayer();

    void removePlayer();

    void requestPlayerState();

    void setEqualizerValue(EqualizerBean equalizerBean);

    void setHeavyBass(int heavyBass);

    void setPresetReverb(int preset);

    void setVirtualizedSound(int strength);

    void setPlayerEqEnable(boolean enable);
}
