/*
 * Handles the overlay permission dialog's buttons: each press is logged as an analytics event, and
 * only the right button asks the activity to request the permission; left and back log the same
 * cancel event.
 */
package com.welvelio.youtubemusic.base;

import com.welvelio.youtubemusic.ui.dialog.SimpleMusicDialog;
import com.welvelio.youtubemusic.util.AnalysisUtils;

class OverlayPermissionDialogListener implements
		SimpleMusicDialog.OnClickListener {
	final BaseActivity activity;

	OverlayPermissionDialogListener(BaseActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onLeftClick() {
		AnalysisUtils.logEvent("悬浮窗权限", "点击取消跳转授权");

	}

	@Override
	public void onRightClick() {
		AnalysisUtils.logEvent("悬浮窗权限", "点击同意跳转授权");

		activity.checkAndRequestSystemAlertRequest();

	}

	@Override
	public void onBack() {
		AnalysisUtils.logEvent("悬浮窗权限", "点击取消跳转授权");

	}

}
