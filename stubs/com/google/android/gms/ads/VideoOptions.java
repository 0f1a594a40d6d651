// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads SDK).
package com.google.android.gms.ads;

public class VideoOptions {
    final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
