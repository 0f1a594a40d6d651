/*
 * Connects LocalPlaylistFragment to its inflated layout. The constructor looks up each annotated
 * view by id, casts it and stores it in the fragment's field. It also wires the five clickable
 * views to the fragment's onClick through debouncing listeners. unbind reverses this by nulling
 * the fragment's view fields and removing those listeners, so it must run once after construction
 * and never twice.
 */
package com.welvelio.youtubemusic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.ISwipeRefreshLayout;

public class LocalPlaylistFragment_ViewBinding implements Unbinder {
  private LocalPlaylistFragment target;

  /**
   * The five click views are kept here only so unbind can remove their listeners later.
   */
  private View ivAddSongListView;

  private View ivDeleteSongListView;

  private View clNowPlayingView;

  private View clRecentlyView;

  private View clDefaultView;

  @UiThread
  public LocalPlaylistFragment_ViewBinding(final LocalPlaylistFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has the wrong type, and the
    // quoted text names the field or method in that error.
    target.mTvSongListCount = Utils.findRequiredViewAsType(source, R.id.tv_songListCount, "field 'mTvSongListCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_addSongList, "field 'mIvAddSongList' and method 'onClick'");
    target.mIvAddSongList = Utils.castView(view, R.id.iv_addSongList, "field 'mIvAddSongList'", ImageView.class);
    ivAddSongListView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not open
    // two screens or create two dialogs. Every wired view calls the same onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleteSongList, "field 'mIvDeleteSongList' and method 'onClick'");
    target.mIvDeleteSongList = Utils.castView(view, R.id.iv_deleteSongList, "field 'mIvDeleteSongList'", ImageView.class);
    ivDeleteSongListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvRecently = Utils.findRequiredViewAsType(source, R.id.iv_recently, "field 'mIvRecently'", ImageView.class);
    target.mTvRecently = Utils.findRequiredViewAsType(source, R.id.tv_recently_title, "field 'mTvRecently'", TextView.class);
    target.mTvRecentlyCount = Utils.findRequiredViewAsType(source, R.id.tv_recently_count, "field 'mTvRecentlyCount'", TextView.class);
    target.mIvRecentlyCorner = Utils.findRequiredViewAsType(source, R.id.iv_recently_corner, "field 'mIvRecentlyCorner'", ImageView.class);
    target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvDefault'", ImageView.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'mTvDefault'", TextView.class);
    target.mTvDefaultCount = Utils.findRequiredViewAsType(source, R.id.tv_default_count, "field 'mTvDefaultCount'", TextView.class);
    target.mIvDefaultCorner = Utils.findRequiredViewAsType(source, R.id.iv_default_corner, "field 'mIvDefaultCorner'", ImageView.class);
    target.mRvSongList = Utils.findRequiredViewAsType(source, R.id.rv_songList, "field 'mRvSongList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", ISwipeRefreshLayout.class);
    target.mTvNowPlayingCount = Utils.findRequiredViewAsType(source, R.id.tv_now_playing_count, "field 'mTvNowPlayingCount'", TextView.class);
    // These three group rows are bound only for clicks, so their views are stored here and no
    // fragment field is set.
    view = Utils.findRequiredView(source, R.id.cl_now_playing, "method 'onClick'");
    clNowPlayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_recently, "method 'onClick'");
    clRecentlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_default, "method 'onClick'");
    clDefaultView = view;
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
    LocalPlaylistFragment target = this.target;
    // Clearing target first makes a second call fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's null checks, such as those in setRefresh,
    // skip views that are already unbound.
    target.mTvSongListCount = null;
    target.mIvAddSongList = null;
    target.mIvDeleteSongList = null;
    target.mIvRecently = null;
    target.mTvRecently = null;
    target.mTvRecentlyCount = null;
    target.mIvRecentlyCorner = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mTvDefaultCount = null;
    target.mIvDefaultCorner = null;
    target.mRvSongList = null;
    target.mRefreshLayout = null;
    target.mTvNowPlayingCount = null;

    // Removing the listeners drops their references to the fragment, so the views no longer hold
    // it after unbinding.
    ivAddSongListView.setOnClickListener(null);
    ivAddSongListView = null;
    ivDeleteSongListView.setOnClickListener(null);
    ivDeleteSongListView = null;
    clNowPlayingView.setOnClickListener(null);
    clNowPlayingView = null;
    clRecentlyView.setOnClickListener(null);
    clRecentlyView = null;
    clDefaultView.setOnClickListener(null);
    clDefaultView = null;
  }
}
