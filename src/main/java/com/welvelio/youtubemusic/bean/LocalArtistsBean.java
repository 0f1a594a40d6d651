/*
 * Holds one local artist's name, track count, long id, sort key and album count, and extends
 * BaseIndexBean for index bar lists. The five fields are written and read in the same order
 * through Parcels. State inherited from BaseIndexBean is not parceled.
 */
package com.welvelio.youtubemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.foto.indexlib.IndexBar.bean.BaseIndexBean;

public class LocalArtistsBean extends BaseIndexBean implements Parcelable {

    public static final String KEY_ARTIST_NAME = "artist_name";
    public static final String KEY_NUMBER_OF_TRACKS = "number_of_tracks";
    public static final String KEY_ARTIST_ID = "artist_id";
    public static final String KEY_ARTIST_SORT = "artist_sort";
    /**
     * ARTISTS_ART has no KEY_ prefix, and no field here holds art. number_of_albums has no key
     * constant.
     */
    public static final String ARTISTS_ART = "artists_ablum_art";

    public String artist_name;
    public int number_of_tracks;
    /**
     * artist_id is a long written with writeLong, while the two counts are ints. The read side
     * must call readLong at the same position.
     */
    public long artist_id;
    public String artist_sort;
    public int number_of_albums;

    public LocalArtistsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.artist_name);
        dest.writeInt(this.number_of_tracks);
        dest.writeLong(this.artist_id);
        dest.writeString(this.artist_sort);
        dest.writeInt(this.number_of_albums);
    }

    protected LocalArtistsBean(Parcel in) {
        this.artist_name = in.readString();
        this.number_of_tracks = in.readInt();
        this.artist_id = in.readLong();
        this.artist_sort = in.readString();
        this.number_of_albums = in.readInt();
    }

    public static final Creator<LocalArtistsBean> CREATOR = new Creator<LocalArtistsBean>() {
        @Override
        public LocalArtistsBean createFromParcel(Parcel source) {
            return new LocalArtistsBean(source);
        }

        @Override
        public LocalArtistsBean[] newArray(int size) {
            return new LocalArtistsBean[size];
        }
    };
}
