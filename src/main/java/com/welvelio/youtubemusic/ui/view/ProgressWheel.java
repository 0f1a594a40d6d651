/*
 * Spinner view that draws a 270-degree white arc and turns it by moving the start angle and
 * requesting the next frame on every draw.
 */
package com.welvelio.youtubemusic.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An endless spinner: an arc that turns while the view is shown.
 */
public class ProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke keeps the stroke inside the view; at density 2 the
        // 4dp stroke is 8px, so the inset is 4px.
        float half = paint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // 6 degrees a frame, and the modulo keeps angle in 0..354; asking for the next frame here
        // keeps it spinning while the view is drawn.
        angle = (angle + 6) % 360;
        postInvalidateOnAnimation();
    }
}
