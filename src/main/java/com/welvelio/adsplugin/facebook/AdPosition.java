package com.welvelio.adsplugin.facebook;

/**
 * A banner size in dp, width by height. AdConfig.positions holds a list of them.
 */
public class AdPosition {
    public int width;
    public int height;
}
