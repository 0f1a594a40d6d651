/*
 * Robolectric tests of the permission dialogs, each run on a plain AppCompatActivity. The first
 * test shows each of the three rationale dialogs twice, clicks the positive and then the negative
 * button, and records which RequestExecutor method runs; it also checks the overlay rationale's
 * message. The second test cancels the always-denied dialog, then drives SettingCheckCallback as
 * the permissions are granted one at a time. Both tests read the order of calls from the shared
 * calls list.
 */
package com.welvelio.youtubemusic.permission_rationale;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionRationaleTest {
    /**
     * Each executor or settings callback call, in order; the tests compare it as a string.
     */
    final List<String> calls = new ArrayList<>();
    final RequestExecutor executor = new RequestExecutor() {
        @Override
        public void execute() {
            calls.add("execute");
        }

        @Override
        public void cancel() {
            calls.add("cancel");
        }
    };

    @SuppressWarnings("unchecked")
    @Test
    public void rationaleDialogsContinueOrCancelTheRequest() {
        ActivityController<android.support.v7.app.AppCompatActivity> controller =
                Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup();
        android.app.Activity activity = controller.get();
        Rationale[] rationales = {new RuntimeRationale(), new OverlayRationale(), new WriteSettingRationale()};
        // Arguments parallel to rationales: the runtime rationale gets the permission list, and
        // the overlay and write-setting ones get null.
        Object[] data = {Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE), null, null};
        for (int i = 0; i < rationales.length; i++) {
            for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                rationales[i].showRationale(activity, data[i], executor);
                // The dialog just shown is the latest one; idling runs what the click posted
                // before the next dialog opens.
                ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Positive continues the request and negative cancels it, for all three rationales.
        assertEquals("[execute, cancel, execute, cancel, execute, cancel]", calls.toString());
        new OverlayRationale().showRationale(activity, null, executor);
        // The message is a fixed lead line, a blank line, then the overlay reason.
        assertEquals("The app needs these permissions to go on:\n\nThe floating player needs the permission to show over other apps.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        controller.destroy();
    }

    @Test
    public void deniedDialogReportsCancelAndTheSettingsCheckReportsWhatIsStillDenied() {
        ActivityController<android.support.v7.app.AppCompatActivity> controller =
                Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup();
        android.app.Activity activity = controller.get();
        List<String> denied = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        DialogUtils.CallBackSetting callback = new DialogUtils.CallBackSetting() {
            @Override
            public void callSuccess(List<String> permissions) {
                calls.add("success " + permissions.size());
            }

            @Override
            public void callFail(List<String> permissions) {
                calls.add("fail " + permissions);
            }
        };
        // Negative on the always-denied dialog reports callFail with the full denied list, the
        // first entry checked below.
        DialogUtils.showAlwayDineSettingDialog(activity, denied, callback);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Back from the settings page: each permission is checked again.
        SettingCheckCallback check = new SettingCheckCallback(denied.toArray(new String[0]), activity, callback);
        // With only storage granted, onAction reports the still-denied audio permission; once
        // audio is granted too, it reports success with both permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        check.onAction();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        check.onAction();
        assertEquals("[fail " + denied + ", fail [" + Manifest.permission.RECORD_AUDIO + "], success 2]", calls.toString());
        controller.destroy();
    }
}
