package com.welvelio.adsplugin.ads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.welvelio.adsplugin.facebook.AdManager;
import com.welvelio.adsplugin.facebook.FacebookAdManager;
import com.welvelio.adsplugin.facebook.listener.Showable;

/**
 * A short loading screen shown around full-screen ads. Once up, it shows the interstitial waiting
 * for it, then closes itself.
 */
public class LoadingActivity extends Activity {
    private static final long SHOW_DELAY_MS = 500;
    private static final long CLOSE_DELAY_MS = 2000;
    private static LoadingActivity current;
    private final Handler handler = new Handler();

    private final Runnable showPending = new Runnable() {
        @Override
        public void run() {
            FacebookAdManager manager = AdManager.getInstance(LoadingActivity.this).facebookAdManager;
            Showable callback = manager.getCallback();
            if (callback != null) {
                manager.setCallback(null);
                callback.show();
            }
        }
    };

    private final Runnable close = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /**
     * Opens the loading screen, for instance after a click on an ad.
     */
    public static void showClickLoading(Context context) {
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isShowing(Context context) {
        return current != null;
    }

    /**
     * Keeps a loading screen that is up open for a while longer; false when none is up.
     */
    public static boolean showLoadingOverlay(Context context) {
        if (current == null) {
            return false;
        }
        current.handler.removeCallbacks(current.close);
        current.handler.postDelayed(current.close, CLOSE_DELAY_MS);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
        handler.postDelayed(showPending, SHOW_DELAY_MS);
        handler.postDelayed(close, CLOSE_DELAY_MS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        current = null;
        handler.removeCallbacks(showPending);
        handler.removeCallbacks(close);
    }
}
