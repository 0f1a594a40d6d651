package com.welvelio.adsplugin.facebook;

class AdConstants {
    /**
     * Comma-separated ids of the devices that get test ads; none.
     */
    static final String TEST_DEVICES = "";
}
