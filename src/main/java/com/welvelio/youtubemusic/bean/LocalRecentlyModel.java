/*
 * Records a song id, a modify time and a data string, all of which can be null, and passes them
 * through Parcels in the order songId, modifyTime, data.
 */
package com.welvelio.youtubemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalRecentlyModel implements Parcelable {

    /**
     * songId and modifyTime are boxed Longs written with writeValue, so null survives a Parcel
     * round trip. The no-argument constructor leaves all three fields null.
     */
    private Long songId;

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    private Long modifyTime;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    private String data;

    public Long getSongId() {
        return songId;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    @Override
    public String toString() {
        // The text leaves out data and has a comma right after the brace, for example
        // LocalRecentlyModel{, songId=5, modifyTime=100}.
        return "LocalRecentlyModel{" +
                ", songId=" + songId +
                ", modifyTime=" + modifyTime +
                '}';
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.songId);
        dest.writeValue(this.modifyTime);
        dest.writeString(this.data);
    }

    protected LocalRecentlyModel(Parcel in) {
        // The class loader argument lets readValue rebuild the boxed Long, in the same order as
        // the writeValue calls.
        this.songId = (Long) in.readValue(Long.class.getClassLoader());
        this.modifyTime = (Long) in.readValue(Long.class.getClassLoader());
        this.data = in.readString();
    }

    public LocalRecentlyModel(Long songId, Long modifyTime, String data) {
        this.songId = songId;
        this.modifyTime = modifyTime;
        this.data = data;
    }

    public LocalRecentlyModel() {
    }

    public static final Creator<LocalRecentlyModel> CREATOR = new Creator<LocalRecentlyModel>() {
        @Override
        public LocalRecentlyModel createFromParcel(Parcel source) {
            return new LocalRecentlyModel(source);
        }

        @Override
        public LocalRecentlyModel[] newArray(int size) {
            return new LocalRecentlyModel[size];
        }
    };
}
