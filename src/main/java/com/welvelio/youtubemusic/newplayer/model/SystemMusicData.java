/*
 * Holds the track details handed to SystemMusicDataHelper for the system media session, as an
 * immutable value. Every field is final and set once by the constructor, so the same instance can
 * be passed between threads without further setup.
 */
package com.welvelio.youtubemusic.newplayer.model;

import android.graphics.Bitmap;

/**
 * The track details SystemMusicDataHelper publishes to the system media session.
 */
public class SystemMusicData {
    private final String artist;
    private final String albumArtist;
    private final String album;
    private final String title;
    private final long duration;
    private final long trackNumber;
    private final long numTracks;
    private final String genre;
    private final Bitmap albumArt;

    /**
     * No argument is checked. LocalMusicPlayer passes the artist as both artist and album artist,
     * and null for genre and album art.
     */
    public SystemMusicData(String artist, String albumArtist, String album, String title, long duration,
                           long trackNumber, long numTracks, String genre, Bitmap albumArt) {
        this.artist = artist;
        this.albumArtist = albumArtist;
        this.album = album;
        this.title = title;
        this.duration = duration;
        this.trackNumber = trackNumber;
        this.numTracks = numTracks;
        this.genre = genre;
        this.albumArt = albumArt;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbumArtist() {
        return albumArtist;
    }

    public String getAlbum() {
        return album;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public long getTrackNumber() {
        return trackNumber;
    }

    public long getNumTracks() {
        return numTracks;
    }

    public String getGenre() {
        return genre;
    }

    public Bitmap getAlbumArt() {
        return albumArt;
    }
}
