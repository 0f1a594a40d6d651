/*
 * Checks which placements load when displayMode=1 is set and ranks are given for Facebook full ads
 * and AdMob native groups.
 */
package com.welvelio.adsplugin.facebook;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSchedulerTest {

    @After
    public void closeScreens() {
        PluginStart.closeScreens();
    }

    @Test
    public void cappedKindsLoadTheBestRankedPlacementBeyondTheCap() {
        // The ranks are fbA 5, fbB 2, fbC 9, amA 3 and amB 1. The asserts expect fbA and fbB to
        // load but not fbC, the one with the highest number.
        AdManager manager = PluginStart.start("{displayMode=1}{fullPositions=fbA,fbB,fbC}{nativeGroups=amA,amB}"
                + "{adRanks=fbA:5,fbB:2,fbC:9,amA:3,amB:1}");
        PluginStart.openScreen();
        PluginStart.openScreen();

        FacebookAdManager facebook = manager.facebookAdManager;
        assertTrue(facebook.fullAds.get(0).loaded);
        assertTrue(facebook.fullAds.get(1).loaded);
        assertFalse(facebook.fullAds.get(2).loaded);
        assertTrue(manager.adMobManager.nativeSlots.get(0).loaded);
        assertTrue(manager.adMobManager.nativeSlots.get(1).loaded);
        // Both native slots loaded, and no forced native load is still marked as running.
        assertFalse(manager.adMobManager.forcedNativeState.loading);
    }
}
