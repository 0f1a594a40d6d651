/*
 * Shows four toggles backed by AppSetting and keeps each checkbox in step with its stored flag.
 * initSettings loads the stored flags into the checkboxes and only then attaches one shared change
 * listener, which writes every later change back through AppSetting. Tapping a row flips its
 * checkbox, which in turn fires that listener, so writes go through a single path. The auto-play
 * toggle also pushes its new state to PlayerFeatureHelper.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.util.AnalysisUtils;

/**
 * 播放器的功能设置
 */
public class PlaySettingsActivity extends BaseActivity {
  private static final String TAG = "PlaySettingsActivity";
  @BindView(R.id.back_view) ImageView mBackView;
  @BindView(R.id.tv_title) LatoTextView mTvTitle;
  @BindView(R.id.tool_bar_panel) RelativeLayout mToolBarPanel;
  @BindView(R.id.ck_auto_rotate) CheckBox mCkAutoRotate;
  @BindView(R.id.rl_auto_rotate_screen) RelativeLayout mRlAutoRotateScreen;
  @BindView(R.id.rl_pop_up_size) RelativeLayout mRlPopUpSize;
  @BindView(R.id.ck_auto_play) CheckBox mCkAutoPlay;
  @BindView(R.id.rl_auto_play) RelativeLayout mRlAutoPlay;
  @BindView(R.id.ck_action_bar) CheckBox mCkActionBar;
  @BindView(R.id.rl_action_bar) RelativeLayout mRlActionBar;
  @BindView(R.id.ck_wifi_only) CheckBox mCkWifiOnly;
  @BindView(R.id.rl_wifi_only) RelativeLayout mRlWifiOnly;
  @BindView(R.id.shadow_view) View mShadowView;
  @BindView(R.id.iv_titlelayout) ImageView mIvTitlelayout;

  /**
   * Checkbox states are set before the listener is attached, so loading the stored values does not
   * write them straight back through AppSetting.
   */
  private void initSettings() {
    mCkWifiOnly.setChecked(AppSetting.canWifiOnlyFeature());
    mCkActionBar.setChecked(AppSetting.canShowPopActionBarFeature());
    mCkAutoPlay.setChecked(AppSetting.canAutoPlayFeature());
    mCkAutoRotate.setChecked(AppSetting.canAutoRotateFeature());

    // All four checkboxes share one listener, which tells them apart by view id.
    mCkWifiOnly.setOnCheckedChangeListener(onCheckedChangeListener);
    mCkActionBar.setOnCheckedChangeListener(onCheckedChangeListener);
    mCkAutoPlay.setOnCheckedChangeListener(onCheckedChangeListener);
    mCkAutoRotate.setOnCheckedChangeListener(onCheckedChangeListener);
  }

  @Override public void inflateThemeView() {
    super.inflateThemeView();
    // After the base theme inflation, hands the bound title image to the inherited iv_titlelayout
    // field.
    iv_titlelayout = mIvTitlelayout;
  }

  @Override public int getLayout() {
    return R.layout.activity_play_settings;
  }

  @Override public void initializeInjector() {
    getActivityComponent().inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields, which stay null until this call.
    ButterKnife.bind(this);
  }

  @Override public void onCreated(@Nullable Bundle savedInstanceState) {
    mTvTitle.setText(getString(R.string.player_settings));
    initSettings();
    // Records an analytics event each time onCreated runs.
    AnalysisUtils.logEvent("自定义活跃", "播放设置界面");
  }

  @OnClick({ R.id.back_view, R.id.rl_action_bar, R.id.rl_auto_play, R.id.rl_auto_rotate_screen,
      R.id.rl_wifi_only, R.id.rl_pop_up_size }) public void onViewClicked(View view) {
    // A row tap sets its checkbox to the opposite of the stored flag. While box and flag match,
    // this changes the box, so the checked-change listener fires and saves the value; this path
    // never writes AppSetting itself. Example: auto-play is stored true and the box is checked, so
    // tapping rl_auto_play unchecks it and the listener calls switchAutoPlayFeature(false).
    switch (view.getId()) {
      case R.id.back_view:
        finish();
        break;
      case R.id.rl_action_bar:
        mCkActionBar.setChecked(!AppSetting.canShowPopActionBarFeature());
        break;
      case R.id.rl_auto_play:
        mCkAutoPlay.setChecked(!AppSetting.canAutoPlayFeature());
        break;
      case R.id.rl_auto_rotate_screen:
        mCkAutoRotate.setChecked(!AppSetting.canAutoRotateFeature());
        break;
      case R.id.rl_wifi_only:
        mCkWifiOnly.setChecked(!AppSetting.canWifiOnlyFeature());
        break;
    }
  }

  /**
   * Assigned as a field initializer during construction, so it is non-null by the time
   * initSettings attaches it.
   */
  private CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
      (buttonView, isChecked) -> {
        int id = buttonView.getId();
        switch (id) {
          case R.id.ck_action_bar:
            AppSetting.switchShowPopActionBarFeature(isChecked);
            break;
          case R.id.ck_wifi_only:
            AppSetting.switchWifiOnlyFeature(isChecked);
            break;
          case R.id.ck_auto_play:
            AppSetting.switchAutoPlayFeature(isChecked);
            // Besides saving the flag, tells PlayerFeatureHelper's shared instance about the new
            // state at once.
            PlayerFeatureHelper.getInstance().changeAutoPlayState(isChecked);
            break;
          case R.id.ck_auto_rotate:
            AppSetting.switchAutoRotateFeature(isChecked);
            break;
        }
      };
}
