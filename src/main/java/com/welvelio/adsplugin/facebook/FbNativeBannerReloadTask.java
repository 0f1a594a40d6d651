/*
 * Runnable posted after a native banner impression. Its run calls loadNativeBanner50 on the
 * listener's manager to request another ad.
 */
package com.welvelio.adsplugin.facebook;

class FbNativeBannerReloadTask implements Runnable {
    final FbNativeBannerListener listener;

    FbNativeBannerReloadTask(FbNativeBannerListener fbNativeBannerListener) {
        this.listener = fbNativeBannerListener;
    }

    @Override
    public void run() {
        this.listener.outer.loadNativeBanner50();
    }
}
