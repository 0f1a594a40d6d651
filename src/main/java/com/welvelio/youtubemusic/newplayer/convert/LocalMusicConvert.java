/*
 * Copies local-song data between the LocalSongBean and LocalMusicModel types in both directions,
 * one item at a time or for a whole list. The list versions call the single-item versions for each
 * element and drop null elements. Null or empty input gives null, not an empty list.
 */
package com.welvelio.youtubemusic.newplayer.convert;

import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicConvert {

    private static final String TAG = "LocalMusicConvert";

    /**
     * An empty or null input returns null rather than an empty list, so callers must check for
     * null. Otherwise the result is a new list.
     */
    public static List<LocalMusicModel> convert(List<LocalSongBean> list){
        if (list == null || list.size() == 0){
            return null;
        }
        List<LocalMusicModel> temp = new ArrayList<>();
        for (int i = 0 ; i < list.size(); i++){
            LocalMusicModel info = convert(list.get(i));
            // Null elements are skipped, so the result can be shorter than the input; for example,
            // [a, null, b] gives two models.
            if (info != null){
                temp.add(info);
            }
        }
        return temp;
    }

    /**
     * The boolean parameter is what tells this overload apart from the one above. Both take a List
     * and erase to the same signature, so they could not differ by element type alone.
     */
    public static List<LocalSongBean> convert(List<LocalMusicModel> list, boolean format){
        if (list == null || list.size() == 0){
            return null;
        }
        List<LocalSongBean> temp = new ArrayList<>();
        for (int i = 0 ; i < list.size(); i++){
            LocalSongBean info = convert(list.get(i));
            if (info != null){
                temp.add(info);
            }
        }
        return temp;
    }

    /**
     * Builds a new model by copying each field one by one. Any field added to either type must be
     * copied here and in the reverse method.
     */
    public static LocalMusicModel convert(LocalSongBean beanInfo){
        if (beanInfo == null){
            return null;
        }
        LocalMusicModel musicInfo = new LocalMusicModel();
        musicInfo.setAlbumData(beanInfo.getAlbumData());
        musicInfo.setAlbumId(beanInfo.getAlbumId());
        musicInfo.setAlbumName(beanInfo.getAlbumName());
        musicInfo.setArtistId(beanInfo.getArtistId());
        musicInfo.setArtistName(beanInfo.getArtistName());
        musicInfo.setData(beanInfo.getData());
        musicInfo.setDuration(beanInfo.getDuration());
        musicInfo.setFolder(beanInfo.getFolder());
        musicInfo.setLrc(beanInfo.getLrc());
        musicInfo.setIslocal(beanInfo.islocal());
        musicInfo.setSongId(beanInfo.getSongId());
        musicInfo.setSongName(beanInfo.getSongName());
        musicInfo.setSize(beanInfo.getSize());
        return musicInfo;
    }

    /**
     * The reverse of the copy above, with the same set of fields.
     */
    public static LocalSongBean convert(LocalMusicModel musicInfo){
        if (musicInfo == null){
            return null;
        }
        LocalSongBean beanInfo = new LocalSongBean();
        beanInfo.setAlbumData(musicInfo.getAlbumData());
        beanInfo.setAlbumId(musicInfo.getAlbumId());
        beanInfo.setAlbumName(musicInfo.getAlbumName());
        beanInfo.setArtistId(musicInfo.getArtistId());
        beanInfo.setArtistName(musicInfo.getArtistName());
        beanInfo.setData(musicInfo.getData());
        beanInfo.setDuration(musicInfo.getDuration());
        beanInfo.setFolder(musicInfo.getFolder());
        beanInfo.setLrc(musicInfo.getLrc());
        beanInfo.setIslocal(musicInfo.islocal());
        beanInfo.setSongId(musicInfo.getSongId());
        beanInfo.setSongName(musicInfo.getSongName());
        beanInfo.setSize(musicInfo.getSize());
        return beanInfo;
    }

}
