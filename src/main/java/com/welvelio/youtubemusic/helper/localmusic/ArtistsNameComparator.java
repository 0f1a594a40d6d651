package com.welvelio.youtubemusic.helper.localmusic;

import com.welvelio.youtubemusic.bean.LocalArtistsBean;

import java.util.Comparator;

/**
 * Artists by name: by index letter first, then by the name itself, ignoring case; ascending or
 * descending.
 */
public class ArtistsNameComparator implements Comparator<LocalArtistsBean> {
    private final boolean isAsc;

    public ArtistsNameComparator(boolean isAsc) {
        this.isAsc = isAsc;
    }

    @Override
    public int compare(LocalArtistsBean o1, LocalArtistsBean o2) {
        int result = MusicComparator.compareText(o1.artist_sort, o2.artist_sort);
        if (result == 0) {
            result = MusicComparator.compareText(o1.artist_name, o2.artist_name);
        }
        return isAsc ? result : -result;
    }
}
