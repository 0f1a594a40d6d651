/*
 * Binds and clears the three views of a LocalArtistsAdapter.DefaultHolder. The constructor looks
 * up each view in the item layout by id and stores it on the holder, and unbind nulls those
 * fields. A binding can be cleared only once: the target reference is nulled on the first unbind,
 * so a second call throws.
 */
package com.welvelio.youtubemusic.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

public class LocalArtistsAdapter$DefaultHolder_ViewBinding implements Unbinder {
  private LocalArtistsAdapter.DefaultHolder target;

  @UiThread
  public LocalArtistsAdapter$DefaultHolder_ViewBinding(LocalArtistsAdapter.DefaultHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not an ImageView, and the
    // quoted field name goes into that error message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.songTitle = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'songTitle'", LatoTextView.class);
    target.songArtists = Utils.findRequiredViewAsType(source, R.id.song_artists, "field 'songArtists'", LatoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalArtistsAdapter.DefaultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.songTitle = null;
    target.songArtists = null;
  }
}
