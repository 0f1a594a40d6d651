/*
 * Binds the menu dialog's views from a root view into the dialog's fields and attaches a click
 * listener to each clickable row. The constructor finds each required view by id, casts it into
 * the matching dialog field, and keeps its own reference to every clickable view so unbind can
 * detach the listener later. Most rows share LocalMusicMenuClickListener, while the artist, album
 * and ring rows each get a separate listener class. unbind may run only once; afterwards the
 * dialog's bound fields and this binding's view references are all null.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

public class LocalMusicMenuDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  private LocalMusicMenuDialog target;

  /**
   * Each field keeps the exact view that received a listener, so unbind can clear it even after
   * the dialog's fields are nulled; llAddPlaylistClickView has no dialog field at all.
   */
  private View btnFavoriteClickView;
  private View llFavoriteClickView;
  private View llShareClickView;
  private View linArtistClickView;
  private View linFindLyricClickView;
  private View linAlbumClickView;
  private View llRingClickView;
  private View linDeleteClickView;
  private View llCutRingClickView;
  private View llFindOnYoutubeClickView;
  private View llFindLyricsClickView;
  private View llSearchAlbumClickView;
  private View llSearchArtistClickView;
  private View llSearchTitleClickView;
  private View llAddPlaylistClickView;

  /**
   * Must run on the UI thread. findRequiredView throws if source lacks the id, so the inflated
   * layout must contain every id looked up below; the quoted string only names the field and
   * method for that error message.
   */
  @UiThread
  public LocalMusicMenuDialog_ViewBinding(final LocalMusicMenuDialog target, View source) {
    this.target = target;

    // Reused for every lookup, so each result is saved to its click-view field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'mBtnFavorite' and method 'onClick'");
    target.mBtnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'mBtnFavorite'", CheckBox.class);
    btnFavoriteClickView = view;
    // Every clickable view gets its own listener instance, each holding this binding and the
    // dialog.
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_favorite, "field 'mLlFavorite' and method 'onClick'");
    target.mLlFavorite = Utils.castView(view, R.id.ll_favorite, "field 'mLlFavorite'", LinearLayout.class);
    llFavoriteClickView = view;
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onClick'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    llShareClickView = view;
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
    // Text views are bound with a typed lookup but get no listener and no click-view field, so
    // unbind only nulls the dialog field.
    target.mTxtArtists = Utils.findRequiredViewAsType(source, R.id.txt_artists, "field 'mTxtArtists'", LatoTextView.class);
    view = Utils.findRequiredView(source, R.id.lin_artist, "field 'mLinArtist' and method 'onClick'");
    target.mLinArtist = Utils.castView(view, R.id.lin_artist, "field 'mLinArtist'", LinearLayout.class);
    linArtistClickView = view;
    // The artist row uses ArtistClickListener, which hands this view to the dialog's onClick.
    view.setOnClickListener(new ArtistClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lin_find_lyric, "field 'mLinFindLyric' and method 'onClick'");
    target.mLinFindLyric = Utils.castView(view, R.id.lin_find_lyric, "field 'mLinFindLyric'", LinearLayout.class);
    linFindLyricClickView = view;
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
    target.mTvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mTvAlbum'", LatoTextView.class);
    view = Utils.findRequiredView(source, R.id.lin_album, "field 'mLinAlbum' and method 'onClick'");
    target.mLinAlbum = Utils.castView(view, R.id.lin_album, "field 'mLinAlbum'", LinearLayout.class);
    linAlbumClickView = view;
    // The album row gets its own listener class instead of the shared one.
    view.setOnClickListener(new AlbumClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_ring, "field 'mLlRing' and method 'onClick'");
    target.mLlRing = Utils.castView(view, R.id.ll_ring, "field 'mLlRing'", LinearLayout.class);
    llRingClickView = view;
    // The ring row likewise gets its own listener class.
    view.setOnClickListener(new RingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lin_delete, "field 'mLinDelete' and method 'onClick'");
    target.mLinDelete = Utils.castView(view, R.id.lin_delete, "field 'mLinDelete'", LinearLayout.class);
    linDeleteClickView = view;
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_cutRing, "field 'mLlCutRing' and method 'onClick'");
    target.mLlCutRing = Utils.castView(view, R.id.ll_cutRing, "field 'mLlCutRing'", LinearLayout.class);
    llCutRingClickView = view;
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_find_on_youtube, "field 'mLlFindOnYoutube' and method 'onClick'");
    target.mLlFindOnYoutube = Utils.castView(view, R.id.ll_find_on_youtube, "field 'mLlFindOnYoutube'", LinearLayout.class);
    llFindOnYoutubeClickView = view;
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_find_lyrics, "field 'mLlFindLyrics' and method 'onClick'");
    target.mLlFindLyrics = Utils.castView(view, R.id.ll_find_lyrics, "field 'mLlFindLyrics'", LinearLayout.class);
    llFindLyricsClickView = view;
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_search_album, "field 'mLlSearchAlbum' and method 'onClick'");
    target.mLlSearchAlbum = Utils.castView(view, R.id.ll_search_album, "field 'mLlSearchAlbum'", LinearLayout.class);
    llSearchAlbumClickView = view;
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_search_artist, "field 'mLlSearchArtiest' and method 'onClick'");
    target.mLlSearchArtiest = Utils.castView(view, R.id.ll_search_artist, "field 'mLlSearchArtiest'", LinearLayout.class);
    llSearchArtistClickView = view;
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_search_title, "field 'mLlSearchTitle' and method 'onClick'");
    target.mLlSearchTitle = Utils.castView(view, R.id.ll_search_title, "field 'mLlSearchTitle'", LinearLayout.class);
    llSearchTitleClickView = view;
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
    // Click-only: no dialog field is assigned, so this binding holds the only reference and must
    // detach it in unbind.
    view = Utils.findRequiredView(source, R.id.ll_add_Playlist, "method 'onClick'");
    llAddPlaylistClickView = view;
    view.setOnClickListener(new LocalMusicMenuClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicMenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call fails at the check above instead of reaching the
    // nulls again.
    this.target = null;

    // Nulling the dialog's fields drops its references to the view hierarchy; dialog code that
    // reads them after unbind gets null.
    target.mBtnFavorite = null;
    target.mLlFavorite = null;
    target.mLlShare = null;
    target.mTxtArtists = null;
    target.mLinArtist = null;
    target.mLinFindLyric = null;
    target.mTvAlbum = null;
    target.mLinAlbum = null;
    target.mLlRing = null;
    target.mLinDelete = null;
    target.mLlCutRing = null;
    target.mLlFindOnYoutube = null;
    target.mLlFindLyrics = null;
    target.mLlSearchAlbum = null;
    target.mLlSearchArtiest = null;
    target.mLlSearchTitle = null;

    // Listeners are removed through the saved views, not the dialog fields already nulled above,
    // which is why the constructor kept them.
    btnFavoriteClickView.setOnClickListener(null);
    btnFavoriteClickView = null;
    llFavoriteClickView.setOnClickListener(null);
    llFavoriteClickView = null;
    llShareClickView.setOnClickListener(null);
    llShareClickView = null;
    linArtistClickView.setOnClickListener(null);
    linArtistClickView = null;
    linFindLyricClickView.setOnClickListener(null);
    linFindLyricClickView = null;
    linAlbumClickView.setOnClickListener(null);
    linAlbumClickView = null;
    llRingClickView.setOnClickListener(null);
    llRingClickView = null;
    linDeleteClickView.setOnClickListener(null);
    linDeleteClickView = null;
    llCutRingClickView.setOnClickListener(null);
    llCutRingClickView = null;
    llFindOnYoutubeClickView.setOnClickListener(null);
    llFindOnYoutubeClickView = null;
    llFindLyricsClickView.setOnClickListener(null);
    llFindLyricsClickView = null;
    llSearchAlbumClickView.setOnClickListener(null);
    llSearchAlbumClickView = null;
    llSearchArtistClickView.setOnClickListener(null);
    llSearchArtistClickView = null;
    llSearchTitleClickView.setOnClickListener(null);
    llSearchTitleClickView = null;
    // The add-to-playlist row is cleared here too, since it was given a listener but never stored
    // in the dialog.
    llAddPlaylistClickView.setOnClickListener(null);
    llAddPlaylistClickView = null;
  }
}
