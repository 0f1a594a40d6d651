package com.welvelio.adsplugin.facebook;

/**
 * Runnable posted after a native impression that asks the owner for the next native ad.
 */
class ReloadNativeAdTask implements Runnable {
    final NativeAdListener2 listener;

    ReloadNativeAdTask(NativeAdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.requestNative();
    }
}
