/*
 * Progress ring view. setTotalProgress and setCurrentProgress each store a value and request a
 * redraw, and onDraw turns their ratio into a sweep angle.
 */
package com.welvelio.youtubemusic.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring around the bottom bar's play button: a faint full circle with the played share drawn over
 * it, clockwise from the top.
 */
public class CircleProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private long mTotalProgress;
    private long mCurrentProgress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setTotalProgress(long totalProgress) {
        mTotalProgress = totalProgress;
        invalidate();
    }

    public void setCurrentProgress(long currentProgress) {
        mCurrentProgress = currentProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(0x33000000);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        // With a total of zero or less only the faint track is drawn, which also avoids dividing
        // by zero.
        if (mTotalProgress > 0) {
            mPaint.setColor(Color.RED);
            // Current is capped at total, so the sweep never exceeds a full circle; 30000 of
            // 120000 gives 360 * 0.25 = 90 degrees, a quarter turn from the top. The 360f makes
            // the product a float before the division.
            canvas.drawArc(mOval, -90, 360f * Math.min(mCurrentProgress, mTotalProgress) / mTotalProgress, false, mPaint);
        }
    }
}
