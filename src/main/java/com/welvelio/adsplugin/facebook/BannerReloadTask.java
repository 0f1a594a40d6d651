package com.welvelio.adsplugin.facebook;

/**
 * Runs after a banner impression. It marks the slot unloaded, drops the ready count, then
 * requests a banner.
 */
class BannerReloadTask implements Runnable {
    final FbBannerListener listener;

    BannerReloadTask(FbBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.holder.loaded = false;
        listener.manager.bannerState.readyCount--;
        listener.manager.loadBanner();
    }
}
