/*
 * Runs when the user comes back from the permission settings screen. It checks each permission
 * again and tells the caller whether all of them are now granted.
 */
package com.welvelio.youtubemusic.permission_rationale;

import android.content.Context;

import com.welvelio.youtubemusic.util.Check;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class SettingCheckCallback implements Setting.Action {

    final String[] permissions;
    final Context context;
    final DialogUtils.CallBackSetting setting;

    SettingCheckCallback(String[] permissions, Context context, DialogUtils.CallBackSetting setting) {
        this.permissions = permissions;
        this.context = context;
        this.setting = setting;
    }

    @Override
    public void onAction() {
        List<String> deniedPermission = new ArrayList<>();
        for (String permission : permissions) {
            // Each permission is checked on its own, so the failure callback gets exactly the ones
            // still missing.
            if (!AndPermission.hasPermissions(context, permission))
                deniedPermission.add(permission);
        }
        // Success passes the full original list. For example, two permissions requested and both
        // now granted gives callSuccess with both.
        if (Check.isEmpty(deniedPermission)) {
            setting.callSuccess(Arrays.asList(permissions));
        } else {
            setting.callFail(deniedPermission);
        }
    }
}
