/*
 * Adapts butterknife's DebouncingOnClickListener so that a debounced click reaches the activity's
 * click method with the clicked view.
 */
package com.welvelio.youtubemusic.module.cutter.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced back click to MyRingtoneActivity.click.
 */
class BackViewClickListener extends DebouncingOnClickListener {
  final MyRingtoneActivity_ViewBinding binding;
  final MyRingtoneActivity activity;

  BackViewClickListener(MyRingtoneActivity_ViewBinding binding, MyRingtoneActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click(view);
  }
}
