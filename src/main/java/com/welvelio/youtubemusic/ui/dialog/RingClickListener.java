/*
 * Butterknife click listener that passes a debounced click to LocalMusicMenuDialog.onClick with
 * the clicked view, sharing that handler with the dialog's other menu listeners.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RingClickListener extends DebouncingOnClickListener {
  final LocalMusicMenuDialog_ViewBinding binding;
  /**
   * Receiver of every click passed to doClick.
   */
  final LocalMusicMenuDialog dialog;

  RingClickListener(LocalMusicMenuDialog_ViewBinding binding,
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
