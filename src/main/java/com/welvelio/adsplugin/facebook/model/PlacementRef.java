package com.welvelio.adsplugin.facebook.model;

/**
 * One placement of a manager's list: its ad id, and whether an ad for it is loaded and unused.
 */
public class PlacementRef {
    public String id;
    public boolean ready;
}
