// Part of the stand-in for the Facebook Audience Network SDK (com.facebook.ads): what every ad object that
// loads by placement id shares.
package com.facebook.ads;

import android.content.Context;

abstract class LoadableAd implements Ad {
    private final Context context;
    private final String placementId;
    boolean loaded;

    LoadableAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    abstract AdListener listener();

    public void loadAd() {
        Placeholder.load(context, this, placementId, listener(), new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }
}
