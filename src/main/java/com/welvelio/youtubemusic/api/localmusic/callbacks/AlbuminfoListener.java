/*
 * Callback pair reporting whether an album lookup succeeded or failed.
 */
package com.welvelio.youtubemusic.api.localmusic.callbacks;

import com.welvelio.youtubemusic.api.localmusic.models.LastfmAlbum;

public interface AlbuminfoListener {
    void albumInfoSucess(LastfmAlbum album);

    void albumInfoFailed();
}
