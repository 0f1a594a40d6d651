package com.welvelio.youtubemusic.ui.activity;

import com.welvelio.youtubemusic.ui.dialog.PlayerMusicListDialog;

/**
 * Lets the player screen forget its queue dialog once the dialog is gone, so the list button can
 * open a new one.
 */
class MusicListCallback implements PlayerMusicListDialog.Callback {
    final PlayerActivity activity;

    MusicListCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.mPlayerMusicListDialog = null;
    }
}
