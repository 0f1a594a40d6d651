/*
 * Singleton for runtime permissions. checkPermission asks the platform about one permission for
 * the application context, and requestPermissiion runs an AndPermission request and maps its
 * outcome onto the four listener callbacks.
 */
package com.welvelio.youtubemusic.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.welvelio.youtubemusic.MusicApplication;
import com.yanzhenjie.permission.AndPermission;

/**
 * Runtime permission checks and requests; a request reports back through RequestPermissionListener.
 */
public class PermissionUtils {
    private static final PermissionUtils sInstance = new PermissionUtils();

    public static PermissionUtils getInstance() {
        return sInstance;
    }

    public boolean checkPermission(String permission) {
        // Uses the application context, so no Activity is needed; true only for
        // PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(MusicApplication.getInstance(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Granted gives requestConfirm, a denial requestCancel, a denial with "don't ask again"
     * requestCancelAgain, and a request that could not be made requestFailed.
     */
    public void requestPermissiion(Activity activity, String[] permissions, int requestCode,
                                   RequestPermissionListener listener) {
        try {
            AndPermission.with(activity).runtime().permission(permissions)
                    .onGranted(data -> listener.requestConfirm())
                    .onDenied(data -> {
                        // A denial where any permission was refused with "don't ask again" goes to
                        // requestCancelAgain, because asking again won't show the dialog and the
                        // caller can send the user to settings instead.
                        if (AndPermission.hasAlwaysDeniedPermission(activity, data)) {
                            listener.requestCancelAgain();
                        } else {
                            listener.requestCancel();
                        }
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or starting the request is reported as requestFailed.
            listener.requestFailed();
        }
    }

    public interface RequestPermissionListener {
        void requestConfirm();

        void requestCancel();

        void requestFailed();

        void requestCancelAgain();
    }
}
