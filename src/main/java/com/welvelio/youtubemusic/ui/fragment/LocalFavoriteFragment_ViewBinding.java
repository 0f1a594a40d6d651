/*
 * Connects the fragment's seven view fields to the views of an inflated layout and later clears
 * them. The constructor looks each view up by id in source as a required view of the expected
 * type, so a missing id or wrong type fails binding rather than leaving a null field. unbind
 * releases the fragment and sets every one of those fields back to null.
 */
package com.welvelio.youtubemusic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.ISwipeRefreshLayout;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

public class LocalFavoriteFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as cleared.
     */
    private LocalFavoriteFragment target;

    @UiThread
    public LocalFavoriteFragment_ViewBinding(LocalFavoriteFragment target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", IRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", ISwipeRefreshLayout.class);
        target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
        target.mTvAgain = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'mTvAgain'", LatoTextView.class);
        target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", LatoTextView.class);
        target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalFavoriteFragment target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the fragment's view fields are null, which is why the fragment checks
        // mRefreshLayout and mRlNodata for null before using them.
        target.mRecycleView = null;
        target.mRefreshLayout = null;
        target.mImgBg = null;
        target.mTvAgain = null;
        target.mRlNodata = null;
        target.mTvError = null;
        target.mLlError = null;
    }
}
