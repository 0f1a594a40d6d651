package com.welvelio.adsplugin.facebook.bean;

/**
 * What the config says a placement's ads are worth.
 */
public class AdStats {
    public double value;
}
