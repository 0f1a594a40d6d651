/*
 * Butterknife binding for PlayListEditDialog. The constructor looks up the title, edit field,
 * count label, cancel and ok buttons and container in the source view, stores them in the target's
 * fields and attaches debounced click listeners. The cancel and ok views are also kept here so
 * unbind can detach their listeners. unbind must run once after binding; it nulls every field it
 * set.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.LatoEditTextView;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

public class PlayListEditDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, which uses it to detect a second unbind.
   */
  private PlayListEditDialog target;

  /**
   * Held only so unbind can remove the click listener attached in the constructor.
   */
  private View cancelTxView;

  private View okTxView;

  @UiThread
  public PlayListEditDialog_ViewBinding(PlayListEditDialog target, View source) {
    this.target = target;

    // Butterknife's required lookups throw when the id is absent or the view has another type, so
    // a layout change fails here at bind time.
    target.mPlaylistTitleTx = Utils.findRequiredViewAsType(source, R.id.playlist_title_tx, "field 'mPlaylistTitleTx'", LatoTextView.class);
    target.mPlaylistEdit = Utils.findRequiredViewAsType(source, R.id.playlist_edit, "field 'mPlaylistEdit'", LatoEditTextView.class);
    target.mPlaylistEditCountTx = Utils.findRequiredViewAsType(source, R.id.playlist_edit_count_tx, "field 'mPlaylistEditCountTx'", LatoTextView.class);
    View view;
    // The view is looked up once and serves both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.cancel_tx, "field 'mCancelTx' and method 'onViewClicked'");
    target.mCancelTx = Utils.castView(view, R.id.cancel_tx, "field 'mCancelTx'", LatoTextView.class);
    cancelTxView = view;
    // Both buttons call the same onViewClicked, which receives the clicked view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tx, "field 'mOkTx' and method 'onViewClicked'");
    target.mOkTx = Utils.castView(view, R.id.ok_tx, "field 'mOkTx'", LatoTextView.class);
    okTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAddPlayListLl = Utils.findRequiredViewAsType(source, R.id.add_play_list_ll, "field 'mAddPlayListLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListEditDialog target = this.target;
    // A second call fails here instead of clearing fields that may belong to a later binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaylistTitleTx = null;
    target.mPlaylistEdit = null;
    target.mPlaylistEditCountTx = null;
    target.mCancelTx = null;
    target.mOkTx = null;
    target.mAddPlayListLl = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views stop
    // referencing the dialog.
    cancelTxView.setOnClickListener(null);
    cancelTxView = null;
    okTxView.setOnClickListener(null);
    okTxView = null;
  }
}
