/*
 * Binds the four views of a LocalAlbumAdapter.DefaultHolder from its item view by resource id and
 * clears them again in unbind. The constructor looks up each view and casts it to the field's
 * type, throwing when a view is missing or of another type. unbind may run only once per binding,
 * because a second call finds target already null and throws.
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

public class LocalAlbumAdapter$DefaultHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private LocalAlbumAdapter.DefaultHolder target;

  @UiThread
  public LocalAlbumAdapter$DefaultHolder_ViewBinding(LocalAlbumAdapter.DefaultHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.songTitle = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'songTitle'", LatoTextView.class);
    target.songArtists = Utils.findRequiredViewAsType(source, R.id.song_artists, "field 'songArtists'", LatoTextView.class);
    target.songSize = Utils.findRequiredViewAsType(source, R.id.song_size, "field 'songSize'", LatoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAlbumAdapter.DefaultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field leaves the holder with no view references once it is unbound.
    target.ivImg = null;
    target.songTitle = null;
    target.songArtists = null;
    target.songSize = null;
  }
}
