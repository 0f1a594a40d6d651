package com.welvelio.adsplugin.facebook;

/**
 * Posted after a native full impression, to request a replacement.
 */
class NativeRefreshTask implements Runnable {
    final FbNativeFullListener listener;

    NativeRefreshTask(FbNativeFullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.loadNativeFull();
    }
}
