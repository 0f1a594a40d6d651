package com.welvelio.youtubemusic.helper.localmusic;

import com.welvelio.youtubemusic.bean.LocalSongBean;

import java.util.Comparator;

/**
 * Songs by title: by index letter first (so Chinese titles sort by pinyin initial), then by the
 * title itself, ignoring case.
 */
public class MusicComparator implements Comparator<LocalSongBean> {

    @Override
    public int compare(LocalSongBean o1, LocalSongBean o2) {
        int result = compareText(o1.sort, o2.sort);
        return result != 0 ? result : compareText(o1.songName, o2.songName);
    }

    static int compareText(String s1, String s2) {
        return String.CASE_INSENSITIVE_ORDER.compare(s1 == null ? "" : s1, s2 == null ? "" : s2);
    }
}
