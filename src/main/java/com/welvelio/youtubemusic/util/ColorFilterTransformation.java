/*
 * Glide bitmap transformation that redraws the source through a colour filter. Equality, hash and
 * disk-cache key are all built from ID and the colour, so Glide reuses a cached result only for
 * the same colour.
 */
package com.welvelio.youtubemusic.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that lays the given colour over the image (a translucent colour tints it).
 */
public class ColorFilterTransformation extends BitmapTransformation {
    private static final String ID = "com.welvelio.youtubemusic.util.ColorFilterTransformation";
    private final int mColor;

    public ColorFilterTransformation(int color) {
        mColor = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size, ignoring outWidth and outHeight, and its bitmap
        // comes from Glide's pool in ARGB_8888.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_ATOP paints the colour only where the source has pixels, keeping its transparency;
        // the colour's alpha sets how strong the tint is.
        paint.setColorFilter(new PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_ATOP));
        new Canvas(bitmap).drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorFilterTransformation && ((ColorFilterTransformation) o).mColor == mColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change with the colour, or a result cached for one colour would be served
        // for another.
        messageDigest.update((ID + mColor).getBytes(Charset.forName("UTF-8")));
    }
}
