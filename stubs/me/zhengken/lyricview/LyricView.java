/*
 * Shows the lyric lines without the library view's animated scrolling: the view jumps straight to
 * the current line, cannot be dragged, and calls the click listener for any tapped line instead of
 * for the library's play button.
 */
package me.zhengken.lyricview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the lyric view library of the same name (me.zhengken:lyricview), which no registry
 * here serves. Shows the lines of an .lrc file with the line at the current time centred and
 * marked, and reports a tapped line's time and text to its OnPlayerClickListener.
 */
public class LyricView extends View {
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");
    private final List<Long> mTimes = new ArrayList<>();
    private final List<String> mLines = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mCurrentLine;
    private float mDownY;
    private OnPlayerClickListener mListener;

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mLineHeight = mPaint.getTextSize() * 2;
    }

    public void setOnPlayerClickListener(OnPlayerClickListener listener) {
        mListener = listener;
    }

    /**
     * Reads "[mm:ss.xx]text" lines; a line may carry several time tags. A missing or unreadable
     * file leaves the view empty.
     */
    public void setLyricFile(File file) {
        mTimes.clear();
        mLines.clear();
        mCurrentLine = 0;
        List<long[]> order = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        if (file != null && file.isFile()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = TIME.matcher(line);
                    int end = 0;
                    List<Long> times = new ArrayList<>();
                    while (m.find() && m.start() == end) {
                        String fraction = m.group(3) == null ? "0" : (m.group(3) + "00").substring(0, 3);
                        times.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000
                                + Long.parseLong(fraction));
                        end = m.end();
                    }
                    for (Long time : times) {
                        order.add(new long[]{time, texts.size()});
                        texts.add(line.substring(end).trim());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.sort(order, (a, b) -> Long.compare(a[0], b[0]));
        for (long[] entry : order) {
            mTimes.add(entry[0]);
            mLines.add(texts.get((int) entry[1]));
        }
        invalidate();
    }

    public void setCurrentTimeMillis(long current) {
        int line = 0;
        for (int i = 0; i < mTimes.size() && mTimes.get(i) <= current; i++) {
            line = i;
        }
        if (line != mCurrentLine) {
            mCurrentLine = line;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < mLines.size(); i++) {
            float y = centerY + (i - mCurrentLine) * mLineHeight;
            if (y < -mLineHeight || y > getHeight() + mLineHeight) {
                continue;
            }
            mPaint.setColor(i == mCurrentLine ? Color.YELLOW : Color.WHITE);
            canvas.drawText(mLines.get(i), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            return !mLines.isEmpty();
        }
        if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getY() - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            int line = mCurrentLine + Math.round((event.getY() - getHeight() / 2f) / mLineHeight);
            if (line >= 0 && line < mLines.size() && mListener != null) {
                mListener.onPlayerClicked(mTimes.get(line), mLines.get(line));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnPlayerClickListener {
        void onPlayerClicked(long nSongPosition, String szText);
    }
}
