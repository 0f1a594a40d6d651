/*
 * Runnable that, when run, asks its AdMobManager owner to request a banner.
 */
package com.welvelio.adsplugin.facebook;

class AdLoadTask implements Runnable {
    final AdMobManager owner;

    AdLoadTask(AdMobManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.requestBanner();
    }
}
