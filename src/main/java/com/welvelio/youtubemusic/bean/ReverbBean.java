package com.welvelio.youtubemusic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReverbBean implements Parcelable {
    short reverbName;
    String reverbVal;
    /**
     * Rebuilds beans through the protected Parcel constructor.
     */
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

    public ReverbBean(short reverbName, String reverbVal) {
        this.reverbName = reverbName;
        this.reverbVal = reverbVal;
    }


    public short getReverbName() {
        return reverbName;
    }

    public String getReverbVal() {
        return reverbVal;
    }

    public void setReverbName(short reverbName) {
        this.reverbName = reverbName;
    }

    public void setReverbVal(String reverbVal) {
        this.reverbVal = reverbVal;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as an int and narrowed back to short by the Parcel constructor; the write and
        // read order must stay identical.
        dest.writeInt(reverbName);
        dest.writeString(reverbVal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ReverbBean(Parcel in) {
        // The cast loses nothing here because only a short value is ever written.
        reverbName = (short) in.readInt();
        reverbVal = in.readString();
    }
}
