/*
 * Looks up each view of the search screen inside a source view and stores it in the activity's
 * fields, keeping the two clickable views aside. The one-argument constructor uses the activity
 * window's decor view as the source. target marks a live binding: the constructor sets it and
 * unbind clears it, so unbind succeeds once and a second call throws IllegalStateException.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

/**
 * Binds the views of LocalSearchMusicActivity and routes clicks on the delete image and the cancel
 * text to its onClick method. Unbind undoes each of these steps.
 */
public class LocalSearchMusicActivity_ViewBinding implements Unbinder {
  private LocalSearchMusicActivity target;

  /**
   * Kept, like searchCancelTxView, so unbind can remove the listener without a new lookup.
   */
  private View searchDeleteImgView;

  private View searchCancelTxView;

  @UiThread
  public LocalSearchMusicActivity_ViewBinding(LocalSearchMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalSearchMusicActivity_ViewBinding(final LocalSearchMusicActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type ends in an exception whose message uses the given
    // field description.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    // Lookup and cast are split because the raw view is also stored and given a click listener.
    view = Utils.findRequiredView(source, R.id.search_delete_img, "field 'mSearchDeleteImg'");
    target.mSearchDeleteImg = Utils.castView(view, R.id.search_delete_img, "field 'mSearchDeleteImg'", ImageView.class);
    searchDeleteImgView = view;
    // The debouncing listener ignores further clicks until the next main-thread pass, so a double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick, which tells the views apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel_tx, "field 'mSearchCancelTx'");
    target.mSearchCancelTx = Utils.castView(view, R.id.search_cancel_tx, "field 'mSearchCancelTx'", LatoTextView.class);
    searchCancelTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSearchHistoryTitleShadowView = Utils.findRequiredView(source, R.id.search_history_title_shadow_view, "field 'mSearchHistoryTitleShadowView'");
    target.mIvTitlelayout = Utils.findRequiredViewAsType(source, R.id.iv_titlelayout, "field 'mIvTitlelayout'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalSearchMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later unbind call fails the check above.
    this.target = null;

    target.mSearchEdit = null;
    target.mSearchDeleteImg = null;
    target.mSearchCancelTx = null;
    target.mRecycleview = null;
    target.mSearchHistoryTitleShadowView = null;
    target.mIvTitlelayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    searchDeleteImgView.setOnClickListener(null);
    searchDeleteImgView = null;
    searchCancelTxView.setOnClickListener(null);
    searchCancelTxView = null;
  }
}
