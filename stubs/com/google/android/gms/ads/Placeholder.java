// Part of the stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no ad service is reached.
// A load answers on the main looper: an empty ad unit id fails with ERROR_CODE_INVALID_REQUEST, a device with
// no connected network fails with ERROR_CODE_NETWORK_ERROR, any other load gets a plain placeholder ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public final class Placeholder {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    /** The load error for the id on this device, or -1 when the load succeeds. */
    public static int error(Context context, String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return AdRequest.ERROR_CODE_INVALID_REQUEST;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? -1 : AdRequest.ERROR_CODE_NETWORK_ERROR;
    }

    /** Posts the answer to a load: onLoaded on success, else listener.onAdFailedToLoad. */
    public static void load(final Context context, final String adUnitId, final AdListener listener,
                            final Runnable onLoaded) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                int error = error(context, adUnitId);
                if (error == -1) {
                    onLoaded.run();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(error);
                }
            }
        });
    }

    /** Reports one impression once the view is on a window. */
    public static void impressionWhenShown(View view, final AdListener listener) {
        final Runnable impression = new Runnable() {
            @Override
            public void run() {
                listener.onAdImpression();
            }
        };
        if (view.isAttachedToWindow()) {
            MAIN.post(impression);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MAIN.post(impression);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A click on the view reports clicked and opened. */
    public static void clickable(View view, final AdListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
                listener.onAdOpened();
            }
        });
    }
}
