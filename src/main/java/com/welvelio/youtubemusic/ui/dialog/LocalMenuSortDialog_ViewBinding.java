/*
 * Connects LocalMenuSortDialog's six sort rows and six check images to its fields and routes every
 * row click to its onClick. Each row view is also kept in a private field, so unbind can clear its
 * listener after nulling the dialog's fields. unbind may run once per instance; a second call
 * throws.
 */
package com.welvelio.youtubemusic.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;

public class LocalMenuSortDialog_ViewBinding implements Unbinder {
  private LocalMenuSortDialog target;

  private View llSortDateView;
  private View llSortSongView;
  private View llSortRecentView;
  private View llSortAlbumView;
  private View llSortArtistsView;
  private View llSortSongcountView;

  @UiThread
  public LocalMenuSortDialog_ViewBinding(final LocalMenuSortDialog target, View source) {
    this.target = target;

    // Reused for each row: found as a plain View, cast to LinearLayout into the dialog field, then
    // kept for unbind.
    View view;
    // Throws with the field name in its message if the id is missing or the view has a different
    // type; the same holds for every lookup below.
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_date, "field 'mLlSortDate' and method 'onClick'");
    target.mLlSortDate = Utils.castView(view, R.id.ll_sort_date, "field 'mLlSortDate'", LinearLayout.class);
    llSortDateView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the row to onClick,
    // which dismisses the dialog and posts the sort event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSong = Utils.findRequiredViewAsType(source, R.id.iv_song, "field 'mIvSong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_song, "field 'mLlSortSong' and method 'onClick'");
    target.mLlSortSong = Utils.castView(view, R.id.ll_sort_song, "field 'mLlSortSong'", LinearLayout.class);
    llSortSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvRecent = Utils.findRequiredViewAsType(source, R.id.iv_recent, "field 'mIvRecent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_recent, "field 'mLlSortRecent' and method 'onClick'");
    target.mLlSortRecent = Utils.castView(view, R.id.ll_sort_recent, "field 'mLlSortRecent'", LinearLayout.class);
    llSortRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mIvAlbum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_album, "field 'mLlSortAlbum' and method 'onClick'");
    target.mLlSortAlbum = Utils.castView(view, R.id.ll_sort_album, "field 'mLlSortAlbum'", LinearLayout.class);
    llSortAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvArtists = Utils.findRequiredViewAsType(source, R.id.iv_artists, "field 'mIvArtists'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_artists, "field 'mLlSortArtists' and method 'onClick'");
    target.mLlSortArtists = Utils.castView(view, R.id.ll_sort_artists, "field 'mLlSortArtists'", LinearLayout.class);
    llSortArtistsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The dialog uses mIvCount as the check mark for the count row on both the artist page and the
    // album page.
    target.mIvCount = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'mIvCount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_songcount, "field 'mLlSortSongcount' and method 'onClick'");
    target.mLlSortSongcount = Utils.castView(view, R.id.ll_sort_songcount, "field 'mLlSortSongcount'", LinearLayout.class);
    llSortSongcountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the binding can drop its own reference first and still clear the
    // dialog's fields.
    LocalMenuSortDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the dialog must not touch these views after onDestroyView.
    target.mIvDate = null;
    target.mLlSortDate = null;
    target.mIvSong = null;
    target.mLlSortSong = null;
    target.mIvRecent = null;
    target.mLlSortRecent = null;
    target.mIvAlbum = null;
    target.mLlSortAlbum = null;
    target.mIvArtists = null;
    target.mLlSortArtists = null;
    target.mIvCount = null;
    target.mLlSortSongcount = null;

    // Detaches each row's listener so a detached view cannot call back into the dialog.
    llSortDateView.setOnClickListener(null);
    llSortDateView = null;
    llSortSongView.setOnClickListener(null);
    llSortSongView = null;
    llSortRecentView.setOnClickListener(null);
    llSortRecentView = null;
    llSortAlbumView.setOnClickListener(null);
    llSortAlbumView = null;
    llSortArtistsView.setOnClickListener(null);
    llSortArtistsView = null;
    llSortSongcountView.setOnClickListener(null);
    llSortSongcountView = null;
  }
}
