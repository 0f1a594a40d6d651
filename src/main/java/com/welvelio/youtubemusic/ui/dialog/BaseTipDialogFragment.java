package com.welvelio.youtubemusic.ui.dialog;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;

/**
 * Base of the centred tip dialogs: the window fills the screen, so the background a subclass sets
 * dims everything around its content.
 */
public abstract class BaseTipDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
