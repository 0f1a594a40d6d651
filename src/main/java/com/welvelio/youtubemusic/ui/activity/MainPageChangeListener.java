package com.welvelio.youtubemusic.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;

/**
 * Remembers the selected tab as "last_position", which MainActivity opens on next time, and shows
 * the shuffle button and its word only on the songs tab (1).
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        SharedPreferencesUtil.setUserDefaultInteger(activity, "last_position", position);
        if (position == 1) {
            activity.mFloatBt.show();
        } else {
            activity.mFloatBt.hide();
        }
        activity.findViewById(R.id.tv_shuffle).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
