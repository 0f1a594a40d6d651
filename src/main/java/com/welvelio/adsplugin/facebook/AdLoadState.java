package com.welvelio.adsplugin.facebook;

/**
 * Round state for one ad type: index is the slot being tried, and readyCount counts loaded ads not
 * yet shown. lastRequestTime is when the request in flight (loading) was sent, roundEndTime when the
 * round's last slot was requested, and roundCount counts the rounds in which every slot failed.
 */
public class AdLoadState {
    public int index;
    public int readyCount;
    public long roundEndTime;
    public long lastRequestTime;
    public boolean loading;
    public long roundCount;
}
