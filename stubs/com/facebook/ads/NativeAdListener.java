// Stand-in for com.facebook.ads.NativeAdListener (Facebook Audience Network SDK).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
