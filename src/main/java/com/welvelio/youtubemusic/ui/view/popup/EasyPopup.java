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
     * Vertical placement against the anchor, as given to showAtAnchorView.
     */
    private static final int VERTICAL_CENTER = 0;
    private static final int VERTICAL_ABOVE = 1;
    private static final int VERTICAL_BELOW = 2;
    private static final int VERTICAL_ALIGN_TOP = 3;
    private static final int VERTICAL_ALIGN_BOTTOM = 4;
    /**
     * Horizontal placement against the anchor.
     */
    private static final int HORIZONTAL_CENTER = 0;
    private static final int HORIZONTAL_LEFT = 1;
    private static final int HORIZONTAL_RIGHT = 2;
    private static final int HORIZONTAL_ALIGN_LEFT = 3;
    private static final int HORIZONTAL_ALIGN_RIGHT = 4;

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
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int x = 0;
        int y = 0;
        switch (vertGravity) {
            case VERTICAL_ABOVE:
                y = -height - anchor.getHeight();
                break;
            case VERTICAL_ALIGN_TOP:
                y = -anchor.getHeight();
                break;
            case VERTICAL_CENTER:
                y = -anchor.getHeight() / 2 - height / 2;
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y = -height;
                break;
            default:
                break;
        }
        switch (horizGravity) {
            case HORIZONTAL_LEFT:
                x = -width;
                break;
            case HORIZONTAL_RIGHT:
                x = anchor.getWidth();
                break;
            case HORIZONTAL_CENTER:
                x = anchor.getWidth() / 2 - width / 2;
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x = anchor.getWidth() - width;
                break;
            default:
                break;
        }
        mPopupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
