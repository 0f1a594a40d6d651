/*
 * Checks that the config text is split into full-screen positions and one ad slot per id, and that
 * putting a new config makes the manager rebuild its slots.
 */
package com.welvelio.adsplugin.facebook;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void configIsStoredReadBackAndReloadedWhenPutAgain() {
        AdManager manager = PluginStart.start("{fullPositions=fb1, fb2; fb3}");

        // A comma joins ids within one position and a semicolon starts a new position, with spaces
        // trimmed. The three ids still become three slots.
        assertEquals(Arrays.asList("fb1", "fb2"), manager.getConfig().fullPositions.get(0).ids);
        assertEquals(3, manager.facebookAdManager.fullAds.size());

        AdManager.putConfig(AdPrefs.configKey, "{fullPositions=fb9}");
        // Idling lets the reload posted to the main looper run, after which only the fb9 slot is
        // left.
        PluginStart.idle();
        assertEquals(1, manager.facebookAdManager.fullAds.size());
        assertEquals("fb9", manager.facebookAdManager.fullAds.get(0).id);
    }
}
