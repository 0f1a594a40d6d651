/*
 * Holds an artist name, an album name and a cover image string, and carries them between Android
 * components as a Parcelable. writeToParcel writes the three strings in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.welvelio.youtubemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumCoverModel implements Parcelable {

    private String artistsName;
    private String albumName;
    private String coverImg;

    public AlbumCoverModel() {
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistsName() {
        return artistsName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setArtistsName(String artistsName) {
        this.artistsName = artistsName;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.artistsName);
        dest.writeString(this.albumName);
        dest.writeString(this.coverImg);
    }

    protected AlbumCoverModel(Parcel in) {
        this.artistsName = in.readString();
        this.albumName = in.readString();
        this.coverImg = in.readString();
    }

    public AlbumCoverModel(String artistsName, String albumName, String coverImg) {
        this.artistsName = artistsName;
        this.albumName = albumName;
        this.coverImg = coverImg;
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray only allocates
     * an array of nulls.
     */
    public static final Creator<AlbumCoverModel> CREATOR = new Creator<AlbumCoverModel>() {
        @Override
        public AlbumCoverModel createFromParcel(Parcel source) {
            return new AlbumCoverModel(source);
        }

        @Override
        public AlbumCoverModel[] newArray(int size) {
            return new AlbumCoverModel[size];
        }
    };
}
