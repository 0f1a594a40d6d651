/*
 * Receives the four outcome callbacks of the storage permission request that getSongs makes when
 * READ_EXTERNAL_STORAGE is not yet granted; it keeps the activity reference, and none of its
 * callbacks takes any action.
 */
package com.welvelio.youtubemusic.module.cutter.activity;

import com.welvelio.youtubemusic.util.PermissionUtils;

class GetSongsPermissionListener implements PermissionUtils.RequestPermissionListener {
    final MyRingtoneActivity activity;

    GetSongsPermissionListener(MyRingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestConfirm() {

    }

    @Override
    public void requestCancel() {

    }

    @Override
    public void requestFailed() {

    }

    @Override
    public void requestCancelAgain() {

    }
}
