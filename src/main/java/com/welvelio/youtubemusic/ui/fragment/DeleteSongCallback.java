/*
 * Listener for the favourite-removal prompt. Left and back do nothing. Right deletes the song
 * through the fragment's GreenDAOHelper and, only when the helper reports true, posts the removal
 * event carrying the song id.
 */
package com.welvelio.youtubemusic.ui.fragment;

import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.dialog.SimpleMusicDialog;
import com.welvelio.youtubemusic.util.RxUtil;

/**
 * Confirmation of a favourite's removal: the right button deletes the song from the favourites
 * and posts event 3021, which reloads the list.
 */
class DeleteSongCallback implements SimpleMusicDialog.OnClickListener {
    /**
     * mGreenDAOHelper is read at click time, so the fragment must already be injected when the
     * right button is pressed.
     */
    final LocalFavoriteFragment fragment;

    final Long songId;

    DeleteSongCallback(LocalFavoriteFragment fragment, Long songId) {
        this.fragment = fragment;
        this.songId = songId;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        // The delete starts only on subscribe and runs on the schedulers RxUtil's transformer
        // picks.
        fragment.mGreenDAOHelper.deleteLocalFavorite(songId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(success -> {
                    // A false result posts nothing, and the list stays as it was.
                    if (success) {
                        RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_DEL_FAVORITE_LOCAL_SONG, songId));
                    }
                });
    }

    @Override
    public void onBack() {

    }
}
