/*
 * Tests full-screen ads across three networks, all started through PluginStart. The Facebook tests
 * cover interstitials loading up to fullLimit and reloading after display, and offline rounds that
 * stop at the retry cap until the counters are reset. The AdMob test covers AdMob showing when
 * Facebook has no ad. The Unity tests cover video placements reporting skipped and completed, and
 * rewarded readiness. Each test opens screens so the plugin requests ads, then idles the main
 * looper so loads and listener events arrive before the asserts.
 */
package com.welvelio.adsplugin.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvelio.adsplugin.facebook.listener.AdsEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @After
    public void closeScreens() {
        PluginStart.closeScreens();
    }

    @Test
    public void facebookInterstitialLoadsUpToItsCapShowsAndLoadsTheNext() {
        // There are two positions, fb1 and fb2, with fullLimit=1. Even after two screens only the
        // first slot is expected to load.
        AdManager manager = PluginStart.start("{fullPositions=fb1;fb2}{fullLimit=1}");
        PluginStart.AdEventListenerLog log = PluginStart.events();
        manager.facebookAdManager.setEventListener(log.listener);
        PluginStart.openScreen();
        PluginStart.openScreen();

        assertTrue(manager.facebookAdManager.fullAds.get(0).loaded);
        assertFalse(manager.facebookAdManager.fullAds.get(1).loaded);
        // "exit" is the position tag, which shows up as the third argument of onAdDisplayed.
        assertTrue(manager.showFullAd("exit"));
        PluginStart.idle();

        assertTrue(log.calls.contains("onAdDisplayed [FB_FULL, 0, exit]"));
        assertTrue(log.calls.contains("onAdDismissed [FB_FULL, 0]"));
        assertTrue(manager.facebookAdManager.fullAds.get(0).loaded);
        // After dismissal slot 0 is loaded again and readyCount is 1, the same as fullLimit.
        assertEquals(1, manager.facebookAdManager.fullState.readyCount);
    }

    @Test
    public void offlineRoundsTryEverySlotUntilTheRetryCapThenLoadAfterAReset() {
        // maxFailTimes=1 caps the retries, and roundIntervalSec=0 lets a new round start without
        // waiting.
        AdManager manager = PluginStart.start("{fullPositions=fb1;fb2}{fullGroups=am1;am2}{maxFailTimes=1}"
                + "{roundIntervalSec=0}{nativeBanner50Positions=fb50a;fb50b}");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The device is offline for the first round. The original network info is kept so it can
        // be restored afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PluginStart.openScreen();

        // The last Facebook full slot and the last native-banner-50 slot both record error 1000,
        // showing that the round tried every slot. Each network counts one round.
        assertEquals(1000, manager.facebookAdManager.fullAds.get(1).errorCode);
        assertEquals(1, manager.facebookAdManager.fullState.roundCount);
        assertEquals(1, manager.adMobManager.fullState.roundCount);
        assertEquals(1000, manager.facebookAdManager.nativeBanner50Ads.get(1).errorCode);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Even with the network back, nothing loads here, because the retry cap has been reached.
        // So showFullAd returns false.
        PluginStart.openScreen();
        assertFalse(manager.showFullAd("exit"));

        // Both networks' counters must be reset before the next screen can load the first slot of
        // each.
        manager.facebookAdManager.resetRetryCounts();
        manager.adMobManager.resetFailTimes();
        PluginStart.openScreen();
        assertTrue(manager.facebookAdManager.fullAds.get(0).loaded);
        assertTrue(manager.adMobManager.fullScreenSlots.get(0).ready);
    }

    @Test
    public void admobInterstitialShowsWhenFacebookHasNoneAndLoadsTheNext() {
        // Only AdMob groups are configured, so the displayed ad must come from AdMob, as the
        // ADMOB_FULL event below expects.
        AdManager manager = PluginStart.start("{fullGroups=am1}");
        PluginStart.AdEventListenerLog log = PluginStart.events();
        manager.adMobManager.setListener(log.listener);
        PluginStart.openScreen();

        assertTrue(manager.showFullAd("exit"));
        PluginStart.idle();

        assertTrue(log.calls.contains("onAdDisplayed [ADMOB_FULL, 0, exit]"));
        assertTrue(log.calls.contains("onAdDismissed [ADMOB_FULL, 0]"));
        // The slot being ready again after dismissal shows that the next ad was loaded.
        assertTrue(manager.adMobManager.fullScreenSlots.get(0).ready);
    }

    @Test
    public void unityVideosReportSkippedAndCompletedToTheAdsEventListener() {
        AdManager manager = PluginStart.start("{unityGameId=game}{interstitialGroups=video,rewardedVideo}");
        final List<String> ends = new ArrayList<>();
        // The field is assigned directly, and only the completed and skipped callbacks are
        // recorded.
        manager.unityAdsManager.adsListener = new AdsEventListener() {
            @Override
            public void onVideoCompleted() {
                ends.add("completed");
            }

            @Override
            public void onVideoSkipped() {
                ends.add("skipped");
            }
        };
        PluginStart.openScreen();

        assertTrue(manager.unityAdsManager.isInterstitialReady(0));
        assertTrue(manager.unityAdsManager.isPlacementReady(0, 1));
        // The interstitial plays the "video" placement, which is expected to end as skipped.
        // showPlacementAt(0, 1) plays "rewardedVideo", which is expected to complete and stays the
        // current placement.
        manager.unityAdsManager.showInterstitial("exit");
        PluginStart.idle();
        manager.unityAdsManager.showPlacementAt(0, 1, "exit");
        PluginStart.idle();

        assertEquals(Arrays.asList("skipped", "completed"), ends);
        assertEquals("rewardedVideo", manager.unityAdsManager.currentPlacement);
    }

    @Test
    public void unityRewardedVideoIsReadyFromTheRewardedPlacements() {
        // With only rewardGroups configured, isRewardedReady must still report true.
        AdManager manager = PluginStart.start("{unityGameId=game}{rewardGroups=rewardedVideo}");
        PluginStart.openScreen();

        assertTrue(manager.unityAdsManager.isRewardedReady());
    }
}
