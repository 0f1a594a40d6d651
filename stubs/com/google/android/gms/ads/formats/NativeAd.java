// Stand-in for com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads SDK): only its Image type is used.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
