/*
 * Runs the app's start path under Robolectric with real services bound once for the class: the
 * launcher intent, the splash screen, the storage permission screen and the main screen.
 * Activities are started through DeviceHost by reading each recorded start intent, and
 * DeviceHost.settle waits for their work. One test grants storage and checks the main screen's
 * tabs, saved tab position and settings menu; another drives the bottom player bar; the third
 * denies storage after a rationale and checks that the settings prompt shows and the main screen
 * never starts. Every test ends with DeviceHost.destroyAll.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.welvelio.youtubemusic.DeviceHost;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.StartApp;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Both storage permissions, so each grant or denial array delivered below has two entries.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BeforeClass
    public static void host() {
        DeviceHost.bindRealServices();
    }

    @AfterClass
    public static void hostDone() {
        DeviceHost.stopBindingRealServices();
    }

    @After
    public void tearDown() {
        DeviceHost.destroyAll();
    }

    /**
     * The shortcut used when the start path itself is not under test: storage granted and a store
     * installed before launching the app.
     */
    private static MainActivity start() throws Exception {
        DeviceHost.grantStorage();
        DeviceHost.installMediaStore();
        return (MainActivity) DeviceHost.launch();
    }

    @Test
    public void comesUpThroughSplashToTheMainScreenOnceStorageIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The app's launcher entry is the splash screen.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        DeviceHost.installMediaStore();
        DeviceHost.start(SplashActivity.class, launcher);
        DeviceHost.settle();
        // The splash screen asks for storage through the permission library's PermissionActivity,
        // which the test starts as the system would.
        PermissionActivity system = DeviceHost.start(PermissionActivity.class, shadowOf(app).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(system).getLastRequestedPermission();
        // The grant is made before the result is delivered, so checks run on that result already
        // see the permission.
        DeviceHost.grantStorage();
        system.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        DeviceHost.settle();

        MainActivity main = DeviceHost.start(MainActivity.class, shadowOf(app).getNextStartedActivity());
        DeviceHost.settle();
        // The main screen is opened by the splash screen with its "source" extra set to "splash".
        assertEquals("splash", main.getIntent().getStringExtra("source"));
        assertEquals("Playlist", ((TextView) main.mTabLayout.getChildAt(0)).getText().toString());
        assertEquals("Album", ((TextView) main.mTabLayout.getChildAt(3)).getText().toString());
        // The pager starts on tab 1, between the Playlist tab at 0 and the Album tab at 3.
        assertEquals(1, main.mVp.getCurrentItem());
        assertEquals(main.getString(R.string.welcome_to_freemusic_tube_enjoy_your_music), main.mLtvMusicName.getText().toString());
        List<String> texts = StartApp.visibleTexts(main.getWindow().getDecorView(), new ArrayList<>());
        // The first song in DeviceHost.SONGS is shown somewhere on the main screen once it
        // settles.
        assertTrue(texts.toString(), texts.contains(DeviceHost.SONGS[0][0]));

        main.mTabLayout.getChildAt(2).performClick();
        DeviceHost.settle();
        assertEquals(2, main.mVp.getCurrentItem());
        // Switching tabs also stores the new index under "last_position".
        assertEquals(2, SharedPreferencesUtil.getUserDefaultInteger(main, "last_position", -1));

        shadowOf(main).clickMenuItem(R.id.menu_setting);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBarControlsReachThePlayer() throws Exception {
        MainActivity main = start();
        // The float button starts playback of the songs; the first song's name then shows in the
        // bar and the play-state drawable's level is 1.
        main.mFloatBt.performClick();
        DeviceHost.settle();
        LocalMusicModel first = PlayerFeatureHelper.getInstance().getCurrentLocalMusic();
        assertEquals(first.getSongName(), main.mLtvMusicName.getText().toString());
        assertEquals(1, main.mIvPlayState.getDrawable().getLevel());

        // A click on the play-state icon switches its drawable's level to 0.
        main.mIvPlayState.performClick();
        DeviceHost.settle();
        assertEquals(0, main.mIvPlayState.getDrawable().getLevel());

        main.findViewById(R.id.iv_play_next).performClick();
        DeviceHost.settle();
        LocalMusicModel second = PlayerFeatureHelper.getInstance().getCurrentLocalMusic();
        // Next moves to a different song id, and back returns to the first one.
        assertNotEquals(first.getSongId(), second.getSongId());
        assertEquals(second.getSongName(), main.mLtvMusicName.getText().toString());

        main.findViewById(R.id.iv_play_back).performClick();
        DeviceHost.settle();
        assertEquals(first.getSongId(), PlayerFeatureHelper.getInstance().getCurrentLocalMusic().getSongId());

        // The bottom panel opens the full player screen.
        main.mRlBottomPlayerPanel.performClick();
        assertEquals(PlayerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storageIsAskedWithItsRationaleAndDeniedForGoodLeadsToSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With a rationale due for both permissions, the splash screen shows its explanation
        // dialog before asking.
        for (String permission : STORAGE) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        DeviceHost.installMediaStore();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        DeviceHost.start(SplashActivity.class, launcher);
        DeviceHost.settle();

        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(rationale).getMessage().toString().startsWith("The app needs these permissions"));
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceHost.settle();

        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity system = DeviceHost.start(PermissionActivity.class, ask);
        ShadowActivity.PermissionsRequest request = shadowOf(system).getLastRequestedPermission();
        for (String permission : STORAGE) {
            // The rationale is turned off before the denial is delivered, so the denial reads as
            // one the user made final, which leads to the settings prompt.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        system.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        DeviceHost.settle();

        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        TextView message = settings.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Please give the app these permissions in the settings"));
        // Drains every recorded start and checks none opens the main screen; intents without a
        // component are compared as null.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }
}
