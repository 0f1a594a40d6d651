/*
 * Relays each click that ButterKnife's debouncing lets through to the dialog's onClick, passing
 * the clicked view so the dialog decides what happens.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArtistClickListener extends DebouncingOnClickListener {
  final LocalMusicMenuDialog_ViewBinding binding;
  final LocalMusicMenuDialog dialog;

  ArtistClickListener(LocalMusicMenuDialog_ViewBinding binding, LocalMusicMenuDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View v) {
    dialog.onClick(v);
  }
}
