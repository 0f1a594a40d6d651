/*
 * Holds one recently watched entry in nine mutable fields. They are filled either all at once
 * through the full constructor or one by one through setters after the no-arg constructor. No
 * field is checked or defaulted, so strings stay null and ints stay zero until assigned.
 */
package com.welvelio.youtubemusic.bean;

public class RecentlyWatchBean {
    public RecentlyWatchBean() {
    }

    /**
     * Arguments are stored exactly as given, with no null or range checks; desc, imgUrl, duration
     * and artists are all Strings, so passing two of them in swapped order still compiles.
     */
    public RecentlyWatchBean(String videoid, String title, String desc, String imgUrl, int imgWidth, int imgHeight, String duration, int isFav, String artists) {
        this.videoid = videoid;
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.duration = duration;
        this.isFav = isFav;
        this.artists = artists;
    }

    private String videoid;
    private String title;
    private String desc;
    private String imgUrl;
    /**
     * Width and height are plain ints with no check against zero or negative values.
     */
    private int imgWidth;
    private int imgHeight;
    private String duration;
    /**
     * Kept as an int rather than a boolean, and no code limits which values it may hold, so every
     * reader and writer must agree on the encoding.
     */
    private int isFav;
    private String artists;

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public String getArtists() {
        return artists;
    }

    public void setArtists(String artists) {
        this.artists = artists;
    }
}
