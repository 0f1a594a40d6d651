/*
 * Gates update notifications using counters kept in the update_config preferences.
 * syncUpdateRecord must run before shouldShowUpdateNotification: only it writes update_start_time,
 * and with the default of 0 the validDays rule measures from the epoch and refuses for any
 * ordinary validDays. It also resets the daily counters when the configured updateId or the
 * calendar date changes, while recordNotificationShown raises the count and stamps the time after
 * each display.
 */
package com.welvelio.adsplugin.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvelio.adsplugin.utils.DeviceUtils;

import java.util.Calendar;
import java.util.Locale;

public class UpdateNotifyHelper {
    /**
     * Refuses, in order, when updates are disabled, the hour is before startHour, today's count
     * has reached maxDailyCount, fewer than intervalSeconds have passed since the last
     * notification, more than validDays have passed since the update started, or the device's
     * daily value from DeviceUtils is at or above threshold. For example, validDays 3 allows
     * 259,200,000 ms after update_start_time.
     */
    public static boolean shouldShowUpdateNotification(Context context, AdConfig.UpdateConfig updateConfig) {
        boolean canShow = true;
        SharedPreferences sp = context.getSharedPreferences("update_config", Context.MODE_PRIVATE);
        int updateNotifyDailyCount = sp.getInt("last_notification_daily_count", 0);
        long updateNotifyTime = sp.getLong("last_notification_time", 0);
        long updateStartTime = sp.getLong("update_start_time", 0);
        Calendar instance = Calendar.getInstance();
        if (updateConfig.enabled != 1) {
            return false;
        }
        if (instance.get(Calendar.HOUR_OF_DAY) < updateConfig.startHour) {
            return false;
        }

        if (updateNotifyDailyCount >= updateConfig.maxDailyCount){
            return false;
        }
        if (System.currentTimeMillis() - updateNotifyTime < updateConfig.intervalSeconds * 1000) {
            return false;
        }
        if (System.currentTimeMillis() - updateStartTime > ((long) updateConfig.validDays) * 86400 * 1000) {
            return false;
        }
        if (DeviceUtils.getDailyValue(context) >= updateConfig.threshold) {
            canShow = false;
        }
        return canShow;
    }

    public static void syncUpdateRecord(Context context, AdConfig.UpdateConfig updateConfig) {
        SharedPreferences sp = context.getSharedPreferences("update_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Calendar instance = Calendar.getInstance();
        // Date key as yyyyMMdd; the month gets +1 because Calendar months start at 0.
        String curDateStr = String.format(Locale.US, "%04d%02d%02d", instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
        int lastUpdateId = sp.getInt("update_id", 0);
        String lastUpdateDate = sp.getString("last_date", "");
        // A new updateId restarts the record: a new start time and today's date, with both
        // notification and dialog counters cleared.
        if (updateConfig.updateId != lastUpdateId) {
            editor.putInt("update_id", updateConfig.updateId);
            editor.putLong("update_start_time", System.currentTimeMillis());
            editor.putString("last_date", curDateStr);
            editor.putLong("last_notification_time", 0);
            editor.putLong("last_dialog_time", 0);
            editor.putInt("last_notification_daily_count", 0);
            editor.putInt("last_dialog_daily_count", 0);
            editor.commit();
        } else if (!lastUpdateDate.equals(curDateStr)) {
            editor.putString("last_date", curDateStr);
            editor.putLong("last_notification_time", 0);
            editor.putLong("last_dialog_time", 0);
            editor.putInt("last_notification_daily_count", 0);
            editor.putInt("last_dialog_daily_count", 0);
            editor.commit();
        }
    }

    /**
     * Adds one to today's count and stamps the current time, which the interval and daily-limit
     * rules in shouldShowUpdateNotification read.
     */
    public static void recordNotificationShown(Context context) {
        SharedPreferences sp = context.getSharedPreferences("update_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("last_notification_daily_count", sp.getInt("last_notification_daily_count", 0) + 1);
        editor.putLong("last_notification_time", System.currentTimeMillis());
        editor.commit();
    }
}
