package com.welvelio.adsplugin.facebook;

/**
 * An int pair. AdConfig.positions holds a list of them.
 */
public class AdPosition {
    public int first;
    public int second;
}
