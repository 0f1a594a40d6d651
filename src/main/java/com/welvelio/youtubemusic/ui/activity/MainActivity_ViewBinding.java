/*
 * Fills MainActivity's view fields from views found under a source view and wires click handling,
 * and unbind undoes both. The constructor looks up each required id, casts it to the field's type
 * and stores it on the target. Five views also get their own MainClickListener and are kept in
 * private fields so that unbind can detach those listeners. Construction must happen on the UI
 * thread after the layout exists, and unbind may run only once.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.LatoTextView;
import com.welvelio.youtubemusic.util.CircleProgressView;
import com.flyco.tablayout.SlidingTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private MainActivity target;

    /**
     * These clickable views are kept only so unbind can clear their listeners. iv_play_back and
     * iv_play_next have no activity field, so these are the binding's only references to them.
     */
    private View ivPlayStateView;
    private View rlBottomPlayerPanelView;
    private View floatBtView;
    private View ivPlayBackView;
    private View ivPlayNextView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws an IllegalStateException naming the field when the id
        // is absent or the view has another type. A layout missing any of these views therefore
        // fails here rather than later with a null field.
        target.mIvMusicCoverYoutube = Utils.findRequiredViewAsType(source, R.id.iv_music_cover_youtube, "field 'mIvMusicCoverYoutube'", ImageView.class);
        target.mIvMusicCoverLocal = Utils.findRequiredViewAsType(source, R.id.iv_music_cover_local, "field 'mIvMusicCoverLocal'", ImageView.class);
        target.mLtvMusicName = Utils.findRequiredViewAsType(source, R.id.ltv_music_name, "field 'mLtvMusicName'", LatoTextView.class);
        target.mLtvArtistName = Utils.findRequiredViewAsType(source, R.id.ltv_artist_name, "field 'mLtvArtistName'", LatoTextView.class);
        target.mPlayProgress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'mPlayProgress'", CircleProgressView.class);
        View view;
        // The view is looked up once as a plain View so that the same instance can be cast into
        // the field, kept for unbind and given a listener. The description names both uses for the
        // error message.
        view = Utils.findRequiredView(source, R.id.iv_play_state, "field 'mIvPlayState' and method 'onViewClicked'");
        target.mIvPlayState = Utils.castView(view, R.id.iv_play_state, "field 'mIvPlayState'", ImageView.class);
        ivPlayStateView = view;
        // Each view gets a separate listener instance, and each instance holds this binding and
        // the target.
        view.setOnClickListener(new MainClickListener(this, target));

        target.mRlPlayPanel = Utils.findRequiredViewAsType(source, R.id.rl_play_panel, "field 'mRlPlayPanel'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_bottom_player_panel, "field 'mRlBottomPlayerPanel' and method 'onViewClicked'");
        target.mRlBottomPlayerPanel = Utils.castView(view, R.id.rl_bottom_player_panel, "field 'mRlBottomPlayerPanel'", RelativeLayout.class);
        rlBottomPlayerPanelView = view;
        view.setOnClickListener(new MainClickListener(this, target));

        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.float_bt, "field 'mFloatBt' and method 'onViewClicked'");
        target.mFloatBt = Utils.castView(view, R.id.float_bt, "field 'mFloatBt'", FloatingActionButton.class);
        floatBtView = view;
        view.setOnClickListener(new MainClickListener(this, target));

        // These are click-only bindings, and no activity field receives these views.
        view = Utils.findRequiredView(source, R.id.iv_play_back, "method 'onViewClicked'");
        ivPlayBackView = view;
        view.setOnClickListener(new MainClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.iv_play_next, "method 'onViewClicked'");
        ivPlayNextView = view;
        view.setOnClickListener(new MainClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call fails fast instead of touching state that is already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so the guard above rejects any later call.
        this.target = null;

        target.mIvMusicCoverYoutube = null;
        target.mIvMusicCoverLocal = null;
        target.mLtvMusicName = null;
        target.mLtvArtistName = null;
        target.mPlayProgress = null;
        target.mIvPlayState = null;
        target.mRlPlayPanel = null;
        target.mRlBottomPlayerPanel = null;
        target.mVp = null;
        target.mTabLayout = null;
        target.mToolbar = null;
        target.mAppBarLayout = null;
        target.mFloatBt = null;

        // Detaching each listener removes the view's path back to the activity through its
        // MainClickListener.
        ivPlayStateView.setOnClickListener(null);
        ivPlayStateView = null;
        rlBottomPlayerPanelView.setOnClickListener(null);
        rlBottomPlayerPanelView = null;
        floatBtView.setOnClickListener(null);
        floatBtView = null;
        ivPlayBackView.setOnClickListener(null);
        ivPlayBackView = null;
        ivPlayNextView.setOnClickListener(null);
        ivPlayNextView = null;
    }
}
