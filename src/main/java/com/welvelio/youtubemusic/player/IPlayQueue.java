/*
 * Declares the operations a play queue offers. It can add one model to play now, next or last, or
 * replace the queue with a list or append a list to it. It also passes on setting changes such as
 * favourite state, pop-up size, float position and several on/off switches, and reads the current
 * video id.
 */
package com.welvelio.youtubemusic.player;

import com.welvelio.youtubemusic.bean.music.PlayMusicModel;

import java.util.List;

/**
 * The play-queue calls of PlayQueueManager.
 */
public interface IPlayQueue {
    void playNow(PlayMusicModel playMusicModel);

    void playNext(PlayMusicModel playMusicModel);

    void addToPlayQueue(PlayMusicModel playMusicModel);

    void playAll(List<PlayMusicModel> playMusicModelList);

    void addPlayListToQueue(List<PlayMusicModel> playMusicModelList);

    void changeFavState(String videoId, boolean favor);

    void changePopUpSize(int currentSize);

    void changeQuickToolState(boolean show);

    void changeFloatPosition(int position);

    void changePopActionBar(boolean popActionBar);

    void changeAutoPlayState(boolean isOpen);

    void changeFindLyricTipState(boolean isOpen);

    void changeFindMp3TipState(boolean isOpen);

    void changeAutoRotateScreenState(boolean isOpen);

    String getCurrentVideoId();
}
