package com.welvelio.youtubemusic.module.cutter.bean;

import com.welvelio.youtubemusic.bean.LocalSongBean;

import java.util.List;

/**
 * One group of the ringtone screen: its title and its songs.
 */
public class RingtoneBean {
    private String title;
    private List<LocalSongBean> list;

    public RingtoneBean(String title, List<LocalSongBean> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<LocalSongBean> getList() {
        return list;
    }
}
