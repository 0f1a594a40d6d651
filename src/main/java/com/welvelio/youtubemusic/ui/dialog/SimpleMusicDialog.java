/*
 * Two-button prompt whose texts are resource ids kept in fields set by showDialog. It is added
 * through a transaction committed with state loss allowed, so showing it after the host saved its
 * state does not throw. onCreateView fills in the texts and wires the buttons, and onCreateDialog
 * sets the outside-touch rule and the back key. Each button and the back key dismiss first, then
 * call the listener if one is set. A touch outside, when allowed, closes it without calling the
 * listener.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelio.youtubemusic.R;

/**
 * Two-button prompt: a title, an optional message (0 = none), a left and a right button. Each
 * button and the back key dismiss it and report to the OnClickListener.
 */
public class SimpleMusicDialog extends DialogFragment {
    /**
     * Every instance is added under this same tag.
     */
    private static final String TAG = "SimpleMusicDialog";

    private OnClickListener mListener;
    /**
     * Title, left and right are passed to setText(int), so each must be a real string resource; an
     * id of 0 there throws when the view is built.
     */
    private int mTitle;
    private int mLeft;
    private int mRight;
    /**
     * Optional message resource; 0 hides the message view.
     */
    private int mMessage;
    private boolean mCanceledOnTouchOutside;

    public interface OnClickListener {
        void onLeftClick();

        void onRightClick();

        void onBack();
    }

    public static void showDialog(FragmentManager fragmentManager, OnClickListener listener, int title,
                                  int left, int right, int message, boolean canceledOnTouchOutside) {
        SimpleMusicDialog dialog = new SimpleMusicDialog();
        dialog.mListener = listener;
        dialog.mTitle = title;
        dialog.mLeft = left;
        dialog.mRight = right;
        dialog.mMessage = message;
        dialog.mCanceledOnTouchOutside = canceledOnTouchOutside;
        // Adds through a transaction rather than show, so the commit can allow state loss.
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_simple_music, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(mTitle);
        TextView message = view.findViewById(R.id.tv_dialog_message);
        if (mMessage != 0) {
            message.setText(mMessage);
        } else {
            message.setVisibility(View.GONE);
        }
        TextView left = view.findViewById(R.id.tv_dialog_left);
        left.setText(mLeft);
        // With a null listener, the button still closes the dialog.
        left.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) mListener.onLeftClick();
        });
        TextView right = view.findViewById(R.id.tv_dialog_right);
        right.setText(mRight);
        right.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) mListener.onRightClick();
        });
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // Only the key-up of BACK is handled, so one press calls onBack once. Returning true
            // consumes that event, so the dialog's own back handling does not cancel it a second
            // time.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss();
                if (mListener != null) mListener.onBack();
                return true;
            }
            // Every other key, including the BACK key-down, passes on to the dialog's normal
            // handling.
            return false;
        });
        return dialog;
    }
}
