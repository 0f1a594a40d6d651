/*
 * Connects PlayerActivity's view fields and click handling to a view tree. The constructor looks
 * up each required id under the source view and casts it to the field's type before assigning it
 * to the target. For each clickable view it also keeps the View in a private field and attaches a
 * new PlayerClickListener built from this binding and the target. unbind() undoes this: it nulls
 * the target's fields, then detaches and drops the stored click views. It is meant to be called
 * once after construction; a second call throws.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.ui.view.SeekBarProgress;

import me.zhengken.lyricview.LyricView;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared, which unbind
   * checks for.
   */
  private com.welvelio.youtubemusic.ui.activity.PlayerActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still reach
   * them after those fields are nulled.
   */
  private View ivBackView;

  private View ivFavoriteView;

  private View ivLoopModelView;

  private View ivPlayBackView;

  private View ivPlayStateView;

  private View ivPlayNextView;

  private View ivPlayListView;

  private View ivEqualizerView;

  private View ivSettingView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup. The description strings name both the field and the
    // handler, so a missing id produces an error that says what needed it.
    View view;
    target.mBlurBg = Utils.findRequiredViewAsType(source, R.id.blur_bg, "field 'mBlurBg'", ImageView.class);
    target.mIvOriginCover = Utils.findRequiredViewAsType(source, R.id.iv_origin_cover, "field 'mIvOriginCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Every clickable view gets its own PlayerClickListener instance, each given this binding and
    // the target.
    view.setOnClickListener(new PlayerClickListener(this, target));
    target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'mTvMusicName'", LatoTextView.class);
    target.mTvArtistsName = Utils.findRequiredViewAsType(source, R.id.tv_artists_name, "field 'mTvArtistsName'", LatoTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'mIvFavorite' and method 'onClick'");
    target.mIvFavorite = Utils.castView(view, R.id.iv_favorite, "field 'mIvFavorite'", ImageView.class);
    ivFavoriteView = view;
    view.setOnClickListener(new PlayerClickListener(this, target));
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", LatoTextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBarProgress.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", LatoTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_loop_model, "field 'mIvLoopModel' and method 'onClick'");
    target.mIvLoopModel = Utils.castView(view, R.id.iv_loop_model, "field 'mIvLoopModel'", ImageView.class);
    ivLoopModelView = view;
    view.setOnClickListener(new PlayerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'mIvPlayBack' and method 'onClick'");
    target.mIvPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'mIvPlayBack'", ImageView.class);
    ivPlayBackView = view;
    view.setOnClickListener(new PlayerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_play_state, "field 'mIvPlayState' and method 'onClick'");
    target.mIvPlayState = Utils.castView(view, R.id.iv_play_state, "field 'mIvPlayState'", ImageView.class);
    ivPlayStateView = view;
    view.setOnClickListener(new PlayerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_play_next, "field 'mIvPlayNext' and method 'onClick'");
    target.mIvPlayNext = Utils.castView(view, R.id.iv_play_next, "field 'mIvPlayNext'", ImageView.class);
    ivPlayNextView = view;
    view.setOnClickListener(new PlayerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_play_list, "field 'mIvPlayList' and method 'onClick'");
    target.mIvPlayList = Utils.castView(view, R.id.iv_play_list, "field 'mIvPlayList'", ImageView.class);
    ivPlayListView = view;
    view.setOnClickListener(new PlayerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_equalizer, "field 'mIvEqualizer' and method 'onClick'");
    target.mIvEqualizer = Utils.castView(view, R.id.iv_equalizer, "field 'mIvEqualizer'", ImageView.class);
    ivEqualizerView = view;
    view.setOnClickListener(new PlayerClickListener(this, target));
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mClCover = Utils.findRequiredViewAsType(source, R.id.cl_cover, "field 'mClCover'", ConstraintLayout.class);
    target.mLyricView = Utils.findRequiredViewAsType(source, R.id.lyric, "field 'mLyricView'", LyricView.class);
    // iv_setting is bound only for its click handler. The target has no field for it, so
    // ivSettingView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new PlayerClickListener(this, target));
  }

  /**
   * Takes the target into a local and clears this.target before any other work, so a repeated call
   * hits the null check and throws instead of touching the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    com.welvelio.youtubemusic.ui.activity.PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlurBg = null;
    target.mIvOriginCover = null;
    target.mIvBack = null;
    target.mTvMusicName = null;
    target.mTvArtistsName = null;
    target.mIvFavorite = null;
    target.mTvCurrentTime = null;
    target.mSeekBar = null;
    target.mTvTotalTime = null;
    target.mIvLoopModel = null;
    target.mIvPlayBack = null;
    target.mIvPlayState = null;
    target.mIvPlayNext = null;
    target.mIvPlayList = null;
    target.mIvEqualizer = null;
    target.mViewPager = null;
    target.mClCover = null;
    target.mLyricView = null;

    // Listeners are removed through the stored views, not the target's fields, because those
    // fields were nulled just above; this includes the settings view, which has no target field.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFavoriteView.setOnClickListener(null);
    ivFavoriteView = null;
    ivLoopModelView.setOnClickListener(null);
    ivLoopModelView = null;
    ivPlayBackView.setOnClickListener(null);
    ivPlayBackView = null;
    ivPlayStateView.setOnClickListener(null);
    ivPlayStateView = null;
    ivPlayNextView.setOnClickListener(null);
    ivPlayNextView = null;
    ivPlayListView.setOnClickListener(null);
    ivPlayListView = null;
    ivEqualizerView.setOnClickListener(null);
    ivEqualizerView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
