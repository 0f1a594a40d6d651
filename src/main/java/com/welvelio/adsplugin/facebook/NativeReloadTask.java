package com.welvelio.adsplugin.facebook;

/**
 * Posted after a native load error, to try the next native placement.
 */
class NativeReloadTask implements Runnable {
    final FbNativeListener listener;

    NativeReloadTask(FbNativeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.loadNativeFull();
    }
}
