/*
 * Groups stand-alone helpers: dp-to-pixel conversion, clock-style formatting of a seconds count,
 * the app's version name and code, a device id built from build fields, a user agent string,
 * foreground and network checks, and opening a store page. Only the two version readers share a
 * step: the package lookup, which yields null on failure. Both turn that null into an empty
 * string.
 */
package com.welvelio.youtubemusic.util;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.welvelio.youtubemusic.MusicApplication;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Small device, app and formatting helpers.
 */
public class TCommonUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatVideoTime(long seconds) {
        // For 3725 s this gives 1 h, (3725 % 3600) / 60 = 2 min and 3725 % 60 = 5 s, so "1:02:05".
        // For 125 s there are no hours, so the result is "02:05".
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String getAppVer(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string, not null, marks a failed lookup.
        return info != null ? info.versionName : "";
    }

    public static String getAppVerNum(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? String.valueOf(info.versionCode) : "";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 ask for no extra package details. Only NameNotFoundException is caught.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An id made from the device's build fields, the same on every call on one device.
     */
    public static String getUniquePsuedoID() {
        // Each build field adds only its length mod 10, a single digit. The prefix is therefore
        // two fixed characters plus six digits, and it stays the same for one build.
        String devIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String serial = Build.FINGERPRINT == null ? "serial" : Build.FINGERPRINT;
        // Each String hash code is an int that is widened to a long for its half of the UUID. A
        // negative hash fills the upper 32 bits of that half with ones.
        return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // Used only when the http.agent system property is unset.
        return agent != null ? agent : "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }

    public static boolean isAppOnForeGround() {
        Context context = MusicApplication.getInstance();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, and so can the service lookup; either way the
        // app is reported as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named after this package with IMPORTANCE_FOREGROUND counts. A process
            // that is merely visible returns false.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network is read as offline, the same as a network that exists but is not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * Opens the app's store page, in the store app when there is one, else in the browser.
     */
    public static void startGooglePlay(String packageName, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets the call work from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent is reused with only its data swapped, so it keeps the flag. If no
            // browser handles it either, the error is only printed.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }
}
