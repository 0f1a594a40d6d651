package com.welvelio.youtubemusic.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to PlaySettingsActivity.onViewClicked.
 */
class RlActionBarClickListener extends DebouncingOnClickListener {
  final PlaySettingsActivity_ViewBinding binding;
  final PlaySettingsActivity activity;

  RlActionBarClickListener(PlaySettingsActivity_ViewBinding binding, PlaySettingsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
