/*
 * Passes every change of the float-menu switch straight to AppSetting. The activity reference is
 * kept but never read.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.widget.CompoundButton;

import com.welvelio.youtubemusic.AppSetting;

/**
 * Stores the float-menu switch.
 */
class SettingsFloatMenuCheckListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsActivity activity;

  SettingsFloatMenuCheckListener(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // This also runs when the checked state is changed from code, not only by a tap.
    AppSetting.switchFloatMenuEnableFeature(isChecked);
  }
}
