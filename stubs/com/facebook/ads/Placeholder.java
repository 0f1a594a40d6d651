// Part of the stand-in for the Facebook Audience Network SDK (com.facebook.ads): no ad service is reached.
// A load answers on the main looper: an empty placement id fails with "No fill", a device with no
// connected network fails with "Network Error", any other load gets a plain placeholder ad.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

final class Placeholder {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final String HEADLINE = "Placeholder ad";
    static final String BODY = "A plain ad that stands in for the ad service.";
    static final String CALL_TO_ACTION = "Open";

    private Placeholder() {
    }

    /** Posts the answer to a load; onLoaded runs just before the listener hears of success. */
    static void load(final Context context, final Ad ad, final String placementId, final AdListener listener,
                     final Runnable onLoaded) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(ad, new AdError(1001, "No fill"));
                } else if (!online(context)) {
                    listener.onError(ad, new AdError(1000, "Network Error"));
                } else {
                    onLoaded.run();
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Reports one impression once the view is on a window, and a click from each clickable view. */
    static void track(final Ad ad, final View view, List<View> clickableViews, final AdListener listener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(ad);
            }
        };
        for (View clickable : clickableViews) {
            if (clickable != null) {
                clickable.setOnClickListener(click);
            }
        }
        if (view.isAttachedToWindow()) {
            MAIN.post(impression(ad, listener));
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MAIN.post(impression(ad, listener));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private static Runnable impression(final Ad ad, final AdListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(ad);
            }
        };
    }
}
