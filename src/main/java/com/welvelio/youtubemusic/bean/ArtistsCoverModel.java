package com.welvelio.youtubemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cached cover image of an artist, the artist counterpart of AlbumCoverModel. Stored by
 * greenDAO with the artist name as key, so storing a cover again replaces the old one.
 */
public class ArtistsCoverModel implements Parcelable {

    private String artistsName;
    private String coverImg;

    public ArtistsCoverModel() {
    }

    public ArtistsCoverModel(String artistsName, String coverImg) {
        this.artistsName = artistsName;
        this.coverImg = coverImg;
    }

    public String getArtistsName() {
        return artistsName;
    }

    public void setArtistsName(String artistsName) {
        this.artistsName = artistsName;
    }

    public String getCoverImg() {
        return coverImg;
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
        dest.writeString(this.coverImg);
    }

    protected ArtistsCoverModel(Parcel in) {
        this.artistsName = in.readString();
        this.coverImg = in.readString();
    }

    public static final Creator<ArtistsCoverModel> CREATOR = new Creator<ArtistsCoverModel>() {
        @Override
        public ArtistsCoverModel createFromParcel(Parcel source) {
            return new ArtistsCoverModel(source);
        }

        @Override
        public ArtistsCoverModel[] newArray(int size) {
            return new ArtistsCoverModel[size];
        }
    };
}
