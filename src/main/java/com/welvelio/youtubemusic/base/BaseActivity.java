/*
 * Gives the app's activities a shared screen lifecycle: subclasses supply the layout, the
 * injection and the onCreated body, and may hand their title background and floating button over
 * in inflateThemeView so the theme colours them. Event-bus subscriptions and other Rx work are
 * collected through addSubscribe into one composite that ends with the activity. Two flags, set in
 * the lifecycle callbacks, let asynchronous callbacks ask whether the screen is paused or gone.
 * The permission helpers run AndPermission requests whose grants post a local-song refresh on
 * RxBus and whose denials show dialogs only while the activity is alive.
 */
package com.welvelio.youtubemusic.base;

import android.Manifest;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.dagger.component.ActivityComponent;
import com.welvelio.youtubemusic.dagger.component.DaggerActivityComponent;
import com.welvelio.youtubemusic.dagger.module.ActivityModule;
import com.welvelio.youtubemusic.permission_rationale.DialogUtils;
import com.welvelio.youtubemusic.permission_rationale.OverlayRationale;
import com.welvelio.youtubemusic.permission_rationale.RuntimeRationale;
import com.welvelio.youtubemusic.rxbus.ResultEvent;
import com.welvelio.youtubemusic.rxbus.RxBus;
import com.welvelio.youtubemusic.ui.dialog.SimpleMusicDialog;
import com.welvelio.youtubemusic.util.skin.ThemePrefs;
import com.welvelio.youtubemusic.util.skin.ThemeUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen: sets the layout, binds the views, injects, applies the theme, then calls
 * onCreated. Subscriptions added here are disposed in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Both storage permissions are requested together as one runtime request.
     */
    protected static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private CompositeDisposable mCompositeSubscription;
    private Unbinder mUnbinder;
    /**
     * Set once in onDestroy and never cleared; the permission callbacks read it through isDestroy
     * because a result can arrive after the screen has closed.
     */
    private boolean mIsDestroy = false;
    /**
     * True from onPause until the next onResume, and false before the first pause.
     */
    private boolean mIsActivityPause = false;
    /**
     * Title background and floating button of the screen, set by subclasses in inflateThemeView
     * and coloured by setActivityTheme.
     */
    protected ImageView iv_titlelayout;
    protected FloatingActionButton fl_bt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: ButterKnife can only bind after the layout is set, the theme runs
        // after binding so inflateThemeView can reuse bound views, and onCreated comes last so it
        // finds views, injected fields and colours ready.
        setContentView(getLayout());
        mUnbinder = ButterKnife.bind(this);
        initializeInjector();
        setActivityTheme();
        onCreated(savedInstanceState);
    }

    public abstract int getLayout();

    public abstract void initializeInjector();

    public abstract void onCreated(@Nullable Bundle savedInstanceState);

    public ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .applicationComponent(MusicApplication.getInstance().getApplicationComponent())
                .activityModule(new ActivityModule(this)).build();
    }

    /**
     * 子类在这里把标题栏和悬浮按钮交给 iv_titlelayout / fl_bt
     */
    public void inflateThemeView() {

    }

    public void setActivityTheme() {
        inflateThemeView();
        int[] colors = ThemePrefs.getTitleLayoutGradientColor(this);
        if (iv_titlelayout != null) {
            iv_titlelayout.setImageDrawable(ThemeUtils.setGradientColors(colors, false));
        }
        if (fl_bt != null) {
            // Only the first gradient colour tints the button, so the colour array needs at least
            // one entry.
            fl_bt.setBackgroundTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    /**
     * Every ResultEvent posted on the bus reaches onRxBusAction on the main thread until the
     * activity is destroyed.
     */
    public void initRxBus() {
        addSubscribe(RxBus.getDefault().toDefaultObservable(ResultEvent.class, this::onRxBusAction));
    }

    public void onRxBusAction(ResultEvent resultEvent) {

    }

    public void changePlayerPosition() {

    }

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void removeSubscribe(Disposable subscription) {
        if (mCompositeSubscription != null) {
            // CompositeDisposable.remove also disposes the removed subscription, so this both
            // stops it and forgets it.
            mCompositeSubscription.remove(subscription);
        }
    }

    public boolean isDestroy() {
        return mIsDestroy;
    }

    public boolean isActivityPause() {
        return mIsActivityPause;
    }

    /**
     * Asks for the storage permissions the music lists need, with the rationale when the user
     * declined before. A grant (also one already given) posts 3030, so the lists reload; a denial
     * offers to ask again, or, when denied for good, the settings page.
     */
    public void applyPermissionAndWifi() {
        AndPermission.with(this).runtime().permission(STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(data -> RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG)))
                .onDenied(data -> {
                    // A denial delivered after onDestroy is dropped, so no dialog is shown for a
                    // finished activity.
                    if (isDestroy()) {
                        return;
                    }
                    // Permanently denied permissions cannot be asked for again, so the user is
                    // sent toward settings; a later success there posts the same refresh as a
                    // grant, while a failure does nothing.
                    if (AndPermission.hasAlwaysDeniedPermission(this, data)) {
                        DialogUtils.showAlwayDineSettingDialog(this, data, new DialogUtils.CallBackSetting() {
                            @Override
                            public void callSuccess(List<String> denied) {
                                RxBus.getDefault().post(new ResultEvent(ResultEvent.EVENT_CODE_REFRESH_LOCAL_SONG));
                            }

                            @Override
                            public void callFail(List<String> denied) {
                            }
                        });
                    } else {
                        SimpleMusicDialog.showDialog(getSupportFragmentManager(), new PermissionDialogListener(this),
                                R.string.title_dialog, R.string.cancel, R.string.resume, R.string.message_permission_storage, false);
                    }
                })
                .start();
    }

    /**
     * Asks for the overlay (system alert window) permission; a denial offers to ask again.
     */
    public void checkAndRequestSystemAlertRequest() {
        // No grant handler is set, so a granted overlay permission triggers nothing further here.
        AndPermission.with(this).overlay()
                .rationale(new OverlayRationale())
                .onDenied(data -> {
                    if (!isDestroy()) {
                        SimpleMusicDialog.showDialog(getSupportFragmentManager(), new OverlayPermissionDialogListener(this),
                                R.string.title_dialog, R.string.cancel, R.string.setting, R.string.message_permission_overlay, false);
                    }
                })
                .start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
        if (mCompositeSubscription != null) {
            // Disposing ends every subscription added through addSubscribe, including the bus
            // subscription from initRxBus; the field is nulled so a later removeSubscribe does
            // nothing.
            mCompositeSubscription.dispose();
            mCompositeSubscription = null;
        }
        if (mUnbinder != null) {
            // Unbinding clears the view references ButterKnife set, after which bound views must
            // not be used.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
