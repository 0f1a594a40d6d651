/*
 * Shows a non-cancelable, title-less, transparent loading dialog as a fragment and lets the caller
 * react to the back key. showDialog builds the instance, stores the FragmentManager and adds the
 * fragment by tag. dismiss later removes it through that same manager before the normal
 * DialogFragment dismissal.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.ProgressWheel;

/**
 * 加载中对话框
 */

public class LoadingDialog extends DialogFragment {
    private static final String TAG = "LoadingDialog";
    private ProgressWheel loading;
    /**
     * Called when the back key is released; may be null, in which case the back press only reaches
     * onCancel.
     */
    public LoadingDialog.OnBackClickListener onBackClickListener;
    /**
     * Set by showDialog and used by dismiss; stays null for instances made any other way.
     */
    private FragmentManager fragmentManager;
    ObjectAnimator objectAnimator;

    /**
     * Adds the fragment without a container, so it shows as a dialog. commitAllowingStateLoss lets
     * this run after the host has saved state. Any exception is printed and the instance is still
     * returned, possibly unshown.
     */
    public static LoadingDialog showDialog(FragmentManager fragmentManager, OnBackClickListener onBackClickListener) {
        LoadingDialog loadingDialog=null;
        try {
            loadingDialog = new LoadingDialog();
            loadingDialog.fragmentManager = fragmentManager;
            loadingDialog.setOnBackClickListener(onBackClickListener);
            fragmentManager.beginTransaction().add(loadingDialog, TAG).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loadingDialog;
    }

    @Override
    public void dismiss() {
        try {
            // Removes the fragment explicitly before super.dismiss(); exceptions from either step
            // are printed, not thrown.
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the dialog gets its content, which is why this happens here rather than
        // in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dim amount of zero leaves the content behind the dialog undarkened.
        lp.dimAmount = 0; // 去掉遮罩层
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loading = view.findViewById(R.id.loading);

        // Touching outside does not close the dialog, so the back key is handled only by the
        // listener below.
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        //监听返回
        getDialog().setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> {
            // Acts only on key release and consumes it; key-down falls through as false. Listener
            // exceptions are swallowed, then onCancel runs, and nothing here dismisses the dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    try {
                        if (onBackClickListener != null)
                            onBackClickListener.onClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onCancel(dialog);
                    return true;
                }
            }

            return false;
        });
    }

    public interface OnBackClickListener {
        void onClick();
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }
}
