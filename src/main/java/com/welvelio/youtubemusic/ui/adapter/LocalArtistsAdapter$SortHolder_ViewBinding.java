/*
 * Connects a LocalArtistsAdapter.SortHolder to its header row layout. The constructor resolves the
 * count and sort-label text views by id and assigns them to the holder, and unbind nulls them
 * again. The target reference also marks whether the binding is live, so calling unbind twice
 * throws.
 */
package com.welvelio.youtubemusic.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

public class LocalArtistsAdapter$SortHolder_ViewBinding implements Unbinder {
  private LocalArtistsAdapter.SortHolder target;

  @UiThread
  public LocalArtistsAdapter$SortHolder_ViewBinding(LocalArtistsAdapter.SortHolder target,
      View source) {
    this.target = target;

    // The view with id tv_all_num backs the field named tvAllArtists, so the layout id and the
    // holder field must stay matched.
    target.tvAllArtists = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllArtists'", LatoTextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", LatoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalArtistsAdapter.SortHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllArtists = null;
    target.tvSort = null;
  }
}
