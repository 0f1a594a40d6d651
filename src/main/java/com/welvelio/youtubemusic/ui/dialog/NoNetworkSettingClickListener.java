package com.welvelio.youtubemusic.ui.dialog;

import android.view.View;

/**
 * The "to set" button: reports the right choice, then closes the dialog.
 */
class NoNetworkSettingClickListener implements View.OnClickListener {
    final NoNetworkDialog dialog;

    NoNetworkSettingClickListener(NoNetworkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.onClickListener != null) {
            dialog.onClickListener.onRightClick();
        }
        dialog.dismiss();
    }
}
