/*
 * Carries one moment of player state to the screens and the notification. covert copies the song
 * fields from a LocalMusicModel and marks the type as local. The setters then add the live
 * position, duration and the playing, buffering and error flags. The online and radio checks
 * return false unconditionally.
 */
package com.welvelio.youtubemusic.newplayer.model;

import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.newplayer.PlayerManager;
import com.welvelio.youtubemusic.util.TCommonUtils;

/**
 * Snapshot of the player sent to the screens (RxBus EVENT_SYN_PLAYER_INFO / EVENT_LOAD_DATE_RESULT)
 * and the notification. Times are in milliseconds.
 */
public class PlayerInfo {
    private long songId;
    private String musicName;
    private String artistsName;
    private String albumName;
    private String coverImg;
    /**
     * Stays 0 until setCurrentTime is called, for example while the song is still loading.
     */
    private long currentTime;
    private long totalTime;
    private int playerType;
    private boolean playing;
    private boolean buffering;
    private boolean error;

    /**
     * Fills the song fields from a local song; the cover is the album art uri kept in albumData.
     */
    public void covert(LocalMusicModel model) {
        songId = model.getSongId();
        musicName = model.getSongName();
        artistsName = model.getArtistName();
        albumName = model.getAlbumName();
        coverImg = model.getAlbumData();
        // The model's duration is the total until a prepared player replaces it through
        // setTotalTime.
        totalTime = model.getDuration();
        playerType = PlayerManager.PLAYER_TYPE_LOCAL_MUSIC;
    }

    public long getSongId() {
        return songId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getArtistsName() {
        return artistsName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public String getCurrentTimeString() {
        // Milliseconds are divided down to whole seconds for formatVideoTime, so 83456 becomes 83.
        return TCommonUtils.formatVideoTime(currentTime / 1000);
    }

    public int getPlayerType() {
        return playerType;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * True only after covert, since playerType starts at 0 and covert is the only place that sets
     * it.
     */
    public boolean isLocalPlayer() {
        return playerType == PlayerManager.PLAYER_TYPE_LOCAL_MUSIC;
    }

    /**
     * This app plays local music only; no online or radio player fills a PlayerInfo.
     */
    public boolean isYoutubePlayer() {
        return false;
    }

    public boolean isRadioPlayer() {
        return false;
    }
}
