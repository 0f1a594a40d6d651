/*
 * Drives the settings screen under Robolectric, always opening it the way the main screen's
 * settings menu item does, and checks the cache size shown and cleared, the rows that start other
 * screens, the country-code row that appears only in a debuggable app, and the float-menu checkbox
 * kept across reopening. Each test gets its own controller from open and destroys it at the end,
 * and tearDown resets Glide after every test. Work that finishes later is awaited by advancing the
 * paused main looper through idle.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The settings screen as the main screen's menu opens it. */
    static ActivityController<SettingsActivity> open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.menu_setting);
        // The click only records the intent, so the intent is read back here and later used to
        // build the settings screen with the same extras the real menu would pass.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The main screen is destroyed first, so only the settings screen is alive while the test
        // runs.
        main.destroy();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    @After
    public void tearDown() {
        // Resets Glide's shared instance, which showsTheCacheSizeAndClearsIt touches through
        // getPhotoCacheDir.
        Glide.tearDown();
    }

    static void idle() {
        // Moves the paused main looper's clock forward 100 ms and runs the tasks that fall due,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void write(File file, int bytes) throws Exception {
        // Creates the cache subdirectory first, since the Glide and http directories may not exist
        // yet in a fresh test app.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes that many zero bytes, so the file's length is exactly the count given.
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void showsTheCacheSizeAndClearsIt() throws Exception {
        Context context = MusicApplication.getInstance();
        File image = new File(Glide.getPhotoCacheDir(context), "cover");
        File http = new File(new File(context.getCacheDir(), "http"), "response");
        write(image, 3072);
        write(http, 2048);
        ActivityController<SettingsActivity> controller = open();
        SettingsActivity activity = controller.get();
        TextView size = activity.findViewById(R.id.cache_size);
        // The screen sums both caches: 3072 + 2048 = 5120 bytes, which is 5120 / 1024 = 5.00 KB.
        assertEquals("5.00KB", size.getText().toString());

        activity.findViewById(R.id.rl_clear_cache).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
        // The clearing ends on a later pass of the looper, so this polls until the size text
        // empties, giving up after 200 rounds of a 10 ms sleep plus 100 ms of looper time.
        for (int i = 0; i < 200 && size.length() > 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("", size.getText().toString());
        assertFalse(image.exists());
        assertFalse(http.exists());
        // A success toast and the loading dialog's removal show that the clearing reported back to
        // the screen.
        assertEquals(activity.getString(R.string.clear_success_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
        controller.destroy();
    }

    @Test
    public void opensPlayerSettingsSharesRatesAndShowsThePrivacyPage() {
        ActivityController<SettingsActivity> controller = open();
        SettingsActivity activity = controller.get();
        int[] rows = {R.id.rl_player_settings, R.id.rl_share_app, R.id.rl_rate_us, R.id.rl_privacy_policy};
        Intent[] started = new Intent[rows.length];
        // Clicks go in array order, and the started intent is read right after each click, so
        // started[i] always belongs to rows[i].
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            idle();
            started[i] = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PlaySettingsActivity.class.getName(), started[0].getComponent().getClassName());
        // The share row starts a chooser, so the send intent itself is read from the chooser's
        // EXTRA_INTENT extra.
        Intent share = started[1].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_app_content)));
        assertEquals("market://details?id=" + activity.getPackageName(), started[2].getDataString());
        assertEquals(Intent.ACTION_VIEW, started[3].getAction());
        assertTrue(started[3].getDataString().startsWith("https://"));
        controller.destroy();
    }

    @Test
    public void onlyAnAdminPicksTheCountryCode() {
        ActivityController<SettingsActivity> controller = open();
        assertEquals(View.GONE, controller.get().findViewById(R.id.rl_set_country_code).getVisibility());
        controller.destroy();

        // A debuggable build is an admin's.
        MusicApplication.getInstance().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // A fresh screen is opened because the row's visibility is decided when the screen is set
        // up, after the flag above has been set.
        controller = open();
        SettingsActivity activity = controller.get();
        View row = activity.findViewById(R.id.rl_set_country_code);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, dialog.getListView().getCount());
        // Picks the third of the five entries (position 2), which the screen stores as "BR" under
        // the "country_code" preference.
        dialog.getListView().performItemClick(null, 2, 0);
        assertEquals("BR", SharedPreferencesUtil.getUserDefaultString(activity, "country_code", null));
        controller.destroy();
    }

    @Test
    public void theFloatMenuSwitchIsStored() {
        ActivityController<SettingsActivity> controller = open();
        CheckBox box = controller.get().findViewById(R.id.ck_floatmenu_enable);
        // The checkbox starts checked; one click turns it off and writes the setting at once.
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(AppSetting.getFloatMenuEnableFeature());
        controller.destroy();
        // Reopening shows the unchecked state, so the screen reads the stored setting rather than
        // a default.
        controller = open();
        assertFalse(((CheckBox) controller.get().findViewById(R.id.ck_floatmenu_enable)).isChecked());
        controller.destroy();
    }
}
