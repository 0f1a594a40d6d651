package com.welvelio.youtubemusic.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click of the back button or of a settings row to
 * PlaySettingsActivity.onViewClicked.
 */
class PlaySettingsClickListener extends DebouncingOnClickListener {
  final PlaySettingsActivity_ViewBinding binding;
  final PlaySettingsActivity activity;

  PlaySettingsClickListener(PlaySettingsActivity_ViewBinding binding, PlaySettingsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
