/*
 * Checks the daily update notification. After a sync it may show once, the recorded showing blocks
 * it for the rest of that day, and a new day allows it again. A threshold of 0 must keep it
 * hidden.
 */
package com.welvelio.adsplugin.facebook;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateNotifyHelperTest {

    @Test
    public void anUpdateNotificationIsShownOnceADayWhileTheDailyValueIsUnderTheThreshold() {
        AdConfig.UpdateConfig update = new AdConfig.UpdateConfig();
        update.enabled = 1;
        update.maxDailyCount = 1;
        update.updateId = 7;
        update.validDays = 30;
        update.threshold = 100;
        Context context = RuntimeEnvironment.getApplication();

        // The record is synced before each check. With maxDailyCount 1, one recorded showing is
        // enough to block the next check.
        UpdateNotifyHelper.syncUpdateRecord(context, update);
        assertTrue(UpdateNotifyHelper.shouldShowUpdateNotification(context, update));
        UpdateNotifyHelper.recordNotificationShown(context);
        assertFalse(UpdateNotifyHelper.shouldShowUpdateNotification(context, update));

        // Writing a past date to last_date in the "update_config" store makes the next sync treat
        // the day as new, so the notification is allowed again.
        context.getSharedPreferences("update_config", 0).edit().putString("last_date", "20000101").commit();
        UpdateNotifyHelper.syncUpdateRecord(context, update);
        assertTrue(UpdateNotifyHelper.shouldShowUpdateNotification(context, update));
        // With the threshold at 0 the notification is expected to be hidden again, since the daily
        // value must be under the threshold.
        update.threshold = 0;
        assertFalse(UpdateNotifyHelper.shouldShowUpdateNotification(context, update));
    }
}
