/*
 * Looks up each view of the artist detail layout by id, casts it to its type and stores it in the
 * matching field of a LocalArtistsDetailActivity, and attaches click listeners to the back and
 * shuffle views. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches a given root. unbind undoes this: it clears the fields it set, removes
 * both listeners and drops the activity, so calling it twice throws.
 */
package com.welvelio.youtubemusic.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.ui.view.ISwipeRefreshLayout;
import com.welvelio.youtubemusic.ui.view.LatoTextView;

public class LocalArtistsDetailActivity_ViewBinding implements Unbinder {

    private LocalArtistsDetailActivity target;

    /**
     * Held only so that unbind can detach the listeners set on these two views.
     */
    private View imgBackView;
    private View floatBtView;

    @UiThread
    public LocalArtistsDetailActivity_ViewBinding(LocalArtistsDetailActivity target) {
        // Searches the window's decor view, so each id must be present in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalArtistsDetailActivity_ViewBinding(final LocalArtistsDetailActivity target, View view) {
        this.target = target;

        View clickView;
        // A missing id makes findRequiredView throw an IllegalStateException naming the field, so
        // binding fails at once instead of leaving a null field.
        clickView = Utils.findRequiredView(view, R.id.img_back, "field 'mImgBack'");
        target.mImgBack = Utils.castView(clickView, R.id.img_back, "field 'mImgBack'", ImageView.class);
        imgBackView = clickView;
        // The back button gets a LocalArtistsDetailClickListener built from this binding and the
        // activity.
        clickView.setOnClickListener(new LocalArtistsDetailClickListener(this,target));
        target.mTvTitle = Utils.findRequiredViewAsType(view,R.id.tv_title,"field 'mTvTitle'", LatoTextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(view,R.id.iv_img,"field 'mIvImg'",ImageView.class);
        target.mIvPlaying = Utils.findRequiredViewAsType(view,R.id.iv_playing,"field 'mIvPlaying'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(view,R.id.toolbar,"field 'mToolbar'",RelativeLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(view,R.id.recycle_view,"field 'mRecycleView'", IRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", ISwipeRefreshLayout.class);
        target.mTvError = Utils.findRequiredViewAsType(view,R.id.tv_error,"field 'mTvError'",LatoTextView.class);
        target.mLlError = Utils.findRequiredViewAsType(view,R.id.ll_error,"field 'mLlError'",LinearLayout.class);
        target.mIvTitlelayout = Utils.findRequiredViewAsType(view,R.id.iv_titlelayout,"field 'mIvTitlelayout'",ImageView.class);
        // The floating button is found the same way and gets a
        // LocalArtistsDetailShuffleClickListener.
        clickView = Utils.findRequiredView(view,R.id.float_bt,"field 'mFloatBt'");
        target.mFloatBt = Utils.castView(clickView,R.id.float_bt,"field 'mFloatBt'",FloatingActionButton.class);
        floatBtView = clickView;
        clickView.setOnClickListener(new LocalArtistsDetailShuffleClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalArtistsDetailActivity target = this.target;
        // target is already null after a first unbind, so a repeat call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mImgBack = null;
        target.mTvTitle = null;
        target.mIvImg = null;
        target.mIvPlaying = null;
        target.mToolbar = null;
        target.mRecycleView = null;
        target.mRefreshLayout = null;
        target.mTvError = null;
        target.mLlError = null;
        target.mIvTitlelayout = null;
        target.mFloatBt = null;

        // Removing the listeners cuts the link from the views back to this binding and the
        // activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        floatBtView.setOnClickListener(null);
        floatBtView = null;
    }
}
