package com.welvelio.adsplugin.facebook;

class RetryNativeAdTask implements Runnable {
    final NativeAdListener2 listener;

    RetryNativeAdTask(NativeAdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.requestNative();
    }
}
