/*
 * Holds one local album's name, id, song count, art string, artist, sort key and year. It extends
 * BaseIndexBean so it can sit in index bar lists. The KEY_ constants are string names paired with
 * the fields, though no code here reads them. writeToParcel and the Parcel constructor carry all
 * seven fields in one fixed order, and any state inherited from BaseIndexBean is not written.
 */
package com.welvelio.youtubemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.foto.indexlib.IndexBar.bean.BaseIndexBean;

public class LocalAlbumBean extends BaseIndexBean implements Parcelable {

    public static final String KEY_ALBUM_NAME = "album_name";
    public static final String KEY_ALBUM_ID = "album_id";
    public static final String KEY_NUMBER_OF_SONGS = "number_of_songs";
    public static final String KEY_ALBUM_ART = "album_art";
    public static final String KEY_ALBUM_ARTIST = "album_artist";
    public static final String KEY_ALBUM_SORT = "album_sort";

    public String album_name;
    /**
     * album_id starts at -1 and number_of_songs at 0, so a bean from the no-argument constructor
     * has these values until its fields are filled.
     */
    public int album_id = -1;
    public int number_of_songs = 0;
    public String album_art;
    public String album_artist;
    public String album_sort;
    /**
     * No KEY_ constant exists for album_year, yet it still travels in the Parcel as the last int.
     */
    public int album_year;

    public LocalAlbumBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.album_name);
        dest.writeInt(this.album_id);
        dest.writeInt(this.number_of_songs);
        dest.writeString(this.album_art);
        dest.writeString(this.album_artist);
        dest.writeString(this.album_sort);
        dest.writeInt(this.album_year);
    }

    protected LocalAlbumBean(Parcel in) {
        this.album_name = in.readString();
        this.album_id = in.readInt();
        this.number_of_songs = in.readInt();
        this.album_art = in.readString();
        this.album_artist = in.readString();
        this.album_sort = in.readString();
        this.album_year = in.readInt();
    }

    public static final Creator<LocalAlbumBean> CREATOR = new Creator<LocalAlbumBean>() {
        @Override
        public LocalAlbumBean createFromParcel(Parcel source) {
            return new LocalAlbumBean(source);
        }

        @Override
        public LocalAlbumBean[] newArray(int size) {
            return new LocalAlbumBean[size];
        }
    };
}
