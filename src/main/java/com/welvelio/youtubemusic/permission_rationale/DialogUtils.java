/*
 * Asks the user to grant permissions that were refused for good. A dialog lists them. Cancel
 * reports failure to the caller at once. The settings button opens the system permission screen
 * through AndPermission, and on return SettingCheckCallback checks again and reports the result.
 */
package com.welvelio.youtubemusic.permission_rationale;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.welvelio.youtubemusic.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.util.List;

public class DialogUtils {


    /**
     * 权限被拒绝后弹出提示框，点击设置时跳转到权限设置页面
     */
    public static void showAlwayDineSettingDialog(Context context, List<String> denied, CallBackSetting setting) {
        // Permission strings become readable names, which are joined one per line into the message
        // placeholder.
        List<String> permissionNames = Permission.transformText(context, denied);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, (dialog, which) -> setPermission(context, denied, setting))
                .setNegativeButton(R.string.cancel, (dialog, which) -> setting.callFail(denied))
                .show();
    }

    /*
    打开权限设置页面，返回后检查权限是否已授予
     */
    private static void setPermission(Context context, List<String> denied, CallBackSetting setting) {
        String[] permissions = denied.toArray(new String[denied.size()]);
        Setting settingService = AndPermission.with(context).runtime().setting();
        // The comeback action is set before start(), so it is in place when the user returns from
        // settings.
        settingService.onComeback(new SettingCheckCallback(permissions, context, setting));
        settingService.start();
    }

    /**
     * Outcome listener. callFail receives the permissions that are still denied, or the whole list
     * when the user presses cancel.
     */
    public interface CallBackSetting {
        void callSuccess(List<String> denied);

        void callFail(List<String> denied);

    }


}
