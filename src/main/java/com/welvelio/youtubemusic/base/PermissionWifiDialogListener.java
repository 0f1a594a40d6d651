/*
 * Implements SimpleMusicDialog.OnClickListener so that only the right button acts, calling
 * applyPermissionAndWifi on the BaseActivity passed to the constructor; the left button and back
 * do nothing.
 */
package com.welvelio.youtubemusic.base;

import com.welvelio.youtubemusic.ui.dialog.SimpleMusicDialog;

class PermissionWifiDialogListener implements SimpleMusicDialog.OnClickListener {
    final BaseActivity activity;
    PermissionWifiDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        activity.applyPermissionAndWifi();
    }

    @Override
    public void onBack() {

    }
}
