/*
 * Binds the no-network dialog's close icon and "to set" text to its fields from the dialog's root
 * view, and sets both fields back to null on unbind. Construct it once the view exists, and call
 * unbind once, because a second call throws.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;

public class NoNetworkDialog_ViewBinding implements Unbinder {
  private NoNetworkDialog target;

  @UiThread
  public NoNetworkDialog_ViewBinding(NoNetworkDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view has another type; the quoted text
    // names the field in that error.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvToSet = Utils.findRequiredViewAsType(source, R.id.tv_to_set, "field 'mTvToSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoNetworkDialog target = this.target;
    // Clearing target before the fields makes any later unbind fail here instead of quietly
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvToSet = null;
  }
}
