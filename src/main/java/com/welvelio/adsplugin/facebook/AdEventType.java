package com.welvelio.adsplugin.facebook;

/**
 * The kinds of ads, each with the code the load caps are keyed by.
 */
public enum AdEventType {
    ADMOB_BANNER(1),
    ADMOB_BANNER_NATIVE(2),
    ADMOB_FULL(4),
    FB_BANNER(5),
    FB_NATIVE(6),
    FB_FULL(7),
    FB_NATIVE_FULL(8),
    ADMOB_NATIVE(15),
    ADMOB_VIDEO(16),
    ADMOB_NATIVE_FULL(18),
    ADMOB_NATIVE_BANNER(19),
    FB_VIDEO(20);

    private final int code;

    AdEventType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
