/*
 * Butter Knife listener that passes a debounced click to SettingsActivity.onClick.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsCountryCodeClickListener extends DebouncingOnClickListener {
  final SettingsActivity_ViewBinding binding;
  final SettingsActivity activity;

  SettingsCountryCodeClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Receives the clicked view and passes it to the shared onClick unchanged.
   */
  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
