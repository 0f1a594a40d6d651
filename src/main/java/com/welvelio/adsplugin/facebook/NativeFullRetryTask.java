/*
 * Runnable posted after a failed native full-screen load while slots remain. Its run calls
 * requestNativeFull again.
 */
package com.welvelio.adsplugin.facebook;

class NativeFullRetryTask implements Runnable {
    final AdMobNativeFullListener listener;

    NativeFullRetryTask(AdMobNativeFullListener adMobNativeFullListener) {
        this.listener = adMobNativeFullListener;
    }

    @Override
    public void run() {
        this.listener.outer.requestNativeFull();
    }
}
