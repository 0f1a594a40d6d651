/*
 * Posted by FbBannerListener after a failed banner load to request the next banner.
 */
package com.welvelio.adsplugin.facebook;

class BannerLoadTask implements Runnable {
    final FbBannerListener listener;

    BannerLoadTask(FbBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.loadBanner();
    }
}
