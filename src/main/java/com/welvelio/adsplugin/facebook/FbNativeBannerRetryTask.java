/*
 * Runnable posted after a failed native banner load while slots remain. Its run calls
 * loadNativeBanner50 to try the next one.
 */
package com.welvelio.adsplugin.facebook;

class FbNativeBannerRetryTask implements Runnable {
    final FbNativeBannerListener listener;

    FbNativeBannerRetryTask(FbNativeBannerListener fbNativeBannerListener) {
        this.listener = fbNativeBannerListener;
    }

    @Override
    public void run() {
        this.listener.outer.loadNativeBanner50();
    }
}
