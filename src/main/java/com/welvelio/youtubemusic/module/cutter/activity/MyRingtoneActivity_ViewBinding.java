/*
 * Binds MyRingtoneActivity's layout views to its fields. The constructor looks up the title image,
 * the title text and the expandable list by id, and fails if any is missing or of the wrong type.
 * It then attaches a BackViewClickListener to the back view. The one-argument form searches the
 * window's decor view. unbind nulls the fields and removes the click listener. A second call
 * throws IllegalStateException, because target is already cleared.
 */
package com.welvelio.youtubemusic.module.cutter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

public class MyRingtoneActivity_ViewBinding implements Unbinder {
  private MyRingtoneActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View backView;

  @UiThread
  public MyRingtoneActivity_ViewBinding(MyRingtoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRingtoneActivity_ViewBinding(final MyRingtoneActivity target, View source) {
    this.target = target;

    View view;
    target.mIvTitlelayout = Utils.findRequiredViewAsType(source, R.id.iv_titlelayout, "field 'mIvTitlelayout'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", LatoTextView.class);
    target.mEl = Utils.findRequiredViewAsType(source, R.id.el, "field 'mEl'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'click'");
    backView = view;
    view.setOnClickListener(new BackViewClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRingtoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitlelayout = null;
    target.mTvTitle = null;
    target.mEl = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
