/*
 * Butterknife click listener that forwards a view click to LocalMusicMenuDialog.onClick; the
 * debouncing base class calls doClick only for a click it has not filtered out.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumClickListener extends DebouncingOnClickListener {
  /**
   * Kept for the binding that created this listener; doClick reads only the dialog.
   */
  final LocalMusicMenuDialog_ViewBinding binding;
  final LocalMusicMenuDialog dialog;

  AlbumClickListener(LocalMusicMenuDialog_ViewBinding binding,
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
