/*
 * Describes a collection by a nullable id, a title, a description, an image URL, a string of video
 * ids and a list of PlayMusicModel entries, and passes it through Parcels. writeToParcel and the
 * Parcel constructor handle the six fields in the same order, so any change to one must be made in
 * the other. The five-argument constructor leaves the music list null until setMusicModelList is
 * called.
 */
package com.welvelio.youtubemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvelio.youtubemusic.bean.music.PlayMusicModel;

import java.util.List;

public class CollectionModel implements Parcelable {

    public static final Parcelable.Creator<CollectionModel> CREATOR = new Parcelable.Creator<CollectionModel>() {
        @Override
        public CollectionModel createFromParcel(Parcel source) {
            return new CollectionModel(source);
        }

        @Override
        public CollectionModel[] newArray(int size) {
            return new CollectionModel[size];
        }
    };


    /**
     * Boxed Long, so a collection can have no id. It is written with writeValue, which records the
     * type along with the value and accepts null.
     */
    private Long id;
    private String title;
    private String desc;
    private String imgUrl;

    /**
     * Not set by either constructor that takes values. A null list stays null after a Parcel round
     * trip, because writeTypedList records null and createTypedArrayList returns null for it.
     */
    private List<PlayMusicModel> mMusicModelList;

    private String videoIds;

    protected CollectionModel(Parcel in) {
        // Reading with Long's class loader matches the writeValue call and yields null when null
        // was written.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.desc = in.readString();
        this.imgUrl = in.readString();
        this.mMusicModelList = in.createTypedArrayList(PlayMusicModel.CREATOR);
        this.videoIds = in.readString();
    }

    public String getDesc() {
        return desc;
    }

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<PlayMusicModel> getMusicModelList() {
        return mMusicModelList;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoIds() {
        return videoIds;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMusicModelList(List<PlayMusicModel> musicModelList) {
        mMusicModelList = musicModelList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoIds(String videoIds) {
        this.videoIds = videoIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.imgUrl);
        dest.writeTypedList(this.mMusicModelList);
        dest.writeString(this.videoIds);
    }

    public CollectionModel(Long id, String title, String desc, String imgUrl, String videoIds) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.videoIds = videoIds;
    }

    public CollectionModel() {
    }
}
