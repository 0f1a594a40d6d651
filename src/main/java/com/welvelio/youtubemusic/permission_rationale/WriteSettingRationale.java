/*
 * Rationale dialog with a fixed message. The settings button continues the pending AndPermission
 * request and cancel aborts it.
 */
package com.welvelio.youtubemusic.permission_rationale;

import android.app.AlertDialog;
import android.content.Context;

import com.welvelio.youtubemusic.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

public class WriteSettingRationale implements Rationale<Void> {

    @Override
    public void showRationale(Context context, Void data, RequestExecutor executor) {
        // The dialog is not cancelable, so the request ends only through one of the two buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.message_writesetting_failed)
                .setPositiveButton(R.string.setting, (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel())
                .show();

    }

}
