/*
 * Connects SettingsActivity's view fields and click handling to a view tree. Each required id is
 * looked up under the source and cast to the field's type. Clickable rows are also stored here and
 * given their own listener instance: back, player settings, clear cache and country code each use
 * a dedicated listener class, while share, rate and privacy share one class. unbind() nulls the
 * target's fields, then detaches and drops the stored views. It throws if called twice.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this and throws.
   */
  private com.welvelio.youtubemusic.ui.activity.SettingsActivity target;

  /**
   * The clickable views are kept apart from the target's fields so their listeners can be removed
   * after those fields are nulled.
   */
  private View backViewView;

  private View rlPlayerSettingsView;

  private View rlClearCacheView;

  private View rlShareAppView;

  private View rlRateUsView;

  private View rlPrivacyPolicyView;

  private View rlSetCountryCodeView;

  /**
   * Uses the decor view as the root, so the layout must already be set on the window or the
   * required lookups fail.
   */
  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup. The description strings name both the field and the
    // handler so a missing-view error says what required it.
    View view;
    target.mIvTitlelayout = Utils.findRequiredViewAsType(source, R.id.iv_titlelayout, "field 'mIvTitlelayout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView' and method 'onClick'");
    target.mBackView = Utils.castView(view, R.id.back_view, "field 'mBackView'", ImageView.class);
    backViewView = view;
    view.setOnClickListener(new SettingsBackClickListener(this, target));
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", LatoTextView.class);
    target.mToolBarPanel = Utils.findRequiredViewAsType(source, R.id.tool_bar_panel, "field 'mToolBarPanel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_player_settings, "field 'mRlPlayerSettings' and method 'onClick'");
    target.mRlPlayerSettings = Utils.castView(view, R.id.rl_player_settings, "field 'mRlPlayerSettings'", RelativeLayout.class);
    rlPlayerSettingsView = view;
    view.setOnClickListener(new SettingsPlayerSettingsClickListener(this, target));
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSize'", LatoTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onClick'");
    target.mRlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    rlClearCacheView = view;
    view.setOnClickListener(new SettingsClearCacheClickListener(this, target));
    target.mIconShareApp = Utils.findRequiredViewAsType(source, R.id.icon_share_app, "field 'mIconShareApp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_app, "field 'mRlShareApp' and method 'onClick'");
    target.mRlShareApp = Utils.castView(view, R.id.rl_share_app, "field 'mRlShareApp'", RelativeLayout.class);
    rlShareAppView = view;
    // Share, rate and privacy each get a separate instance of the same listener class.
    view.setOnClickListener(new SettingsShareRatePrivacyClickListener(this, target));
    target.mIconPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.icon_privacy_policy, "field 'mIconPrivacyPolicy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_rate_us, "field 'mRlRateUs' and method 'onClick'");
    target.mRlRateUs = Utils.castView(view, R.id.rl_rate_us, "field 'mRlRateUs'", RelativeLayout.class);
    rlRateUsView = view;
    view.setOnClickListener(new SettingsShareRatePrivacyClickListener(this, target));
    target.mIconRateus = Utils.findRequiredViewAsType(source, R.id.icon_rateus, "field 'mIconRateus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "field 'mRlPrivacyPolicy' and method 'onClick'");
    target.mRlPrivacyPolicy = Utils.castView(view, R.id.rl_privacy_policy, "field 'mRlPrivacyPolicy'", RelativeLayout.class);
    rlPrivacyPolicyView = view;
    view.setOnClickListener(new SettingsShareRatePrivacyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_set_country_code, "field 'mRlSetCountryCode' and method 'onClick'");
    target.mRlSetCountryCode = Utils.castView(view, R.id.rl_set_country_code, "field 'mRlSetCountryCode'", RelativeLayout.class);
    rlSetCountryCodeView = view;
    view.setOnClickListener(new SettingsCountryCodeClickListener(this, target));
    // The shadow view is bound as a plain View, so no cast step is needed.
    target.mShadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
    target.mCkLockscreenEnable = Utils.findRequiredViewAsType(source, R.id.ck_lockscreen_enable, "field 'mCkLockscreenEnable'", CheckBox.class);
    target.mRlLockscreenEnable = Utils.findRequiredViewAsType(source, R.id.rl_lockscreen_enable, "field 'mRlLockscreenEnable'", RelativeLayout.class);
    // No listener is attached to either checkbox here. The float-menu listener is installed by
    // SettingsActivity.onCreated.
    target.mCkFloatmenuEnable = Utils.findRequiredViewAsType(source, R.id.ck_floatmenu_enable, "field 'mCkFloatmenuEnable'", CheckBox.class);
  }

  /**
   * Clears this.target before nulling the fields, so a repeated call is caught by the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    com.welvelio.youtubemusic.ui.activity.SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitlelayout = null;
    target.mBackView = null;
    target.mTvTitle = null;
    target.mToolBarPanel = null;
    target.mRlPlayerSettings = null;
    target.mCacheSize = null;
    target.mRlClearCache = null;
    target.mIconShareApp = null;
    target.mRlShareApp = null;
    target.mIconPrivacyPolicy = null;
    target.mRlRateUs = null;
    target.mIconRateus = null;
    target.mRlPrivacyPolicy = null;
    target.mRlSetCountryCode = null;
    target.mShadowView = null;
    target.mCkLockscreenEnable = null;
    target.mRlLockscreenEnable = null;
    target.mCkFloatmenuEnable = null;

    // Listeners are removed through the stored views, because the target's fields were nulled just
    // above.
    backViewView.setOnClickListener(null);
    backViewView = null;
    rlPlayerSettingsView.setOnClickListener(null);
    rlPlayerSettingsView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlShareAppView.setOnClickListener(null);
    rlShareAppView = null;
    rlRateUsView.setOnClickListener(null);
    rlRateUsView = null;
    rlPrivacyPolicyView.setOnClickListener(null);
    rlPrivacyPolicyView = null;
    rlSetCountryCodeView.setOnClickListener(null);
    rlSetCountryCodeView = null;
  }
}
