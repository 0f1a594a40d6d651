package com.welvelio.youtubemusic.newplayer.data;

import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LocalMusicDataTypeToken extends TypeToken<List<LocalMusicModel>> {

    final LocalMusicData data;

    LocalMusicDataTypeToken(LocalMusicData data) {
        this.data = data;
    }
}
