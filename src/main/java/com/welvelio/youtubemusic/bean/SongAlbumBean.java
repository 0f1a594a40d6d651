/*
 * Links a song id to an album string and implements Parcelable for passing between Android
 * components. The getAblum/getMAblum and setAblum/setMAblum pairs all read or write the same
 * mAblum field, so either name can be used.
 */
package com.welvelio.youtubemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description 歌曲专辑封面实体
 */

public class SongAlbumBean implements Parcelable {

    /**
     * Set to -1 when the no-arg constructor is used; as a boxed Long it can still be set to null
     * through the setter or the two-argument constructor.
     */
    public Long songId = -1L;
    public String mAblum;

    public SongAlbumBean() {
    }

    public String getAblum() {
        return mAblum;
    }

    public String getMAblum() {
        return mAblum;
    }

    public Long getSongId() {
        return songId;
    }

    public void setAblum(String mAblum) {
        this.mAblum = mAblum;
    }

    public void setMAblum(String mAblum) {
        this.mAblum = mAblum;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    protected SongAlbumBean(Parcel in) {
        // readValue pairs with writeValue, which writes a type tag before the value, so a null
        // songId survives the round trip; the class loader lets readValue resolve the Long type.
        songId = (Long) in.readValue(Long.class.getClassLoader());
        mAblum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(songId);
        dest.writeString(mAblum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SongAlbumBean> CREATOR = new Creator<SongAlbumBean>() {
        @Override
        public SongAlbumBean createFromParcel(Parcel in) {
            return new SongAlbumBean(in);
        }

        @Override
        public SongAlbumBean[] newArray(int size) {
            return new SongAlbumBean[size];
        }
    };

    /**
     * Replaces the -1 default outright, including with null.
     */
    public SongAlbumBean(Long songId, String mAblum) {
        this.songId = songId;
        this.mAblum = mAblum;
    }
}
