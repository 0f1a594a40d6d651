/*
 * Produces the blurred copy in three steps: the source is drawn scaled down into a pooled bitmap,
 * a horizontal box pass writes rows into a scratch array, and a vertical pass writes columns back.
 * Radius and sampling also make up equals, hashCode and the disk cache key, so Glide treats
 * transformations with the same two values as the same.
 */
package com.welvelio.youtubemusic.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image: it is scaled down by sampling, then each pixel
 * becomes the average of the square of the given radius around it (two box passes).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.welvelio.youtubemusic.helper.BlurTransformation";
    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context, float radius, int sampling) {
        // Rounded and kept at least 1: 0.4 gives 1, 2.6 gives 3.
        mRadius = Math.max(1, Math.round(radius));
        mSampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division per side, kept at least 1: a 300×200 source with sampling 4 gives
        // 75×50.
        int width = Math.max(1, toTransform.getWidth() / mSampling);
        int height = Math.max(1, toTransform.getHeight() / mSampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets the full-size source be drawn at 0,0 into the small bitmap; the
        // filter flag smooths the downsampling.
        canvas.scale(1f / mSampling, 1f / mSampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Rows: neighbours are 1 apart and rows are width apart. The vertical pass swaps these,
        // walking columns with neighbours width apart, and writes back into pixels.
        boxBlur(pixels, temp, width, height, 1, width);
        boxBlur(temp, pixels, height, width, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages along lines of the given length; step is the index distance between neighbours on
     * a line and lineStep the distance between lines.
     */
    private void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                // The window is clipped at the edges and the divisor follows it: radius 2 at i = 0
                // averages indices 0 to 2, so n is 3.
                int from = Math.max(0, i - mRadius);
                int to = Math.min(length - 1, i + mRadius);
                long a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int c = in[start + j * step];
                    // An unsigned shift for alpha, since an arithmetic shift would carry the sign
                    // bit of opaque colours into the sum.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = to - from + 1;
                out[start + i * step] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius
                && ((BlurTransformation) o).mSampling == mSampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius * 1000 + mSampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mRadius + mSampling).getBytes(Charset.forName("UTF-8")));
    }
}
