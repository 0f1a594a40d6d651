/*
 * Posted by FbInterstitialListener when an interstitial is dismissed, to load a replacement
 * through the manager.
 */
package com.welvelio.adsplugin.facebook;

class InterstitialDismissTask implements Runnable {
    final FbInterstitialListener listener;

    InterstitialDismissTask(FbInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.loadFull();
    }
}
