// Stand-in for com.facebook.ads.AdSettings (Facebook Audience Network SDK): test devices need nothing here, as
// every device gets the same placeholder ads.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
