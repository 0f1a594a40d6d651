// Part of the stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no ad service is reached.
// A load answers on the main looper: an empty ad unit id fails with ERROR_CODE_INVALID_REQUEST, any other id
// gets a plain placeholder ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public final class Placeholder {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    /** Posts the answer to a load: onLoaded on success, else listener.onAdFailedToLoad. */
    public static void load(final String adUnitId, final AdListener listener, final Runnable onLoaded) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    }
                } else {
                    onLoaded.run();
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
