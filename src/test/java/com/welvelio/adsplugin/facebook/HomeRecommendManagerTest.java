/*
 * Tests the home recommend feature in two cases. The first checks that slot images and
 * recommended-app images load from local file URIs, that an app whose image file is missing stays
 * unloaded, and that the recommend screen opens for the app whose image did load. The second
 * checks that an app already installed on the device is found and no longer offered. Image loads
 * finish off the main thread, so a polling helper keeps idling the main looper until the expected
 * state appears.
 */
package com.welvelio.adsplugin.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.welvelio.adsplugin.ads.activity.RecommendAdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeRecommendManagerTest {

    @After
    public void closeScreens() {
        PluginStart.closeScreens();
    }

    private static String imageFile(String name) throws Exception {
        // Writes an 8x8 PNG into the app's cache directory and returns it as a file URI, so the
        // image loads need no network.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms between tries, which is
        // about five seconds plus looper work. This lets work on other threads post its results.
        // The final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            PluginStart.idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    @Test
    public void recommendListLoadsItsImagesFromLocalFilesAndOpensTheRecommendedAppWhoseImageLoaded() throws Exception {
        // recommendAds entries are split by ';', and each holds package, name and image URI split
        // by ','. The first entry points at a file that does not exist. recommendSlots gives the
        // big image and then the banner image.
        final AdManager manager = PluginStart.start("{recommendEnabled=1}{recommendAds=com.example.gone,Gone,file:///missing.png;"
                + "com.example.rec,Rec," + imageFile("rec.png") + "}"
                + "{recommendSlots=" + imageFile("big.png") + "," + imageFile("banner.png") + "}");
        PluginStart.openScreen();

        final AdConfig.RecommendSlotConfig slot = manager.getConfig().recommendSwitchConfig.recommendSlotConfigs[0];
        final AdConfig.RecommendAdConfig[] ads = manager.getConfig().recommendSwitchConfig.recommendAdConfigs;
        // The first app must no longer be loading, so its failed attempt has ended before loaded
        // is asserted to be false.
        await(() -> slot.bigImageLoaded && slot.bannerImageLoaded && ads[1].loaded && !ads[0].loading);
        assertFalse(ads[0].loaded);
        assertTrue(manager.homeRecommendManager.canShowRecommend());
        manager.homeRecommendManager.startRecommendActivity();
        // Reads the next intent Robolectric recorded for an activity start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecommendAdActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen app is com.example.rec, the one whose image loaded, and not the earlier entry
        // whose image is missing.
        assertEquals("com.example.rec", RecommendAdActivity.adConfig.packageName);
    }

    @Test
    public void theAppScanHidesARecommendedAppThatIsInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.rec";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.rec";
        // The package is installed in the shadow package manager before the plugin starts, so the
        // scan started by opening a screen can find it.
        shadowOf(app.getPackageManager()).installPackage(info);
        // This entry gives only a package and a name, with no image.
        final AdManager manager = PluginStart.start("{recommendEnabled=1}{recommendAds=com.example.rec,Rec}");
        PluginStart.openScreen();

        await(() -> manager.getConfig().recommendSwitchConfig.recommendAdConfigs[0].installed);
        // The app counts as loaded, yet canShowRecommend is false, so being installed alone keeps
        // it from being offered.
        assertTrue(manager.getConfig().recommendSwitchConfig.recommendAdConfigs[0].loaded);
        assertFalse(manager.homeRecommendManager.canShowRecommend());
    }
}
