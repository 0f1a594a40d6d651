/*
 * Publisher that reads the player's current local-music queue on each subscribe, converts it to
 * song beans and hands it to the subscriber as a one-item stream, so each subscriber gets a fresh
 * snapshot; the fragment argument is not kept.
 */
package com.welvelio.youtubemusic.ui.fragment;

import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.bean.music.LocalMusicModel;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.newplayer.convert.LocalMusicConvert;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Emits the player's queue as songs for the now-playing group, an empty list when nothing is
 * queued.
 */
final class NowPlayingListMapper implements Publisher<List<LocalSongBean>> {
    NowPlayingListMapper(LocalPlaylistFragment fragment) {
    }

    @Override
    public void subscribe(Subscriber<? super List<LocalSongBean>> subscriber) {
        List<LocalMusicModel> queue = PlayerFeatureHelper.getInstance().getLocalMusicAll();
        List<LocalSongBean> songs = LocalMusicConvert.convert(queue, false);
        // A null conversion result becomes an empty list, because Flowable.just rejects a null
        // item.
        Flowable.just(songs == null ? new ArrayList<LocalSongBean>() : songs).subscribe(subscriber);
    }
}
