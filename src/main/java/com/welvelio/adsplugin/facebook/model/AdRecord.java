package com.welvelio.adsplugin.facebook.model;

/**
 * The rank the config gives a placement; a lower sortOrder is the better placement.
 */
public class AdRecord {
    public int sortOrder;
}
