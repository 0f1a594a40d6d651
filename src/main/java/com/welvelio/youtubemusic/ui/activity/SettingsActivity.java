/*
 * Settings screen. onCreated creates the SettingPresenter, attaches it and requests the cache
 * size, which comes back through setSize. Tapping clear cache sets a busy flag, shows a loading
 * dialog and calls deleteCache; deleteEnd later clears the flag, dismisses the dialog and requests
 * the size again. The country-code row and its choices are prepared only for admins. The
 * float-menu checkbox starts from AppSetting, and changes go to SettingsFloatMenuCheckListener.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.helper.ShareHelper;
import com.welvelio.youtubemusic.presenter.SettingPresenter;
import com.welvelio.youtubemusic.presenter.contract.SettingContract;
import com.welvelio.youtubemusic.ui.dialog.LoadingDialog;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.util.AdminUtil;
import com.welvelio.youtubemusic.util.AnalysisUtils;
import com.welvelio.youtubemusic.util.TCommonUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 设置界面
 *
 */
public class SettingsActivity extends BaseActivity implements SettingContract.MvpView {

  private static final String TAG = "SettingsActivity";
  /**
   * These fields are filled by SettingsActivity_ViewBinding and set back to null when it unbinds.
   */
  @BindView(R.id.iv_titlelayout)
  ImageView mIvTitlelayout;
  @BindView(R.id.back_view)
  ImageView mBackView;
  @BindView(R.id.tv_title)
  LatoTextView mTvTitle;
  @BindView(R.id.tool_bar_panel)
  RelativeLayout mToolBarPanel;
  @BindView(R.id.rl_player_settings)
  RelativeLayout mRlPlayerSettings;
  @BindView(R.id.cache_size)
  LatoTextView mCacheSize;
  @BindView(R.id.rl_clear_cache)
  RelativeLayout mRlClearCache;
  @BindView(R.id.icon_share_app)
  ImageView mIconShareApp;
  @BindView(R.id.rl_share_app)
  RelativeLayout mRlShareApp;
  @BindView(R.id.icon_privacy_policy)
  ImageView mIconPrivacyPolicy;
  @BindView(R.id.rl_rate_us)
  RelativeLayout mRlRateUs;
  @BindView(R.id.icon_rateus)
  ImageView mIconRateus;
  @BindView(R.id.rl_privacy_policy)
  RelativeLayout mRlPrivacyPolicy;
  @BindView(R.id.rl_set_country_code)
  RelativeLayout mRlSetCountryCode;
  @BindView(R.id.shadow_view)
  View mShadowView;
  @BindView(R.id.ck_lockscreen_enable)
  CheckBox mCkLockscreenEnable;
  @BindView(R.id.rl_lockscreen_enable)
  RelativeLayout mRlLockscreenEnable;
  @BindView(R.id.ck_floatmenu_enable)
  CheckBox mCkFloatmenuEnable;
  private SettingPresenter mSettingPresenter;
  /**
   * True from the clear-cache tap until deleteEnd, so a second tap cannot start another delete
   * while one is running.
   */
  private boolean mIsClearing;
  /**
   * Non-null only while a cache clear is in progress; deleteEnd dismisses it and drops the
   * reference.
   */
  private LoadingDialog mLoadingDialog;

  @Override
  public void inflateThemeView() {
    super.inflateThemeView();

    // Hands the bound title image to the base class's iv_titlelayout field once the base theme
    // inflation has run.
    iv_titlelayout = mIvTitlelayout;
  }

  @Override
  public void initializeInjector() {
    getActivityComponent().inject(this);
  }

  @Override
  public int getLayout() {
    return R.layout.activity_settings;
  }

