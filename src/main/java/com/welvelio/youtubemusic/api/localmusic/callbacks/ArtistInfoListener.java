/*
 * Callback pair reporting artist info text, or failure of the lookup.
 */
package com.welvelio.youtubemusic.api.localmusic.callbacks;

public interface ArtistInfoListener {
    void artistInfoSuccess(String artistInfo);

    void artistInfoFailed();
}
