package com.welvelio.adsplugin.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.Calendar;
import java.util.Locale;

public class DeviceUtils {
    /**
     * A number from 0 to 99 that stays the same on one device for one calendar day and changes from
     * day to day, so a threshold of 30 lets about 30% of devices through each day.
     */
    public static int getDailyValue(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Calendar today = Calendar.getInstance();
        String day = String.format(Locale.US, "%04d%02d%02d", today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        return Math.abs((deviceId + day).hashCode() % 100);
    }
}
