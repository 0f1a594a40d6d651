package com.welvelio.youtubemusic;

public class Constants {

    /**
     * The folder the ringtone cutter saves to. The ringtone list keeps the songs whose path
     * contains it, and the song list lets them past its size and duration filters.
     */
    public static final String PATH_SAVE_RINGTONE = "/media/audio/musicplayer/myringtone";
}
