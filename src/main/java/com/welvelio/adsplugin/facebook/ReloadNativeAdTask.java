/*
 * Posted after a native impression; running it makes the listener's owner request another native
 * ad.
 */
package com.welvelio.adsplugin.facebook;

class ReloadNativeAdTask implements Runnable {
    final AdMobNativeListener listener;

    ReloadNativeAdTask(AdMobNativeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.requestNative();
    }
}
