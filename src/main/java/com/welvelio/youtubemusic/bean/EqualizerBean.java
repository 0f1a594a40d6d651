/*
 * Bundles equalizer-related values: a center frequency string, minimum and maximum levels as
 * shorts, two dB label strings, a max and progress pair of ints, and a short brand value. The
 * class passes them through Parcels. writeToParcel widens each short to an int, and the Parcel
 * constructor casts it back, reading fields in the order they were written.
 */
package com.welvelio.youtubemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EqualizerBean implements Parcelable {

    public static final Creator<EqualizerBean> CREATOR = new Creator<EqualizerBean>() {
        @Override
        public EqualizerBean createFromParcel(Parcel source) {
            return new EqualizerBean(source);
        }

        @Override
        public EqualizerBean[] newArray(int size) {
            return new EqualizerBean[size];
        }
    };
    /**
     * No check ties progress to max or to the EQ levels. The constructor and setters store
     * whatever they are given, for example progress 20 with max 10.
     */
    int max;
    int progress;
    short brand;

    public EqualizerBean(String centerFreq, short minEQLevel, short maxEQLevel, String maxDb, String minDb, int max, int progress, short brand) {
        this.centerFreq = centerFreq;
        this.minEQLevel = minEQLevel;
        this.maxEQLevel = maxEQLevel;
        this.maxDb = maxDb;
        this.minDb = minDb;
        this.max = max;
        this.progress = progress;
        this.brand = brand;
    }

    public short getBrand() {
        return brand;
    }

    public String getCenterFreq() {
        return centerFreq;
    }

    public int getMax() {
        return max;
    }

    public String getMaxDb() {
        return maxDb;
    }

    public short getMaxEQLevel() {
        return maxEQLevel;
    }

    public String getMinDb() {
        return minDb;
    }

    public short getMinEQLevel() {
        return minEQLevel;
    }

    public int getProgress() {
        return progress;
    }
    /**
     * These are package-private fields filled by the full constructor. Declaring them after the
     * getters has no effect on the parcel layout, which only writeToParcel fixes.
     */
    String centerFreq;
    short minEQLevel;
    short maxEQLevel;
    String maxDb;
    String minDb;

    public void setBrand(short brand) {
        this.brand = brand;
    }

    public void setCenterFreq(String centerFreq) {
        this.centerFreq = centerFreq;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMaxDb(String maxDb) {
        this.maxDb = maxDb;
    }

    public void setMaxEQLevel(short maxEQLevel) {
        this.maxEQLevel = maxEQLevel;
    }

    public void setMinDb(String minDb) {
        this.minDb = minDb;
    }

    public void setMinEQLevel(short minEQLevel) {
        this.minEQLevel = minEQLevel;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.centerFreq);
        // Shorts are widened to ints here and cast back with (short) in the Parcel constructor.
        // Since each value started as a short, a level such as -1500 comes back as -1500.
        dest.writeInt(this.minEQLevel);
        dest.writeInt(this.maxEQLevel);
        dest.writeString(this.maxDb);
        dest.writeString(this.minDb);
        dest.writeInt(this.max);
        dest.writeInt(this.progress);
        dest.writeInt(this.brand);
    }

    public EqualizerBean() {
    }

    protected EqualizerBean(Parcel in) {
        this.centerFreq = in.readString();
        this.minEQLevel = (short) in.readInt();
        this.maxEQLevel = (short) in.readInt();
        this.maxDb = in.readString();
        this.minDb = in.readString();
        this.max = in.readInt();
        this.progress = in.readInt();
        this.brand = (short) in.readInt();
    }

}
