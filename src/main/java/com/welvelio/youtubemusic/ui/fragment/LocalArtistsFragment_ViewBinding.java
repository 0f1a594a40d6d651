/*
 * Looks up LocalArtistsFragment's seven bound views under a root view at construction and writes
 * them into the fragment's fields. unbind nulls those fields, which is why the fragment's
 * setRefresh, showError, showLoading and result handlers check views for null after the view is
 * gone.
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

public class LocalArtistsFragment_ViewBinding implements Unbinder {
  private LocalArtistsFragment target;

  @UiThread
  public LocalArtistsFragment_ViewBinding(LocalArtistsFragment target, View source) {
    this.target = target;

    // Each id and type must match the layout the fragment inflates; a missing or mistyped view
    // throws here at construction, naming the field.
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
    LocalArtistsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the exception above instead of nulling
    // the fields twice.
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mImgBg = null;
    target.mTvAgain = null;
    target.mRlNodata = null;
    target.mTvError = null;
    target.mLlError = null;
  }
}
