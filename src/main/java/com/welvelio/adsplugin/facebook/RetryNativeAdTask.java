/*
 * Posted after a failed native load advanced nativeState.index; running it makes the owner request
 * again.
 */
package com.welvelio.adsplugin.facebook;

class RetryNativeAdTask implements Runnable {
    final AdMobNativeListener listener;

    RetryNativeAdTask(AdMobNativeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.requestNative();
    }
}
