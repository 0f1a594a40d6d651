/*
 * Tests native ads. Full-screen native ads from Facebook and AdMob must open their own activity,
 * show the ad's text, and have their impression trigger the next load. Native banner views must
 * show the ad and must not be handed out again while on screen.
 */
package com.welvelio.adsplugin.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelio.adsplugin.R;
import com.welvelio.adsplugin.ads.activity.AdmobAdActivity;
import com.welvelio.adsplugin.ads.activity.FacebookAdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @After
    public void closeScreens() {
        PluginStart.closeScreens();
    }

    private static Activity openAdScreen(Class<? extends Activity> type) {
        // Takes the next recorded activity start, checks its target class, and launches that
        // activity with the same intent through PluginStart so it is closed after the test.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return PluginStart.open(type, intent);
    }

    @Test
    public void nativeFullScreenAdsOpenTheirScreenAndTheImpressionLoadsTheNext() {
        AdManager manager = PluginStart.start("{nativeFullPositions=fbn1}{nativeFullGroups=amn1}");
        PluginStart.AdEventListenerLog log = PluginStart.events();
        manager.adMobManager.setListener(log.listener);
        PluginStart.openScreen();

        manager.facebookAdManager.showNativeFull("exit");
        Activity facebook = openAdScreen(FacebookAdActivity.class);
        // The title view of the opened screen must show the headline of the ad held in
        // FacebookAdActivity.nativeAd.
        assertEquals(FacebookAdActivity.nativeAd.getAdHeadline(),
                ((TextView) facebook.findViewById(R.id.ads_plugin_native_ad_title)).getText().toString());
        FacebookAdManager.NativeSlot slot = manager.facebookAdManager.nativeFullAds.get(0);
        // Opening the screen records an impression time. The slot being loaded again with
        // readyCount 1 shows that the impression led to the next load.
        assertTrue(slot.impressionTime > 0);
        assertTrue(slot.loaded);
        assertEquals(1, manager.facebookAdManager.nativeFullState.readyCount);

        manager.adMobManager.showNativeFull("exit");
        openAdScreen(AdmobAdActivity.class);
        assertTrue(log.calls.contains("onAdDisplayed [ADMOB_FULL, 0, exit]"));
        // Two ADMOB_FULL load events are expected: the first load and the one after the ad was
        // displayed.
        assertEquals(2, Collections.frequency(log.calls, "onAdLoaded [ADMOB_FULL, 0]"));
    }

    @Test
    public void nativeBannerViewsShowTheAdAndAreNotHandedOutAgainWhileOnScreen() {
        AdManager manager = PluginStart.start("{nativeBannerPositions=fbb1}{nativeBanner50Positions=fb50}"
                + "{nativeBannerGroups=amb1}");
        PluginStart.AdEventListenerLog log = PluginStart.events();
        manager.facebookAdManager.setEventListener(log.listener);
        manager.adMobManager.setListener(log.listener);
        Activity activity = PluginStart.openScreen();

        // The three views are the Facebook native banner, the Facebook 50 variant, and the AdMob
        // view for group 0 and slot 0. Each must carry the placeholder title.
        View[] views = {manager.facebookAdManager.getNativeBannerView(),
                manager.facebookAdManager.getNativeBanner50View(), manager.adMobManager.getNativeBannerView(0, 0)};
        LinearLayout content = new LinearLayout(activity);
        for (View view : views) {
            assertEquals("Placeholder ad",
                    ((TextView) view.findViewById(R.id.ads_plugin_native_ad_title)).getText().toString());
            content.addView(view);
        }
        activity.setContentView(content);
        PluginStart.idle();

        // Both Facebook views report under FB_BANNER with index 0. Four FB_BANNER load events are
        // expected, which includes loads made after the views were shown.
        assertEquals(2, Collections.frequency(log.calls, "onAdShown [FB_BANNER, 0]"));
        assertEquals(1, Collections.frequency(log.calls, "onAdShown [ADMOB_NATIVE_BANNER, 0]"));
        assertEquals(4, Collections.frequency(log.calls, "onAdLoaded [FB_BANNER, 0]"));
        assertTrue(manager.facebookAdManager.nativeBannerAds.get(0).loaded);
        // While the first view is still on screen, asking again returns null, even though the slot
        // is loaded.
        assertNull(manager.facebookAdManager.getNativeBannerView());
    }
}
