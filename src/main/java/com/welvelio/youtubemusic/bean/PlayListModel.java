package com.welvelio.youtubemusic.bean;

/**
 * A user's playlist, stored by greenDAO. id is the autoincrement row key; the songs are
 * LocalMusicModel rows carrying this id as their playlistId.
 */
public class PlayListModel {

    private Long id;
    private String name;
    private String cover;

    public PlayListModel(Long id, String name, String cover) {
        this.id = id;
        this.name = name;
        this.cover = cover;
    }

    public PlayListModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
