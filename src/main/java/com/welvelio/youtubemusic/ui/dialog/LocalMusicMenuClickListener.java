/*
 * Butterknife click listener that routes a debounced click on a menu view to
 * LocalMusicMenuDialog.onClick, the same target used by AlbumClickListener and RingClickListener.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocalMusicMenuClickListener extends DebouncingOnClickListener {
  final LocalMusicMenuDialog_ViewBinding binding;
  /**
   * The dialog is the click receiver, so its onClick must tell views apart by the clicked view
   * passed in.
   */
  final LocalMusicMenuDialog dialog;

  LocalMusicMenuClickListener(LocalMusicMenuDialog_ViewBinding binding,
      LocalMusicMenuDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
