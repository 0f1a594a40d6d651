/*
 * Runnable posted after a native full-screen impression. Its run calls requestNativeFull on the
 * listener's AdMobManager.
 */
package com.welvelio.adsplugin.facebook;

class NativeFullRequestTask implements Runnable {
    final AdMobNativeFullListener listener;

    NativeFullRequestTask(AdMobNativeFullListener adMobNativeFullListener) {
        this.listener = adMobNativeFullListener;
    }

    @Override
    public void run() {
        this.listener.outer.requestNativeFull();
    }
}
