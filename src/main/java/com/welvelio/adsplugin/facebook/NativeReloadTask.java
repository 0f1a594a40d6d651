package com.welvelio.adsplugin.facebook;

/**
 * Posted after a native full load error, to try the next native full placement.
 */
class NativeReloadTask implements Runnable {
    final FbNativeFullListener listener;

    NativeReloadTask(FbNativeFullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.loadNativeFull();
    }
}
