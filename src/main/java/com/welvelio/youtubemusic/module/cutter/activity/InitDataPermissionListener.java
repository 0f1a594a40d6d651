/*
 * Receives the four outcome callbacks of the storage permission request that initData makes when
 * READ_EXTERNAL_STORAGE is missing; it keeps the activity reference, and none of its callbacks
 * takes any action.
 */
package com.welvelio.youtubemusic.module.cutter.activity;

import com.welvelio.youtubemusic.util.PermissionUtils;

class InitDataPermissionListener implements PermissionUtils.RequestPermissionListener {
    final MyRingtoneActivity activity;

    InitDataPermissionListener(MyRingtoneActivity activity) {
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
