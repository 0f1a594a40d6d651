package com.welvelio.adsplugin.facebook;

/**
 * Posted after a native impression, to request a replacement.
 */
class NativeRefreshTask implements Runnable {
    final FbNativeListener listener;

    NativeRefreshTask(FbNativeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.loadNativeFull();
    }
}
