// Stand-in for com.facebook.ads.Ad (Facebook Audience Network SDK): the common type of every ad object.
package com.facebook.ads;

public interface Ad {
}
