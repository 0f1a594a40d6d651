package com.welvelio.adsplugin.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void configIsStoredReadBackAndReloadedWhenPutAgain() {
        String text = "{fullPositions=fb1, fb2; fb3}{fullLimit=2}{positions=320x50}{unityGameId=game}"
                + "{interstitialGroups=video}{recommendAds=com.example.rec,Rec}{clickRules=fb1:70}";
        AdManager manager = PluginStart.start(text);

        assertEquals(text, RuntimeEnvironment.getApplication()
                .getSharedPreferences("ourdefault_game_config", 0).getString(L.configKey, null));
        AdConfig config = manager.getConfig();
        assertEquals(Arrays.asList("fb1", "fb2"), config.fullPositions.get(0).list1);
        assertEquals(Arrays.asList("fb3"), config.fullPositions.get(1).list1);
        assertEquals(2, config.values.fullLimit);
        assertEquals(320, config.positions.get(0).first);
        assertEquals("game", config.unityConfig.gameId);
        assertEquals(1, config.interstitialConfig.count);
        assertEquals("com.example.rec", config.recommendSwitchConfig.recommendAdConfigs[0].packageName);
        assertEquals(70, config.groupConfig.list1.get(0).value1);
        assertEquals(3, manager.facebookAdManager.fullAds.size());

        AdManager.putConfig(L.configKey, "{fullPositions=fb9}");
        PluginStart.idle();
        assertEquals(1, manager.facebookAdManager.fullAds.size());
        assertEquals("fb9", manager.facebookAdManager.fullAds.get(0).id);
    }

    @Test
    public void anOpaqueConfigLeavesEveryKindEmptyAndLoadsNothing() {
        AdManager manager = PluginStart.start("1F1727EA4BDCF6E34270A7F5D40D6F21");
        PluginStart.openScreen();

        assertTrue(manager.getConfig().fullPositions.isEmpty());
        assertFalse(manager.showFullAd("exit"));
    }
}
