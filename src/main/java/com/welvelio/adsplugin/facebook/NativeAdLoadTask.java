package com.welvelio.adsplugin.facebook;

/**
 * Runnable that triggers the owner's banner request when it is run.
 */
class NativeAdLoadTask implements Runnable {
    final AdMobManager owner;

    NativeAdLoadTask(AdMobManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.requestBanner();
    }
}
