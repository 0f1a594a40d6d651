package com.welvelio.youtubemusic.api.localmusic.models;

/**
 * An album as an album-info lookup returns it to AlbuminfoListener.
 */
public class LastfmAlbum {
}
