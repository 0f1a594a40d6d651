/*
 * Wires the local menu's scan and sort rows to LocalMenuDialog.onClick, and unbind undoes that
 * wiring.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;

public class LocalMenuDialog_ViewBinding implements Unbinder {
  private LocalMenuDialog target;

  private View llScanView;
  private View llSortView;

  @UiThread
  public LocalMenuDialog_ViewBinding(final LocalMenuDialog target, View source) {
    this.target = target;

    // Throws if the layout lacks the id. DebouncingOnClickListener drops rapid repeat clicks
    // before forwarding to the dialog.
    llScanView = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    llScanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    llSortView = Utils.findRequiredView(source, R.id.ll_sort, "method 'onClick'");
    llSortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws. Otherwise the target is dropped and both listeners are cleared, so the
    // rows no longer reach the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llScanView.setOnClickListener(null);
    llScanView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
  }
}
