/*
 * Holds one local song in public fields with matching accessors, and carries it across processes
 * with a hand-written Parcelable. writeToParcel and the Parcel constructor must list the fields in
 * exactly the same order with matching write/read pairs, since a Parcel stores values without
 * names; a new field has to go at the same position in both. The three boxed fields, id,
 * playlistId and islocal, go through writeValue and readValue so that null survives the trip,
 * while primitives use the fixed-width calls.
 */
package com.welvelio.youtubemusic.bean.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local song as the player and the playlists hold it: the fields of LocalSongBean that
 * LocalMusicConvert copies, plus the playlist it belongs to. Stored by greenDAO with one row per
 * song and playlist (id is the row key), kept as JSON for the play queue, and passed through the
 * player's AIDL interface as a Parcelable.
 */
public class LocalMusicModel implements Parcelable {

    /**
     * Boxed so a model not yet stored can have no row key; kept private, unlike most song fields.
     */
    private Long id;
    public long songId;
    public int albumId;
    public long artistId;
    public int duration;
    /**
     * Boxed, so it may be null; the parcel code keeps that null.
     */
    private Long playlistId;
    public String songName;
    public String albumName;
    public String artistName;
    public String albumData;
    public String data;
    public String folder;
    public String lrc;
    /**
     * A Boolean with three states; callers that unbox it, as in if (model.islocal()), throw
     * NullPointerException when it was never set.
     */
    public Boolean islocal;
    public int size;

    public LocalMusicModel(Long id, long songId, int albumId, long artistId, int duration,
            Long playlistId, String songName, String albumName, String artistName,
            String albumData, String data, String folder, String lrc, Boolean islocal, int size) {
        this.id = id;
        this.songId = songId;
        this.albumId = albumId;
        this.artistId = artistId;
        this.duration = duration;
        this.playlistId = playlistId;
        this.songName = songName;
        this.albumName = albumName;
        this.artistName = artistName;
        this.albumData = albumData;
        this.data = data;
        this.folder = folder;
        this.lrc = lrc;
        this.islocal = islocal;
        this.size = size;
    }

    public LocalMusicModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public long getArtistId() {
        return artistId;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Long getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(Long playlistId) {
        this.playlistId = playlistId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getAlbumData() {
        return albumData;
    }

    public void setAlbumData(String albumData) {
        this.albumData = albumData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public Boolean getIslocal() {
        return islocal;
    }

    /**
     * Returns the same value as getIslocal, a Boolean that may be null.
     */
    public Boolean islocal() {
        return islocal;
    }

    public void setIslocal(Boolean islocal) {
        this.islocal = islocal;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue adds a type tag before the value, so a null Long is written and read back as
        // null; writeLong could not carry it.
        dest.writeValue(this.id);
        dest.writeLong(this.songId);
        dest.writeInt(this.albumId);
        dest.writeLong(this.artistId);
        dest.writeInt(this.duration);
        dest.writeValue(this.playlistId);
        dest.writeString(this.songName);
        dest.writeString(this.albumName);
        dest.writeString(this.artistName);
        dest.writeString(this.albumData);
        dest.writeString(this.data);
        dest.writeString(this.folder);
        dest.writeString(this.lrc);
        dest.writeValue(this.islocal);
        // size is written last and must stay last in the constructor below.
        dest.writeInt(this.size);
    }

    protected LocalMusicModel(Parcel in) {
        // Reads mirror the writes one by one; reading any field out of turn would misread it and
        // every field after it.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.songId = in.readLong();
        this.albumId = in.readInt();
        this.artistId = in.readLong();
        this.duration = in.readInt();
        this.playlistId = (Long) in.readValue(Long.class.getClassLoader());
        this.songName = in.readString();
        this.albumName = in.readString();
        this.artistName = in.readString();
        this.albumData = in.readString();
        this.data = in.readString();
        this.folder = in.readString();
        this.lrc = in.readString();
        // The cast holds because only a Boolean or null was written at this position.
        this.islocal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.size = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling, so it must stay public
     * and keep its name.
     */
    public static final Creator<LocalMusicModel> CREATOR = new Creator<LocalMusicModel>() {
        @Override
        public LocalMusicModel createFromParcel(Parcel source) {
            return new LocalMusicModel(source);
        }

        @Override
        public LocalMusicModel[] newArray(int size) {
            return new LocalMusicModel[size];
        }
    };
}
