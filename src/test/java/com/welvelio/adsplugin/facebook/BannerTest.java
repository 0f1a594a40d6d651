/*
 * Checks that Facebook and AdMob banners report being shown once attached to a screen. After the
 * configured delay the looper clock is advanced, and both are expected to be loaded again.
 */
package com.welvelio.adsplugin.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @After
    public void closeScreens() {
        PluginStart.closeScreens();
    }

    @Test
    public void shownBannersAreRefreshedAfterTheirDelay() {
        // The reload delay and the refresh interval are both 30 s, matching the time the main
        // looper is advanced by below.
        AdManager manager = PluginStart.start("{bannerPositions=fbb}{bannerGroups=amb}{reloadDelaySec=30}"
                + "{bannerRefreshIntervalSec=30}");
        PluginStart.AdEventListenerLog log = PluginStart.events();
        manager.facebookAdManager.setEventListener(log.listener);
        Activity activity = PluginStart.openScreen();

        LinearLayout content = new LinearLayout(activity);
        // The banner views must be in the activity's content to be attached to the window. idle
        // then runs the callbacks that mark them as shown.
        content.addView(manager.facebookAdManager.getBannerView());
        content.addView(manager.adMobManager.getBannerView());
        activity.setContentView(content);
        PluginStart.idle();
        assertTrue(log.calls.contains("onAdShown [FB_BANNER, 0]"));
        // Right after being shown, the AdMob banner slot is expected to be not ready.
        assertFalse(manager.adMobManager.bannerSlots.get(0).ready);

        // Advancing the main looper's clock by 30 s runs the delayed tasks. The expected results
        // are a second FB_BANNER load event and a ready AdMob slot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, Collections.frequency(log.calls, "onAdLoaded [FB_BANNER, 0]"));
        assertTrue(manager.facebookAdManager.bannerAds.get(0).loaded);
        assertTrue(manager.adMobManager.bannerSlots.get(0).ready);
    }
}
