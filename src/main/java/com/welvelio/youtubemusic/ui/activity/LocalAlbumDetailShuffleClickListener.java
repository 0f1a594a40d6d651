/*
 * Forwards each click that gets past ButterKnife's debounce to the held LocalAlbumDetailActivity's
 * onClick, passing the same view.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocalAlbumDetailShuffleClickListener extends DebouncingOnClickListener {
  final LocalAlbumDetailActivity_ViewBinding binding;

  final LocalAlbumDetailActivity activity;

  LocalAlbumDetailShuffleClickListener(LocalAlbumDetailActivity_ViewBinding binding,
      LocalAlbumDetailActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
