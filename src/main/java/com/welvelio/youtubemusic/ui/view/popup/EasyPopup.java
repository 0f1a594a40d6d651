package com.welvelio.youtubemusic.ui.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout and shown against an anchor view. The sort menus of the album
 * and artist grids use it.
 */
public class EasyPopup {
    /**
     * Placements given to showAtAnchorView: the popup's top on the anchor's top, its centre over
     * the anchor's centre.
     */
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int HORIZONTAL_CENTER = 0;

    private PopupWindow mPopupWindow;
    private View mContentView;
    private OnViewListener mOnViewListener;
    private boolean mFocusAndOutsideEnable;

    /**
     * Hands the inflated content to its owner so it can wire the views.
     */
    public interface OnViewListener {
        void initPopViews(View contentView, EasyPopup popup);
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener onViewListener) {
        mOnViewListener = onViewListener;
        return this;
    }

    /**
     * True lets the popup take focus and close on a touch outside it or on back.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup apply() {
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mOnViewListener != null) {
            mOnViewListener.initPopViews(mContentView, this);
        }
        return this;
    }

    /**
     * Shows the popup placed against the anchor by the VERTICAL_* and HORIZONTAL_* values.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = horizGravity == HORIZONTAL_CENTER ? anchor.getWidth() / 2 - mContentView.getMeasuredWidth() / 2 : 0;
        int y = vertGravity == VERTICAL_ALIGN_TOP ? -anchor.getHeight() : 0;
        mPopupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
