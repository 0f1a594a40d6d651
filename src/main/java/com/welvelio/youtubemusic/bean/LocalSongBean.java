/*
 * Describes one local track by ids, duration, names, paths, lyrics, folder, a local flag, a sort
 * key, an mAblum string and a size, and extends BaseIndexBean for index bar lists. Most fields are
 * public and also have getter and setter pairs. mAblum has two pairs, getAblum/setAblum and
 * getMAblum/setMAblum, that touch the same field. writeToParcel and the Parcel constructor move
 * all sixteen fields in one shared order, using writeValue for the nullable Long and Boolean
 * fields. Inherited BaseIndexBean state is not parceled.
 */
package com.welvelio.youtubemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.foto.indexlib.IndexBar.bean.BaseIndexBean;

public class LocalSongBean extends BaseIndexBean implements Parcelable {

    /**
     * Key names paired with the fields. None of them is used inside this class. KEY_FAVORITE has
     * no matching field, and mAblum has no key.
     */
    public static final String KEY_DURATION = "duration";
    public static final String KEY_SONG_ID = "song_id";
    public static final String KEY_ALBUM_ID = "album_id";
    public static final String KEY_ARTIST_ID = "artist_id";
    public static final String KEY_MUSIC_NAME = "musicname";
    public static final String KEY_ALBUM_NAME = "albumname";
    public static final String KEY_ARTIST = "artist";
    public static final String KEY_LRC = "lrc";
    public static final String KEY_FOLDER = "folder";
    public static final String KEY_ISLOCAL = "islocal";
    public static final String KEY_FAVORITE = "favorite";
    public static final String KEY_ALBUM_DATA = "albumdata";
    public static final String KEY_DATA = "data";
    public static final String KEY_PLAYLIST_ID = "playlist_id";
    public static final String KEY_SORT = "sort";
    public static final String KEY_SIZE = "size";

    public LocalSongBean() {
    }

    /**
     * songId and playlistId default to -1L and albumId to -1. artistId, duration and size default
     * to 0, and the strings and islocal default to null.
     */
    public Long songId = -1L;
    public int albumId = -1;
    public long artistId;
    public int duration;
    /**
     * playlistId is the only private field and is reached only through getPlaylistId and
     * setPlaylistId.
     */
    private Long playlistId = -1L;
    public String songName;
    public String albumName;
    public String artistName;
    public String albumData;
    public String data;
    public String folder;
    public String lrc;

    public Boolean getIslocal() {
        return islocal;
    }

    public void setIslocal(Boolean islocal) {
        this.islocal = islocal;
    }

    /**
     * A boxed Boolean, so it can be null, true or false. getIslocal and islocal() both return it
     * as is, and unboxing a null into boolean throws NullPointerException.
     */
    public Boolean islocal;
    public String sort;
    /**
     * Kept separate from albumName, and each is written to the Parcel on its own.
     */
    public String mAblum;
    public int size;

    public String getAblum() {
        return mAblum;
    }

    public void setAblum(String mAblum) {
        this.mAblum = mAblum;
    }

    /**
     * Includes every field except mAblum, so two beans that differ only in mAblum print the same
     * text.
     */
    @Override
    public String toString() {
        return "LocalSongBean{" +
                "songId=" + songId +
                ", albumId=" + albumId +
                ", artistId=" + artistId +
                ", duration=" + duration +
                ", playlistId=" + playlistId +
                ", songName='" + songName + '\'' +
                ", albumName='" + albumName + '\'' +
                ", artistName='" + artistName + '\'' +
                ", albumData='" + albumData + '\'' +
                ", data='" + data + '\'' +
                ", folder='" + folder + '\'' +
                ", lrc='" + lrc + '\'' +
                ", islocal=" + islocal +
                ", sort='" + sort + '\'' +
                ", size=" + size +
                '}';
    }

    public String getAlbumData() {
        return albumData;
    }

    public void setAlbumData(String albumData) {
        this.albumData = albumData;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public long getArtistId() {
        return artistId;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    /**
     * Reads and writes the same field as getAblum and setAblum, so either pair may be used.
     */
    public String getMAblum() {
        return mAblum;
    }

    public void setMAblum(String MAblum) {
        mAblum = MAblum;
    }

    public Long getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(Long playlistId) {
        this.playlistId = playlistId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Long getSongId() {
        return songId;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Returns the same boxed value as getIslocal, possibly null.
     */
    public Boolean islocal() {
        return this.islocal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nullable boxed fields songId, playlistId and islocal use writeValue, which adds a
        // type tag, while primitives use typed writes. Reads must follow the same positions. For
        // example, the fourteenth read is sort only because islocal is the thirteenth write.
        dest.writeValue(this.songId);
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
        dest.writeString(this.sort);
        dest.writeString(this.mAblum);
        dest.writeInt(this.size);
    }

    /**
     * Sets all sixteen fields directly with no checks, so passing null for songId or playlistId
     * replaces their -1 defaults.
     */
    public LocalSongBean(Long songId, int albumId, long artistId, int duration,
            Long playlistId, String songName, String albumName, String artistName,
            String albumData, String data, String folder, String lrc,
            Boolean islocal, String sort, String MAblum, int size) {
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
        this.sort = sort;
        this.mAblum = MAblum;
        this.size = size;
    }

    protected LocalSongBean(Parcel in) {
        this.songId = (Long) in.readValue(Long.class.getClassLoader());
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
        // Casting readValue's result to Boolean keeps a written null as null.
        this.islocal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sort = in.readString();
        this.mAblum = in.readString();
        this.size = in.readInt();
    }

    /**
     * Parcel readers use this to rebuild beans, and newArray returns an array of nulls.
     */
    public static final Creator<LocalSongBean> CREATOR = new Creator<LocalSongBean>() {
        @Override
        public LocalSongBean createFromParcel(Parcel source) {
            return new LocalSongBean(source);
        }

        @Override
        public LocalSongBean[] newArray(int size) {
            return new LocalSongBean[size];
        }
    };
}
