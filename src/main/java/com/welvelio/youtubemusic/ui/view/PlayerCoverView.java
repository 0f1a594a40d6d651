/*
 * Image view that shows a cover loaded by URL and spins it. setImgUrl only stores the URL and
 * reload performs the load, so reload must follow it. startRotation and stopRotation share one
 * animator: the first start creates it, and later starts resume it after a stop.
 */
package com.welvelio.youtubemusic.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.welvelio.youtubemusic.R;

/**
 * A song's round cover that turns while the song plays.
 */
public class PlayerCoverView extends AppCompatImageView {
    private String mImgUrl;
    private ObjectAnimator mAnimator;

    public PlayerCoverView(Context context) {
        super(context);
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void reload() {
        Glide.with(getContext()).load(mImgUrl)
                .placeholder(R.mipmap.music_player_default_cover)
                .error(R.mipmap.music_player_default_cover)
                .circleCrop()
                .into(this);
    }

    public void startRotation() {
        if (mAnimator == null) {
            // One full turn every 8000 ms at constant speed, repeated without end.
            mAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
            mAnimator.setDuration(8 * 1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.start();
        } else if (mAnimator.isPaused()) {
            mAnimator.resume();
        }
    }

    public void stopRotation() {
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }
}
