/*
 * Posted by FbInterstitialListener after a non-preload load error, to try the next interstitial
 * placement.
 */
package com.welvelio.adsplugin.facebook;

class InterstitialRetryTask implements Runnable {
    final FbInterstitialListener listener;

    InterstitialRetryTask(FbInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.loadFull();
    }
}
