/*
 * Fills PlaySettingsActivity's view fields from a source view and routes clicks on the back button
 * and five rows through PlaySettingsClickListener, and unbind reverses both.
 * ButterKnife.bind(this) in the activity builds this binding. Each required id is looked up and
 * cast to its field type, and clickable views are also stored privately so their listeners can be
 * cleared later. The checkboxes, title, toolbar panel, shadow and title image are bound without
 * listeners. unbind may run once, and a second call throws.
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

public class PlaySettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, and null doubles as the already-cleared marker.
     */
    private PlaySettingsActivity target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View backViewView;
    private View rlAutoRotateScreenView;
    private View rlPopUpSizeView;
    private View rlAutoPlayView;
    private View rlActionBarView;
    private View rlWifiOnlyView;

    @UiThread
    public PlaySettingsActivity_ViewBinding(PlaySettingsActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaySettingsActivity_ViewBinding(final PlaySettingsActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first so that one instance serves the field, the stored
        // reference and the listener. A missing id or wrong type throws with the field and method
        // named.
        view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView' and method 'onViewClicked'");
        target.mBackView = Utils.castView(view, R.id.back_view, "field 'mBackView'", ImageView.class);
        backViewView = view;
        // Each clickable view gets its own PlaySettingsClickListener, which holds this binding and
        // the target.
        view.setOnClickListener(new PlaySettingsClickListener(this, target));

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", LatoTextView.class);
        target.mToolBarPanel = Utils.findRequiredViewAsType(source, R.id.tool_bar_panel, "field 'mToolBarPanel'", RelativeLayout.class);
        // The checkbox gets no click listener here, because the activity handles its changes with
        // a checked-change listener.
        target.mCkAutoRotate = Utils.findRequiredViewAsType(source, R.id.ck_auto_rotate, "field 'mCkAutoRotate'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_auto_rotate_screen, "field 'mRlAutoRotateScreen' and method 'onViewClicked'");
        target.mRlAutoRotateScreen = Utils.castView(view, R.id.rl_auto_rotate_screen, "field 'mRlAutoRotateScreen'", RelativeLayout.class);
        rlAutoRotateScreenView = view;
        view.setOnClickListener(new PlaySettingsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.rl_pop_up_size, "field 'mRlPopUpSize' and method 'onViewClicked'");
        target.mRlPopUpSize = Utils.castView(view, R.id.rl_pop_up_size, "field 'mRlPopUpSize'", RelativeLayout.class);
        rlPopUpSizeView = view;
        view.setOnClickListener(new PlaySettingsClickListener(this, target));

        target.mCkAutoPlay = Utils.findRequiredViewAsType(source, R.id.ck_auto_play, "field 'mCkAutoPlay'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_auto_play, "field 'mRlAutoPlay' and method 'onViewClicked'");
        target.mRlAutoPlay = Utils.castView(view, R.id.rl_auto_play, "field 'mRlAutoPlay'", RelativeLayout.class);
        rlAutoPlayView = view;
        view.setOnClickListener(new PlaySettingsClickListener(this, target));

        target.mCkActionBar = Utils.findRequiredViewAsType(source, R.id.ck_action_bar, "field 'mCkActionBar'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_action_bar, "field 'mRlActionBar' and method 'onViewClicked'");
        target.mRlActionBar = Utils.castView(view, R.id.rl_action_bar, "field 'mRlActionBar'", RelativeLayout.class);
        rlActionBarView = view;
        view.setOnClickListener(new PlaySettingsClickListener(this, target));

        target.mCkWifiOnly = Utils.findRequiredViewAsType(source, R.id.ck_wifi_only, "field 'mCkWifiOnly'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_wifi_only, "field 'mRlWifiOnly' and method 'onViewClicked'");
        target.mRlWifiOnly = Utils.castView(view, R.id.rl_wifi_only, "field 'mRlWifiOnly'", RelativeLayout.class);
        rlWifiOnlyView = view;
        view.setOnClickListener(new PlaySettingsClickListener(this, target));

        // Bound as a plain View, so no cast is needed.
        target.mShadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
        target.mIvTitlelayout = Utils.findRequiredViewAsType(source, R.id.iv_titlelayout, "field 'mIvTitlelayout'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlaySettingsActivity target = this.target;
        // Fails fast on a repeated unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the guard rejects any later call even while the fields below are still
        // being reset.
        this.target = null;

        // Nulls every field the constructor set, including the checkboxes, so the activity keeps
        // no references to unbound views.
        target.mBackView = null;
        target.mTvTitle = null;
        target.mToolBarPanel = null;
        target.mCkAutoRotate = null;
        target.mRlAutoRotateScreen = null;
        target.mRlPopUpSize = null;
        target.mCkAutoPlay = null;
        target.mRlAutoPlay = null;
        target.mCkActionBar = null;
        target.mRlActionBar = null;
        target.mCkWifiOnly = null;
        target.mRlWifiOnly = null;
        target.mShadowView = null;
        target.mIvTitlelayout = null;

        // Detaching each listener drops the view's reference to a listener that holds the
        // activity.
        backViewView.setOnClickListener(null);
        backViewView = null;
        rlAutoRotateScreenView.setOnClickListener(null);
        rlAutoRotateScreenView = null;
        rlPopUpSizeView.setOnClickListener(null);
        rlPopUpSizeView = null;
        rlAutoPlayView.setOnClickListener(null);
        rlAutoPlayView = null;
        rlActionBarView.setOnClickListener(null);
        rlActionBarView = null;
        rlWifiOnlyView.setOnClickListener(null);
        rlWifiOnlyView = null;
    }
}
