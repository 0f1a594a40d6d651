/*
 * Binds the album-count and sort-label views of a LocalAlbumAdapter.SortHolder by resource id and
 * nulls them in unbind; as with the default holder's binding, a second unbind throws because
 * target is already cleared.
 */
package com.welvelio.youtubemusic.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

public class LocalAlbumAdapter$SortHolder_ViewBinding implements Unbinder {
  private LocalAlbumAdapter.SortHolder target;

  @UiThread
  public LocalAlbumAdapter$SortHolder_ViewBinding(LocalAlbumAdapter.SortHolder target, View source) {
    this.target = target;

    // The field tvAllAlbums is bound to the view with id tv_all_num, so a layout without that id
    // makes this lookup throw.
    target.tvAllAlbums = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllAlbums'", LatoTextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", LatoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAlbumAdapter.SortHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllAlbums = null;
    target.tvSort = null;
  }
}
