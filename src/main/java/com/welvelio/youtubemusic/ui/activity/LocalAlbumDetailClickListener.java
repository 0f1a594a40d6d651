/*
 * Relays each debounced click to LocalAlbumDetailActivity.onClick. Butterknife's
 * DebouncingOnClickListener drops further clicks until the main thread's next pass, so a quick
 * double tap arrives once.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocalAlbumDetailClickListener extends DebouncingOnClickListener {
  final LocalAlbumDetailActivity_ViewBinding binding;

  final LocalAlbumDetailActivity activity;

  LocalAlbumDetailClickListener(LocalAlbumDetailActivity_ViewBinding binding,
      LocalAlbumDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
