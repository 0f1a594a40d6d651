package com.welvelio.youtubemusic.ui.fragment;

import com.welvelio.youtubemusic.permission_rationale.DialogUtils;

import java.util.List;

/**
 * Back from the permission settings page: reloads the tab once the storage permissions are given.
 */
final class PermissionSettingsListener implements DialogUtils.CallBackSetting {
    private final Runnable reload;

    PermissionSettingsListener(Runnable reload) {
        this.reload = reload;
    }

    @Override
    public void callSuccess(List<String> denied) {
        reload.run();
    }

    @Override
    public void callFail(List<String> denied) {
    }
}
