package com.welvelio.youtubemusic.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards each click to PlayerActivity.onClick. The debouncing base class drops rapid repeat
 * clicks.
 */
class PlayerClickListener extends DebouncingOnClickListener {
  final PlayerActivity_ViewBinding binding;

  final PlayerActivity activity;

  PlayerClickListener(PlayerActivity_ViewBinding binding, PlayerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
