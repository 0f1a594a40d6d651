/*
 * Checks that the player-exit ad calls its listener on each call. It reports false before any
 * screen has let an interstitial load, and true afterwards.
 */
package com.welvelio.adsplugin.facebook;

import static org.junit.Assert.assertEquals;

import com.welvelio.youtubemusic.util.ad.AdFullControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdFullControlTest {

    @After
    public void closeScreens() {
        PluginStart.closeScreens();
    }

    @Test
    public void theExitAdCallsBackWhetherOrNotAnAdShowed() {
        PluginStart.start("{fullPositions=fb1}");
        List<Boolean> shown = new ArrayList<>();

        // No screen is open yet, so the fb1 ad has had no chance to load and false is expected.
        // openScreen then idles the looper so the ad loads before the second call.
        AdFullControl.PlayActivityExitFullAd.showFullAd(shown::add);
        PluginStart.openScreen();
        AdFullControl.PlayActivityExitFullAd.showFullAd(shown::add);

        assertEquals(Arrays.asList(false, true), shown);
    }
}
