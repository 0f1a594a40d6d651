/*
 * Top-right popup menu for local music with scan and sort rows. Each choice closes the menu and
 * broadcasts a ResultEvent on RxBus rather than calling a receiver directly. The Builder supplies
 * the FragmentManager, and showDialog adds the fragment and notifies PlayerFeatureHelper.
 * onViewCreated binds the rows with ButterKnife, shapes the window and installs the back-key
 * handler. onDestroyView releases that binding, and dismiss removes the fragment through the same
 * manager.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.music.PlayMusicModel;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.TCommonUtils;

/**
 * 本地音乐的更多菜单（扫描、排序）
 */

public class LocalMenuDialog extends DialogFragment {


    /**
     * Supplied by the Builder; showDialog adds this fragment through it and dismiss removes it.
     */
    private FragmentManager fragmentManager;

    /**
     * Assigned in onViewCreated and released in onDestroyView; each bind must pair with exactly
     * one unbind.
     */
    Unbinder unbinder;
    private static final String TAG = LocalMenuDialog.class.getSimpleName();

    /**
     * The only shown way to pass a FragmentManager in, since the instance field has no setter.
     */
    public static class Builder {
        private FragmentManager fragmentManager;

        public Builder(FragmentManager manager) {
            this.fragmentManager = manager;
        }


        public LocalMenuDialog build() {
            return LocalMenuDialog.getMusicMenuDialog(this);
        }
    }

    private static LocalMenuDialog getMusicMenuDialog(Builder builder) {
        LocalMenuDialog dialog = new LocalMenuDialog();
        dialog.fragmentManager = builder.fragmentManager;
        return dialog;
    }


    /**
     * 删除监听器
     */
    public interface DeleteListener {
        void onDelete(PlayMusicModel model);
    }

    /**
     * 删除监听器
     */
    public interface AdminDeleteListener {
        void onDelete(PlayMusicModel model);
    }

    private void setListener() {
        getDialog().setOnKeyListener(onKeyListener);


    }


    /**
     * Closes the menu when the back key is released and consumes that event; key-down and other
     * keys return false for default handling.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {

                if (event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    return true;
                }
            }

            return false;
        }


    };

    private void initUI() {

    }

    /**
     * Pins the window to the top-right corner with a wrap-content size and a transparent
     * background. The padding values are raw pixels on the decor view, leaving a gap from the top
     * and right edges.
     */
    private void setupDialog() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        Window w = getDialog().getWindow();
        w.getDecorView().setPadding(0, 16, 22, 0);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(params);
        getDialog().setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }


    @Override
    public void dismiss() {
        try {
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Dismisses first so the menu is gone before subscribers react. The scan row posts the scan
     * event and the sort row posts the sort event.
     */
    @OnClick({R.id.ll_scan, R.id.ll_sort})
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.ll_scan:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SCAN_LOCALMUSIC));
                break;
            case R.id.ll_sort:
                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_SORT_LOCALMUSIC));
                break;
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // When the base class yields no dialog, dialog mode is switched off so the fragment is not
        // handled as a dialog.
        if (dialog == null) {
            super.setShowsDialog(false);
        }
        return dialog;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.dialog_menu_local, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws, so this relies on the single bind in onViewCreated.
        unbinder.unbind();

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setupDialog();
        setListener();
        initUI();
        LogUtil.e(TAG, TCommonUtils.getUniquePsuedoID());
    }

    public void showDialog() {
        try {
            // Adds the fragment under the tag "localMenu", allowing state loss, then passes 1003
            // to changePlayerPosition. Any exception is printed and the menu may stay unshown.
            fragmentManager.beginTransaction().add(this, "localMenu").commitAllowingStateLoss();
            PlayerFeatureHelper.getInstance().changePlayerPosition(1003);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
