package com.welvelio.adsplugin.facebook;

/**
 * Posted after a native banner error or impression, to request the next native banner.
 */
class RequestTask implements Runnable {
    final FbNativeSlotListener listener;

    RequestTask(FbNativeSlotListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.outer.loadNativeBanner();
    }
}
