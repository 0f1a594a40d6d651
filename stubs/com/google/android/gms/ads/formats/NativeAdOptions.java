// Stand-in for com.google.android.gms.ads.formats.NativeAdOptions (Google Mobile Ads SDK): options a placeholder
// ad does not need, kept only so the request can be built.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static final int ORIENTATION_LANDSCAPE = 2;

    public static class Builder {
        public Builder setImageOrientation(int orientation) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
