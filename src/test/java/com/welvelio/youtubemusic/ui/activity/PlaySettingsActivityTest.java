/*
 * Reaches the play settings screen the way a user does, through the settings screen's player
 * settings row. The test flips each of the four settings rows and checks the stored AppSetting
 * values. It then reopens the screen to check that the check boxes show the stored values.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.content.Intent;
import android.widget.CheckBox;

import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaySettingsActivityTest {

    /** The play settings screen as the settings screen opens it. */
    static ActivityController<PlaySettingsActivity> open() {
        // The player settings row click makes the settings screen start an intent, and that same
        // intent builds this screen.
        ActivityController<SettingsActivity> settings = SettingsActivityTest.open();
        settings.get().findViewById(R.id.rl_player_settings).performClick();
        Intent intent = shadowOf(settings.get()).getNextStartedActivity();
        // The settings screen is destroyed once its intent is taken, so only the play settings
        // screen stays open.
        settings.destroy();
        return Robolectric.buildActivity(PlaySettingsActivity.class, intent).setup();
    }

    private static String shown(PlaySettingsActivity activity) {
        // The boxes are read in the same order as the rows clicked in the test, so index i of the
        // result belongs to row i.
        int[] boxes = {R.id.ck_wifi_only, R.id.ck_action_bar, R.id.ck_auto_play, R.id.ck_auto_rotate};
        boolean[] checked = new boolean[boxes.length];
        for (int i = 0; i < boxes.length; i++) {
            checked[i] = ((CheckBox) activity.findViewById(boxes[i])).isChecked();
        }
        return Arrays.toString(checked);
    }

    @Test
    public void eachSettingIsStoredAndShownAgain() {
        ActivityController<PlaySettingsActivity> controller = open();
        PlaySettingsActivity activity = controller.get();
        // Defaults: Wi-Fi only off, action bar on, auto play on, auto rotate off.
        assertEquals("[false, true, true, false]", shown(activity));
        int[] rows = {R.id.rl_wifi_only, R.id.rl_action_bar, R.id.rl_auto_play, R.id.rl_auto_rotate_screen};
        for (int row : rows) {
            activity.findViewById(row).performClick();
            SettingsActivityTest.idle();
        }
        // One click on each row inverts its default, and each stored value matches.
        assertTrue(AppSetting.canWifiOnlyFeature());
        assertFalse(AppSetting.canShowPopActionBarFeature());
        assertFalse(AppSetting.canAutoPlayFeature());
        assertTrue(AppSetting.canAutoRotateFeature());
        controller.destroy();
        // A newly built screen reads the stored values, so it shows the inverse of the defaults.
        controller = open();
        assertEquals("[true, false, false, true]", shown(controller.get()));
        controller.destroy();
    }
}
