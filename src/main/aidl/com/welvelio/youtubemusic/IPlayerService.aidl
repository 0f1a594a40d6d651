package com.welvelio.youtubemusic;

import com.welvelio.youtubemusic.bean.music.LocalMusicModel;

interface IPlayerService {
    void play();
    void pause();
    void next();
    void previous();
    void seekTo(int position);
    void fullScreen(int orientation);
    void clickPlay(int position);
    void delete(int position);
    void deleteLocal(long songId);
    void clearAll();
    void setIsInMainPage(boolean isInMainPage);
    void changeLoopModel(int loopModel);
    void changeAutoPlayState(boolean opened);
    void changeFavState(String videoId, boolean isFav);
    void addToPlayQueueLocalMusic(in List<LocalMusicModel> list, int position);
    void playNowLocalMusic(in List<LocalMusicModel> list, int position);
    void playNextLocalMusic(in List<LocalMusicModel> list, int position);
    void playAllLocalMusic(in List<LocalMusicModel> list);
    void changePlayerVisiable(int visiable);
    void changePlayerPosition(int position);
    void requestPlayerState();
}