  @Override
  public void onCreated(@Nullable Bundle savedInstanceState) {
    mTvTitle.setText(getString(R.string.setting));
    mSettingPresenter = new SettingPresenter(this);
    mSettingPresenter.attachView(this);
    // The cache size is not returned here; it arrives later through setSize.
    mSettingPresenter.getCache();

    // Only admins get a visible row and a filled map. For other users the map stays empty, but the
    // hidden row means the dialog cannot be opened.
    if (AdminUtil.isAdmin()) {
      mRlSetCountryCode.setVisibility(View.VISIBLE);
      initCountryCode();
    } else {
      mRlSetCountryCode.setVisibility(View.GONE);
    }

    mCkFloatmenuEnable.setChecked(AppSetting.getFloatMenuEnableFeature());
    // The listener is installed after setChecked, so applying the stored value does not fire it.
    mCkFloatmenuEnable.setOnCheckedChangeListener(new SettingsFloatMenuCheckListener(this));

    AnalysisUtils.logEvent("自定义活跃", "设置界面");
  }

  @OnClick({R.id.back_view, R.id.rl_player_settings, R.id.rl_clear_cache, R.id.rl_share_app,
      R.id.rl_rate_us, R.id.rl_privacy_policy, R.id.rl_set_country_code})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_view:
        finish();
        break;
      case R.id.rl_player_settings:
        startActivity(new Intent(this, PlaySettingsActivity.class));
        break;
      case R.id.rl_clear_cache:
        // Taps during a running clear are ignored until deleteEnd resets the flag.
        if (mIsClearing) {
          return;
        }
        mIsClearing = true;
        // The dialog gets an empty callback, so any cleanup on dismissal is left to deleteEnd.
        mLoadingDialog = LoadingDialog.showDialog(getSupportFragmentManager(), () -> {
        });
        mSettingPresenter.deleteCache();
        break;
      case R.id.rl_share_app:
        AnalysisUtils.logEvent("Settings_ShareApp");
        ShareHelper.shareContent(this, getString(R.string.share_app_content), true);
        break;
      case R.id.rl_rate_us:
        TCommonUtils.startGooglePlay(getPackageName(), this);
        break;
      case R.id.rl_privacy_policy:
        // If no app can handle ACTION_VIEW for the link, the exception is only printed and the tap
        // does nothing.
        try {
          Uri uri = Uri.parse("https://cdn.example/privacy.html");
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
          e.printStackTrace();
        }
        break;
      case R.id.rl_set_country_code:
        showCountryCodeDialog();
        break;
      default:
        break;
    }
  }

  /**
   * A TreeMap keeps the names sorted by String order, which sets the order in which the dialog
   * lists them.
   */
  Map<String, String> mCountryCodeMap = new TreeMap<>();

  private void initCountryCode() {
    mCountryCodeMap.put("印度", "IN");
    mCountryCodeMap.put("巴西", "BR");
    mCountryCodeMap.put("墨西哥", "MX");
    mCountryCodeMap.put("日本", "JP");
    mCountryCodeMap.put("通用", "GB");
  }

  private void showCountryCodeDialog() {
    AlertDialog.Builder countryCodeDialog = new AlertDialog.Builder(this);

    // The items array is taken from the keys in sorted order, and the same array goes to the
    // listener, so the tapped index maps back to a key.
    String[] items = mCountryCodeMap.keySet().toArray(new String[mCountryCodeMap.size()]);

    countryCodeDialog.setItems(items, new SettingsCountryCodeDialogListener(this, items));
    countryCodeDialog.create();

    countryCodeDialog.show();
  }

  @Override
  public void setSize(String size) {
    mCacheSize.setText(size);
  }

  @Override
  public void deleteSuccess() {
    Toast.makeText(this, R.string.clear_success_msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * Deliberately empty; the flag and the dialog are still reset in deleteEnd.
   */
  @Override
  public void deleteFail() {

  }

  /**
   * Finishes a clear. It allows new clears, removes the loading dialog if one is showing, and asks
   * for the cache size again so the displayed value reflects the deletion.
   */
  @Override
  public void deleteEnd() {
    mIsClearing = false;
    if (mLoadingDialog != null) {
      mLoadingDialog.dismiss();
      mLoadingDialog = null;
    }

    mSettingPresenter.getCache();
  }
}
