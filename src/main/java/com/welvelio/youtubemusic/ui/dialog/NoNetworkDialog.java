/*
 * Shows a non-cancelable no-network dialog as a support DialogFragment. It is added through
 * showDialog, which stores the fragment manager and the caller's callbacks. On view creation
 * Butterknife binds the close and settings views and attaches their listeners, and a key listener
 * turns the back key into an onBack callback followed by dismissal. dismiss removes the fragment
 * through the stored manager and then reports onDismiss.
 */
package com.welvelio.youtubemusic.ui.dialog;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvelio.youtubemusic.R;

public class NoNetworkDialog extends DialogFragment {

    private FragmentManager fragmentManager;

    /**
     * Returns null if the dialog could not be constructed, or the dialog even if the add
     * transaction threw, because every exception is printed and swallowed.
     */
    public static NoNetworkDialog showDialog(FragmentManager manager, OnClickListener onClickListener) {
        NoNetworkDialog dialog = null;
        try {
            dialog = new NoNetworkDialog();
            dialog.fragmentManager = manager;
            dialog.setOnClickListener(onClickListener);
            // Committing with state loss lets this run after the host has saved its state, at the
            // cost of the add being lost on restore.
            manager.beginTransaction().add(dialog, "NoNetworkDialog").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    @Override
    public void dismiss() {
        try {
            // fragmentManager is set only by showDialog, so an instance created any other way
            // skips the explicit remove.
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismissAllowingStateLoss();
            if (onClickListener != null) {
                onClickListener.onDismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_guide_nonetwork, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the Butterknife binding here clears the bound view fields once the view
        // hierarchy is gone; the null check keeps a second call harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    Unbinder unbinder;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // With the dialog not cancelable, the back key reaches only the key listener below.
        setCancelable(false);
        // Colour 0 is fully transparent, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setWindowAnimations(R.style.dialg_top_anim);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Acting only on ACTION_UP means one back press triggers the handling once, not once
            // for the down event and once for the up event.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                try {
                    // onBack is guarded so that a failing callback still lets the dialog close.
                    if (onClickListener != null) {
                        onClickListener.onBack();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                dialog.dismiss();
                dismissAllowingStateLoss();
                onCancel(dialog);
                // Returning true consumes the back event so it goes no further.
                return true;
            } else {
                return false;
            }
        });
        mIvClose.setOnClickListener(new NoNetworkCloseClickListener(this));
        mTvToSet.setOnClickListener(new NoNetworkSettingClickListener(this));
    }


    @BindView(R.id.iv_close)
    ImageView mIvClose;

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks for the dialog's actions: onBack from the back key and onDismiss from dismiss.
     */
    public interface OnClickListener {
        void onLeftClick();
        void onRightClick();
        void onBack();
        void onDismiss();
    }

    @BindView(R.id.tv_to_set)
    TextView mTvToSet;
}
