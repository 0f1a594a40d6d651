/*
 * Pairs a reverb preset number with its display name and makes the pair Parcelable, so it can be
 * passed between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order.
 */
package com.welvelio.youtubemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReverbBean implements Parcelable {
    short preset;
    String presetName;
    public static final Parcelable.Creator<ReverbBean> CREATOR = new Parcelable.Creator<ReverbBean>() {
        @Override
        public ReverbBean createFromParcel(Parcel in) {
            return new ReverbBean(in);
        }

        @Override
        public ReverbBean[] newArray(int size) {
            return new ReverbBean[size];
        }
    };
    public ReverbBean() {
    }

    public ReverbBean(short preset, String presetName) {
        this.preset = preset;
        this.presetName = presetName;
    }


    public short getPreset() {
        return preset;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPreset(short preset) {
        this.preset = preset;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The short is widened to an int here and narrowed back after readInt, so every short
        // value comes back unchanged.
        dest.writeInt(preset);
        dest.writeString(presetName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads preset first and presetName second, matching writeToParcel; if either side is
     * reordered, the fields come back wrong.
     */
    protected ReverbBean(Parcel in) {
        preset = (short) in.readInt();
        presetName = in.readString();
    }
}
