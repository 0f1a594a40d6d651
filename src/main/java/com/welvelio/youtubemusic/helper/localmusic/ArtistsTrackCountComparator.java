/*
 * Orders artists by number_of_tracks, with the direction fixed when the comparator is built.
 */
package com.welvelio.youtubemusic.helper.localmusic;

import com.welvelio.youtubemusic.bean.LocalArtistsBean;

import java.util.Comparator;

/**
 * Artists by their number of tracks, ascending or descending.
 */
public class ArtistsTrackCountComparator implements Comparator<LocalArtistsBean> {
    private final boolean isAsc;

    public ArtistsTrackCountComparator(boolean isAsc) {
        this.isAsc = isAsc;
    }

    @Override
    public int compare(LocalArtistsBean o1, LocalArtistsBean o2) {
        int result = Integer.compare(o1.number_of_tracks, o2.number_of_tracks);
        // Integer.compare yields only -1, 0 or 1, so negating it for descending order cannot
        // overflow.
        return isAsc ? result : -result;
    }
}
