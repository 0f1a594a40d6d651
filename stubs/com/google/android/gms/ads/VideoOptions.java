// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads SDK): placeholder ads carry no video,
// so the options are kept only so the request can be built.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
