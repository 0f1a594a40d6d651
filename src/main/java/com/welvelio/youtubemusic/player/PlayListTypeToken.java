/*
 * Gives Gson the full generic type ArrayList<PlayMusicModel>, so readLocalData deserializes the
 * saved queue into PlayMusicModel elements.
 */
package com.welvelio.youtubemusic.player;

import com.welvelio.youtubemusic.bean.music.PlayMusicModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PlayListTypeToken extends TypeToken<ArrayList<PlayMusicModel>> {
    final PlayQueueManager playQueueManager;

    PlayListTypeToken(PlayQueueManager manager) {
        this.playQueueManager = manager;
    }
}
