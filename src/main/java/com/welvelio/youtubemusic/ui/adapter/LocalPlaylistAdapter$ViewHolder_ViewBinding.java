/*
 * Binds the six child views of a playlist row into a LocalPlaylistAdapter.ViewHolder by resource
 * id when constructed, and clears those references again in unbind. The constructor fills every
 * field before the holder is used, and unbind works only once, because a second call finds the
 * target already nulled and throws.
 */
package com.welvelio.youtubemusic.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;

public class LocalPlaylistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalPlaylistAdapter.ViewHolder target;

  @UiThread
  public LocalPlaylistAdapter$ViewHolder_ViewBinding(LocalPlaylistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each quoted field name is given to Butter Knife for the error it raises when the id is
    // absent from the row layout or the view has another type.
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", ConstraintLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mIvCorner = Utils.findRequiredViewAsType(source, R.id.iv_corner, "field 'mIvCorner'", ImageView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPlaylistAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call throws instead
    // of touching the holder again.
    this.target = null;

    target.mCl = null;
    target.mIvCover = null;
    target.mTvName = null;
    target.mTvCount = null;
    target.mIvCorner = null;
    target.mTvDelete = null;
  }
}
