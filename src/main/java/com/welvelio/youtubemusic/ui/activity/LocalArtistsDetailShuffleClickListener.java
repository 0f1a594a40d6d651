/*
 * Forwards each click that gets past ButterKnife's debounce to the held
 * LocalArtistsDetailActivity's onClick, passing the same view.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocalArtistsDetailShuffleClickListener extends DebouncingOnClickListener {
  final LocalArtistsDetailActivity_ViewBinding binding;

  final LocalArtistsDetailActivity activity;

  LocalArtistsDetailShuffleClickListener(LocalArtistsDetailActivity_ViewBinding binding,
      LocalArtistsDetailActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
