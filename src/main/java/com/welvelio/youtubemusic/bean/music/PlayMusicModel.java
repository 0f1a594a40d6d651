/*
 * Holds one video track in private fields with accessors and parcels them by hand: the six strings
 * go in order, then fav as a single byte. The Parcel constructor reads them back in the same
 * order, so a new field must be added at the same place in writeToParcel and in the constructor.
 */
package com.welvelio.youtubemusic.bean.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video track of the older play queue (PlayQueueManager) and of a CollectionModel. Stored by
 * greenDAO with the video id as key, kept as JSON for the saved queue, and Parcelable inside
 * CollectionModel.
 */
public class PlayMusicModel implements Parcelable {

    /**
     * Written first and read first; writeString and readString carry a null id through as null.
     */
    private String videoId;
    private String title;
    private String description;
    private String coverImg;
    /**
     * Duration is text here, unlike the int duration of LocalMusicModel, so it cannot be summed or
     * compared without parsing.
     */
    private String duration;
    private String artists;
    /**
     * A primitive boolean, so it is false by default and can never be null.
     */
    private boolean fav;

    public PlayMusicModel(String videoId, String title, String description, String coverImg,
            String duration, String artists, boolean fav) {
        this.videoId = videoId;
        this.title = title;
        this.description = description;
        this.coverImg = coverImg;
        this.duration = duration;
        this.artists = artists;
        this.fav = fav;
    }

    public PlayMusicModel() {
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getArtists() {
        return artists;
    }

    public void setArtists(String artists) {
        this.artists = artists;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.coverImg);
        dest.writeString(this.duration);
        dest.writeString(this.artists);
        // fav is encoded as one byte, 1 for true and 0 for false.
        dest.writeByte(this.fav ? (byte) 1 : (byte) 0);
    }

    protected PlayMusicModel(Parcel in) {
        this.videoId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.coverImg = in.readString();
        this.duration = in.readString();
        this.artists = in.readString();
        // Any non-zero byte reads back as true, so only the 0 written for false gives false.
        this.fav = in.readByte() != 0;
    }

    public static final Creator<PlayMusicModel> CREATOR = new Creator<PlayMusicModel>() {
        @Override
        public PlayMusicModel createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which must read exactly what writeToParcel
            // wrote.
            return new PlayMusicModel(source);
        }

        @Override
        public PlayMusicModel[] newArray(int size) {
            return new PlayMusicModel[size];
        }
    };
}
