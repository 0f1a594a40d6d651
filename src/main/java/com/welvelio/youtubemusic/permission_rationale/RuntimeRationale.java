/*
 * Rationale for runtime permissions. It lists the requested permissions by readable name and lets
 * the user resume or cancel the pending AndPermission request.
 */
package com.welvelio.youtubemusic.permission_rationale;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.welvelio.youtubemusic.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        // transformText maps permission strings to display names, and joining them with newlines
        // puts each one on its own line of the message.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));

        // The dialog is not cancelable, so only resume (execute) or cancel ends the request.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.resume, (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel())
                .show();

    }
}
