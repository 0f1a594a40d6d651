/*
 * Robolectric tests of the ringtone cutter screen. Each test writes a synthetic MP3 under Music on
 * external storage, registers its length with ShadowMediaPlayer, opens the editor with the file's
 * path, picks a part with the start and end seek bars, and presses save or play. The checks cover
 * the size of the saved cut, its media store row and the result sent back to the caller. They also
 * cover play stopping at the part's end, and the refusal of empty or reversed parts and of a file
 * that is not MP3.
 */
package com.welvelio.youtubemusic.module.cutter.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.SeekBar;

import com.welvelio.youtubemusic.Constants;
import com.welvelio.youtubemusic.DeviceHost;
import com.welvelio.youtubemusic.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RingdroidEditActivityTest {
    /** MPEG1 layer III, 128 kbit/s, 44100 Hz: 417 bytes and 1152 samples a frame. */
    static final int FRAME = 417;
    /**
     * Media store installed before each test; the tests count its rows with SQL-style selections.
     */
    DeviceHost.MediaStoreProvider store;
    /**
     * Every editor opened through open(), kept so tearDown can destroy each one, including the
     * second editor in the refusal test.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    /** Writes an MP3 of the given number of silent frames, behind an ID3 tag and a VBR info frame. */
    static File mp3(String name, int frames) throws Exception {
        // The file goes under Music on external storage; mkdirs on the next line creates that
        // folder when it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "Music/" + name + ".mp3");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 5, 1, 2, 3, 4, 5});
            // The loop writes frames + 1 frames: the first carries the "Xing" tag at offset 36 and
            // is the info frame, so exactly the requested number of silent audio frames follow it.
            for (int i = 0; i <= frames; i++) {
                byte[] frame = new byte[FRAME];
                frame[0] = (byte) 0xff;
                frame[1] = (byte) 0xfb;
                frame[2] = (byte) 0x90;
                if (i == 0) {
                    System.arraycopy("Xing".getBytes(), 0, frame, 36, 4);
                }
                out.write(frame);
            }
        }
        // The shadow player knows only the lengths registered here. The length is frames × 1152
        // samples at 44100 Hz in whole milliseconds: 383 frames give 441216000 / 44100 = 10004 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo((int) (frames * 1152 * 1000L / 44100), 0));
        return file;
    }

    /**
     * The path goes in the "Path" extra; setup() runs the editor through create, start and resume,
     * so its views are ready.
     */
    ActivityController<RingdroidEditActivity> open(File song) {
        Intent intent = new Intent().putExtra("Path", song.getAbsolutePath());
        ActivityController<RingdroidEditActivity> controller = Robolectric.buildActivity(RingdroidEditActivity.class, intent).setup();
        opened.add(controller);
        return controller;
    }

    /**
     * Sets the start bar before the end bar. The tests pass milliseconds: 2000 and 5000 select 2.0
     * s to 5.0 s of the song.
     */
    static void choose(Activity editor, int start, int end) {
        ((SeekBar) editor.findViewById(R.id.sb_start)).setProgress(start);
        ((SeekBar) editor.findViewById(R.id.sb_end)).setProgress(end);
    }

    @Before
    public void setUp() {
        store = DeviceHost.MediaStoreProvider.install();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    @Test
    public void savesTheChosenPartAsANewRingtone() throws Exception {
        File song = mp3("long song", 383);
        RingdroidEditActivity editor = open(song).get();
        assertEquals("long song.mp3", ((android.widget.TextView) editor.findViewById(R.id.tv_name)).getText().toString());
        // 10004 ms shows as 00:10.0.
        assertEquals("00:10.0", ((android.widget.TextView) editor.findViewById(R.id.tv_length)).getText().toString());

        choose(editor, 2000, 5000);
        editor.findViewById(R.id.bt_save).performClick();

        // A successful save finishes the editor with RESULT_OK and EXTRA_KEY_ISSAVE set to true.
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra(MyRingtoneActivity.EXTRA_KEY_ISSAVE, false));
        File[] saved = new File(Environment.getExternalStorageDirectory(), Constants.PATH_SAVE_RINGTONE).listFiles();
        assertEquals(1, saved.length);
        // Frames 77..191 start inside 2.0 s..5.0 s (26.12 ms a frame); the tag and the info frame stay out.
        assertEquals(115 * FRAME, saved[0].length());
        // The cut must also appear in the media store as an MP3 ringtone at the saved path.
        assertEquals(1, store.count("is_ringtone=1 AND mime_type='audio/mpeg' AND _data='" + saved[0].getAbsolutePath() + "'"));
    }

    @Test
    public void playsOnlyTheChosenPart() throws Exception {
        MediaPlayer[] created = new MediaPlayer[1];
        // Captures the MediaPlayer the editor creates, so the test can ask it for position and
        // state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        RingdroidEditActivity editor = open(mp3("song", 383)).get();
        choose(editor, 2000, 5000);
        editor.findViewById(R.id.bt_play).performClick();

        MediaPlayer player = created[0];
        // Runs the posted work; afterwards the player is playing from the part's start at 2000 ms.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(2000, player.getCurrentPosition());
        // After the part's 3000 ms (5000 − 2000) the player has stopped instead of running on to
        // the end of the song.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(player.isPlaying());
    }

    @Test
    public void refusesAnEmptyOrReversedPartAndAFileItCannotCut() throws Exception {
        File song = mp3("song", 383);
        RingdroidEditActivity editor = open(song).get();
        // Start equal to end selects an empty part, so save shows the range error toast.
        choose(editor, 3000, 3000);
        editor.findViewById(R.id.bt_save).performClick();
        assertEquals(editor.getString(R.string.ringtone_range_error), ShadowToast.getTextOfLatestToast());
        // A reversed part: pressing play must not close the editor.
        choose(editor, 3000, 1000);
        editor.findViewById(R.id.bt_play).performClick();
        assertFalse(editor.isFinishing());

        // Back without saving reports no save.
        editor.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertNull(shadowOf(editor).getResultIntent());

        // A file of 4096 zero bytes with a registered 10 s length opens in the editor, but saving
        // it fails.
        File notMp3 = new File(song.getParentFile(), "song.wav");
        new FileOutputStream(notMp3).write(new byte[4096]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(notMp3.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        RingdroidEditActivity wav = open(notMp3).get();
        choose(wav, 0, 5000);
        wav.findViewById(R.id.bt_save).performClick();
        assertEquals(wav.getString(R.string.ringtone_save_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(wav.isFinishing());
        // A null selection counts every row: the failed save added none.
        assertEquals(0, store.count(null));
    }
}
