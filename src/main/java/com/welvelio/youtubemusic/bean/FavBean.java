/*
 * Plain mutable record holding a video id, a title, an image URL with pixel width and height, a
 * description, a duration string, an int flag named isFav and an artists string. Unlike the other
 * beans in this package it does not implement Parcelable. The full constructor and the setters are
 * the only ways to fill its fields.
 */
package com.welvelio.youtubemusic.bean;

public class FavBean {

    private String videoid;
    private String title;
    private String imgUrl;
    private String desc;
    /**
     * Width and height default to 0 when the no-argument constructor is used.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * Duration is kept as text, so no parsing or unit is applied here.
     */
    private String duration;
    /**
     * Stored as an int, not a boolean. The class gives no meaning to particular values, so any int
     * from the constructor or setIsFav is kept as given.
     */
    private int isFav;
    private String artists;

    public String getArtists() {
        return artists;
    }

    public String getDesc() {
        return desc;
    }

    public String getDuration() {
        return duration;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getIsFav() {
        return isFav;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setArtists(String artists) {
        this.artists = artists;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public FavBean(String videoid, String title, String imgUrl, String desc, int imgWidth, int imgHeight, String duration, int isFav, String artists) {
        this.videoid = videoid;
        this.title = title;
        this.imgUrl = imgUrl;
        this.desc = desc;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.duration = duration;
        this.isFav = isFav;
        this.artists = artists;
    }

    public FavBean() {
    }
}
