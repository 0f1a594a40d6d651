// Stand-in for com.facebook.ads.InterstitialAdListener (Facebook Audience Network SDK).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
