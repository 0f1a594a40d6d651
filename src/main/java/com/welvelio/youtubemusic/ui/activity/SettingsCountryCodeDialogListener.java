/*
 * Turns a tap in the country dialog into a saved preference. The tapped index picks a label from
 * items, and the activity's mCountryCodeMap turns that label into the stored code.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.content.DialogInterface;

import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

/**
 * Stores the country code of the tapped entry under "country_code".
 */
class SettingsCountryCodeDialogListener implements DialogInterface.OnClickListener {
  final SettingsActivity activity;
  final String[] items;

  SettingsCountryCodeDialogListener(SettingsActivity activity, String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is the tapped row's index into items. The map lookup turns the label that was shown
    // into the code that gets saved.
    SharedPreferencesUtil.setUserDefaultString(activity, "country_code",
        activity.mCountryCodeMap.get(items[which]));
  }
}
