// Stand-in for com.google.android.gms.ads.VideoController (Google Mobile Ads SDK): placeholder ads carry no video.
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
