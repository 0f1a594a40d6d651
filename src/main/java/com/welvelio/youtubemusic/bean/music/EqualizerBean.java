/*
 * Holds the display data for one equalizer band: a center-frequency label, a minimum and maximum
 * level stored as shorts, minimum and maximum dB labels, a seekbar maximum and current progress,
 * and a short named brand. The class is Parcelable, so writeToParcel and the Parcel constructor
 * must agree on field order and types. That lets instances travel between Android components
 * inside an Intent or Bundle.
 */
package com.welvelio.youtubemusic.bean.music;

import android.os.Parcel;
import android.os.Parcelable;

public class EqualizerBean implements Parcelable {
    /**
     * The labels are Strings, not numbers, so any formatting (units, sign) is done by whoever
     * builds the bean.
     */
    String centerFreq;//中心频率
    short minEQLevel;//最小均衡等级
    short maxEQLevel;//最大均衡等级

    String maxDb;//最大db
    String minDb;//最小db

    /**
     * The seekbar range is held separately from the level range; whoever builds the bean is
     * responsible for mapping between the two.
     */
    int max;//显示用最大的seekbar
    int progress;//当前的progress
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
    public String toString() {
        return "EqualizerBean{" +
                "centerFreq='" + centerFreq + '\'' +
                ", minEQLevel=" + minEQLevel +
                ", maxEQLevel=" + maxEQLevel +
                ", maxDb='" + maxDb + '\'' +
                ", minDb='" + minDb + '\'' +
                ", max=" + max +
                ", progress=" + progress +
                ", brand=" + brand +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly, or
        // fields are read into the wrong slots.
        dest.writeString(this.centerFreq);
        // Each short is widened to an int here and narrowed back with a cast on read, which loses
        // nothing because the value started as a short.
        dest.writeInt(this.minEQLevel);
        dest.writeInt(this.maxEQLevel);
        dest.writeString(this.maxDb);
        dest.writeString(this.minDb);
        dest.writeInt(this.max);
        dest.writeInt(this.progress);
        dest.writeInt(this.brand);
    }

    /**
     * Leaves the strings null and the numbers zero; null strings still round-trip, since
     * readString returns null for a null writeString.
     */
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

    /**
     * The Android framework looks up this static field by name to rebuild instances from a Parcel;
     * newArray supplies typed arrays of the given size.
     */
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
}
