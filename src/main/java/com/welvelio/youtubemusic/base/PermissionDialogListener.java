/*
 * Handles the phone permission dialog: the right button calls applyPermissionAndWifi on the owning
 * activity, while left and back do nothing.
 */
package com.welvelio.youtubemusic.base;

import com.welvelio.youtubemusic.ui.dialog.SimpleMusicDialog;

//手机权限申请弹窗按钮点击监听
class PermissionDialogListener implements SimpleMusicDialog.OnClickListener {
    final BaseActivity activity;

    PermissionDialogListener(BaseActivity activity) {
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
