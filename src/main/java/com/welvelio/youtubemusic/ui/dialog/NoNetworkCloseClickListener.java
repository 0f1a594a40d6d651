package com.welvelio.youtubemusic.ui.dialog;

import android.view.View;

/**
 * The close button: reports the left choice, then closes the dialog.
 */
class NoNetworkCloseClickListener implements View.OnClickListener {
    final NoNetworkDialog dialog;

    NoNetworkCloseClickListener(NoNetworkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.onClickListener != null) {
            dialog.onClickListener.onLeftClick();
        }
        dialog.dismiss();
    }
}
