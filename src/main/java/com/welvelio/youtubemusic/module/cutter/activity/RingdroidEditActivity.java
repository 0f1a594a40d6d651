/*
 * Lets the user mark a span of one audio file with two seek bars, preview that span and save it as
 * a separate MP3 ringtone. onCreated prepares a MediaPlayer synchronously to learn the duration in
 * milliseconds, which becomes the range of both bars. onClick checks the span, then either plays
 * it, with a delayed runnable pausing at the end, or hands it to save. save builds a timestamped
 * name and has cutMp3 copy whole frames from the source. It then registers the result in the media
 * store and finishes with a result for the calling screen.
 */
package com.welvelio.youtubemusic.module.cutter.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welvelio.youtubemusic.Constants;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Cuts a part of the song at extra "Path" into a new ringtone. The start and the end are chosen
 * with two seek bars; "play" plays that part, "save" writes it under Constants.PATH_SAVE_RINGTONE,
 * adds it to the media store as a ringtone and returns RESULT_OK with EXTRA_KEY_ISSAVE true.
 * The cut keeps whole MP3 frames, so the song must be an MP3 file.
 */
public class RingdroidEditActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    private String mPath;
    private MediaPlayer mPlayer;
    /**
     * Song length in milliseconds from the prepared player. If preparing throws, it stays 0, both
     * bars get max 0, and the range check in onClick refuses every play or save.
     */
    private int mDuration;
    private SeekBar mSbStart;
    private SeekBar mSbEnd;
    private TextView mTvStart;
    private TextView mTvEnd;
    private final Handler mHandler = new Handler();
    /**
     * Posted by play to pause at the end of the span. It is removed before each new preview and in
     * onDestroy.
     */
    private final Runnable mStopRunnable = () -> {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_ringtone_edit;
    }

    @Override
    public void initializeInjector() {
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        mPath = getIntent().getStringExtra("Path");
        mSbStart = findViewById(R.id.sb_start);
        mSbEnd = findViewById(R.id.sb_end);
        mTvStart = findViewById(R.id.tv_start);
        mTvEnd = findViewById(R.id.tv_end);
        ((TextView) findViewById(R.id.tv_name)).setText(new File(mPath).getName());

        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mPath);
            // prepare runs synchronously, so the duration is known before the bars are set up
            // below.
            mPlayer.prepare();
            mDuration = mPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_length)).setText(formatTime(mDuration));
        mSbStart.setMax(mDuration);
        mSbEnd.setMax(mDuration);
        // The end bar starts at the full length, so the first span is the whole song.
        mSbEnd.setProgress(mDuration);
        // Called by hand because both progresses were set before the listener was attached, which
        // gives no callback, so the labels would stay empty.
        onProgressChanged(mSbStart, 0, false);
        onProgressChanged(mSbEnd, mDuration, false);
        mSbStart.setOnSeekBarChangeListener(this);
        mSbEnd.setOnSeekBarChangeListener(this);
        findViewById(R.id.bt_play).setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == mSbStart) {
            mTvStart.setText(getString(R.string.ringtone_start) + " " + formatTime(progress));
        } else {
            mTvEnd.setText(getString(R.string.ringtone_end) + " " + formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        int start = mSbStart.getProgress();
        int end = mSbEnd.getProgress();
        // An end before the start, or an empty part, is refused.
        if (end <= start) {
            Toast.makeText(this, R.string.ringtone_range_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (v.getId() == R.id.bt_play) {
            // Clearing the pending stop first keeps an earlier preview's timer from pausing this
            // one early.
            mHandler.removeCallbacks(mStopRunnable);
            // A press while the preview is playing acts as pause instead of restarting.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                return;
            }
            mPlayer.seekTo(start);
            mPlayer.start();
            // The delay is the span length; for example, start 10000 and end 40000 pause the
            // player 30 s after it starts.
            mHandler.postDelayed(mStopRunnable, end - start);
        } else if (v.getId() == R.id.bt_save) {
            save(start, end);
        }
    }

    private void save(int start, int end) {
        String name = new File(mPath).getName();
        // Testing > 0 rather than >= 0 leaves a name that starts with its only dot whole instead
        // of cutting it to an empty base.
        if (name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        // Appending the save time, down to the second, gives each save its own file name and media
        // title.
        String title = name + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        File dir = new File(Environment.getExternalStorageDirectory(), Constants.PATH_SAVE_RINGTONE);
        File out = new File(dir, title + ".mp3");
        boolean saved = false;
        try {
            // If the folder cannot be made, opening the output file throws IOException, which is
            // handled below as a failed save.
            dir.mkdirs();
            saved = cutMp3(new File(mPath), out, start, end);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A cut with no frames, or an I/O error, deletes whatever was written and reports failure.
        if (!saved) {
            out.delete();
            Toast.makeText(this, R.string.ringtone_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, out.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.MediaColumns.SIZE, out.length());
        // The stored duration is the chosen span, not a length measured from the written frames.
        values.put(MediaStore.Audio.Media.DURATION, end - start);
        // IS_RINGTONE marks the media store row as a ringtone.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

        Intent data = new Intent();
        data.putExtra(MyRingtoneActivity.EXTRA_KEY_ISSAVE, true);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Copies the MP3 frames that start inside [startMs, endMs) to dst. A VBR info frame ("Xing" or
     * "Info") is left out, since it describes the whole song. Returns false when no frame was found.
     */
    static boolean cutMp3(File src, File dst, long startMs, long endMs) throws IOException {
        // The whole source is read into memory. If the stream ends early, the rest of the array
        // stays zero, and zero bytes never pass the frame-sync test below.
        byte[] data = new byte[(int) src.length()];
        try (FileInputStream in = new FileInputStream(src)) {
            int read = 0;
            // read may return fewer bytes than asked, so it is repeated until the array is full or
            // the stream ends.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        int pos = 0;
        // An ID3v2 tag ahead of the frames: 10 header bytes plus a 28-bit size.
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // The tag size is syncsafe, 7 bits per byte. Size bytes 0, 0, 2, 1 give 2 << 7 | 1 =
            // 257, so frames are looked for from 267.
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
        }
        double timeMs = 0;
        boolean wrote = false;
        try (OutputStream out = new FileOutputStream(dst)) {
            // The walk stops at the first frame that starts at or after endMs. The last frame kept
            // starts before the end and may reach past it by up to one frame.
            while (pos + 4 <= data.length && timeMs < endMs) {
                int h1 = data[pos + 1] & 0xff;
                int h2 = data[pos + 2] & 0xff;
                int version = (h1 >> 3) & 3; // 3 = MPEG1, 2 = MPEG2, 0 = MPEG2.5
                int bitrateIndex = h2 >> 4;
                int rateIndex = (h2 >> 2) & 3;
                // Frame sync, layer III, a known version, bit rate and sample rate.
                if ((data[pos] & 0xff) != 0xff || (h1 & 0xe0) != 0xe0 || ((h1 >> 1) & 3) != 1 || version == 1
                        || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                    pos++;
                    continue;
                }
                boolean mpeg1 = version == 3;
                int bitrate = (mpeg1 ? MPEG1_BITRATES : MPEG2_BITRATES)[bitrateIndex] * 1000;
                // MPEG2 halves the base sample rate and MPEG2.5 quarters it; for example, index 0
                // gives 44100, 22050 or 11025 Hz.
                int sampleRate = SAMPLE_RATES[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
                // For MPEG1 at 128 kbps and 44100 Hz: 144 * 128000 / 44100 = 417 bytes with
                // integer division, plus 1 when the padding bit is set.
                int length = (mpeg1 ? 144 : 72) * bitrate / sampleRate + ((h2 >> 1) & 1);
                // A frame cut short by the end of the file ends the scan.
                if (pos + length > data.length) {
                    break;
                }
                String head = new String(data, pos, Math.min(length, 48), "ISO-8859-1");
                // Only the first frame can be dropped this way, since nothing has been written yet
                // and the time is still 0. It is also not counted in timeMs.
                if (!wrote && timeMs == 0 && (head.contains("Xing") || head.contains("Info"))) {
                    pos += length;
                    continue;
                }
                // Frames before the start only advance the clock.
                if (timeMs >= startMs) {
                    out.write(data, pos, length);
                    wrote = true;
                }
                // A layer III frame holds 1152 samples in MPEG1 and 576 otherwise. At 44100 Hz
                // that is about 26.12 ms, summed as a double so rounding does not build up over
                // the song.
                timeMs += (mpeg1 ? 1152 : 576) * 1000.0 / sampleRate;
                pos += length;
            }
        }
        return wrote;
    }

    private static final int[] MPEG1_BITRATES = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_BITRATES = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        // For example, 83456 ms gives 83 s and 456 ms, shown as 01:23.4 with tenths of a second.
        return String.format(Locale.US, "%02d:%02d.%d", seconds / 60, seconds % 60, ms % 1000 / 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending stop is removed before the player is released, so it cannot pause a released
        // player.
        mHandler.removeCallbacks(mStopRunnable);
        mPlayer.release();
    }
}
