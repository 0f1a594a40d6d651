package com.welvelio.youtubemusic.ui.activity;

import android.content.Intent;
import android.os.Binder;
import android.widget.CheckBox;

import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.IPlayerService;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaySettingsActivityTest {

    static PlaySettingsActivity open() {
        SettingsActivity settings = SettingsActivityTest.open();
        settings.findViewById(R.id.rl_player_settings).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(PlaySettingsActivity.class, intent).setup().get();
    }

    private static boolean[] shown(PlaySettingsActivity activity) {
        int[] boxes = {R.id.ck_wifi_only, R.id.ck_action_bar, R.id.ck_auto_play, R.id.ck_auto_rotate};
        boolean[] checked = new boolean[boxes.length];
        for (int i = 0; i < boxes.length; i++) {
            checked[i] = ((CheckBox) activity.findViewById(boxes[i])).isChecked();
        }
        return checked;
    }

    @Test
    public void eachSettingIsStoredShownAgainAndAutoPlayReachesThePlayer() throws Exception {
        // The player's service as the task loop reaches it: it records what it is told.
        BlockingQueue<Boolean> autoPlay = new LinkedBlockingQueue<>();
        Binder binder = new Binder();
        IPlayerService service = (IPlayerService) Proxy.newProxyInstance(IPlayerService.class.getClassLoader(),
                new Class[]{IPlayerService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("changeAutoPlayState")) {
                        autoPlay.add((Boolean) args[0]);
                    }
                    return method.getName().equals("asBinder") ? binder : null;
                });
        Field field = PlayerFeatureHelper.class.getDeclaredField("playerService");
        field.setAccessible(true);
        try {
            // Set once the start has bound the player, so the binding does not replace it.
            PlaySettingsActivity activity = open();
            field.set(PlayerFeatureHelper.getInstance(), service);
            assertEquals("[false, true, true, false]", java.util.Arrays.toString(shown(activity)));
            int[] rows = {R.id.rl_wifi_only, R.id.rl_action_bar, R.id.rl_auto_play, R.id.rl_auto_rotate_screen};
            for (int row : rows) {
                activity.findViewById(row).performClick();
                SettingsActivityTest.idle();
            }
            assertTrue(AppSetting.canWifiOnlyFeature());
            assertFalse(AppSetting.canShowPopActionBarFeature());
            assertFalse(AppSetting.canAutoPlayFeature());
            assertTrue(AppSetting.canAutoRotateFeature());
            assertEquals(Boolean.FALSE, autoPlay.poll(5, TimeUnit.SECONDS));
            assertEquals("[true, false, false, true]", java.util.Arrays.toString(shown(open())));
        } finally {
            field.set(PlayerFeatureHelper.getInstance(), null);
        }
    }
}
