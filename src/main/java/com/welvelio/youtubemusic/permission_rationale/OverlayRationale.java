/*
 * Explains a pending permission request before it goes on. The settings button continues the
 * AndPermission request through executor.execute(), and cancel aborts it through
 * executor.cancel().
 */
package com.welvelio.youtubemusic.permission_rationale;

import android.app.AlertDialog;
import android.content.Context;

import com.welvelio.youtubemusic.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

public class OverlayRationale implements Rationale<Void> {

    @Override
    public void showRationale(Context context, Void data, RequestExecutor executor) {
        // setCancelable(false) stops back-press from closing the dialog without either executor
        // call, so the request ends only through a button.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(context.getString(R.string.message_permission_rationale, context.getString(R.string.message_permission_overlay)))
                .setPositiveButton(R.string.setting, (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel())
                .show();

    }

}
