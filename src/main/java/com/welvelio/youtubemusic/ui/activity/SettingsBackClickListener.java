/*
 * Butter Knife listener that passes a debounced click to SettingsActivity.onClick.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsBackClickListener extends DebouncingOnClickListener {
  final SettingsActivity_ViewBinding binding;
  final SettingsActivity activity;

  SettingsBackClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Gets the clicked view as its argument and passes it to onClick unchanged.
   */
  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
