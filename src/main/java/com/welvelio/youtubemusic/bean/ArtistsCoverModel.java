package com.welvelio.youtubemusic.bean;

/**
 * The cached cover image of an artist, the artist counterpart of AlbumCoverModel. Stored by
 * greenDAO with the artist name as key, so storing a cover again replaces the old one.
 */
public class ArtistsCoverModel {

    private String artistsName;
    private String coverImg;

    public ArtistsCoverModel() {
    }

    public ArtistsCoverModel(String artistsName, String coverImg) {
        this.artistsName = artistsName;
        this.coverImg = coverImg;
    }

    public String getArtistsName() {
        return artistsName;
    }

    public void setArtistsName(String artistsName) {
        this.artistsName = artistsName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
}
