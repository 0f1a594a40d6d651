/*
 * Looks up the views of LocalSongsActivity inside a source view and stores them in its fields.
 * Clicks on the back image and the floating button go to the activity's click method. The
 * one-argument constructor uses the activity window's decor view as the source. target marks a
 * live binding: the constructor sets it and unbind clears it, so a second unbind throws
 * IllegalStateException.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.ISwipeRefreshLayout;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

public class LocalSongsActivity_ViewBinding implements Unbinder {
  private LocalSongsActivity target;

  /**
   * Kept, like floatBtView, so unbind can remove the listeners.
   */
  private View backViewView;

  private View floatBtView;

  @UiThread
  public LocalSongsActivity_ViewBinding(LocalSongsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalSongsActivity_ViewBinding(final LocalSongsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup ends in an exception quoting the field description when the id is
    // absent or the type differs.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", IRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", ISwipeRefreshLayout.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", LatoTextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mIvTitlelayout = Utils.findRequiredViewAsType(source, R.id.iv_titlelayout, "field 'mIvTitlelayout'", ImageView.class);
    // The description names both the field and the click method, so a failure points at both.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView' and method 'click'");
    target.mBackView = Utils.castView(view, R.id.back_view, "field 'mBackView'", ImageView.class);
    backViewView = view;
    // The debouncing listener drops repeat clicks until the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // click tells the back and floating buttons apart by id.
        target.click(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", LatoTextView.class);
    view = Utils.findRequiredView(source, R.id.float_bt, "field 'mFloatBt' and method 'click'");
    target.mFloatBt = Utils.castView(view, R.id.float_bt, "field 'mFloatBt'", FloatingActionButton.class);
    floatBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalSongsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later unbind fails the check above.
    this.target = null;

    // Once mRefreshLayout is null, LocalSongsActivity's setRefresh and its delayed runnable do
    // nothing.
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mRlNodata = null;
    target.mTvError = null;
    target.mLlError = null;
    target.mIvTitlelayout = null;
    target.mBackView = null;
    target.mTvTitle = null;
    target.mFloatBt = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    backViewView.setOnClickListener(null);
    backViewView = null;
    floatBtView.setOnClickListener(null);
    floatBtView = null;
  }
}
