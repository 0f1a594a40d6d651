/*
 * Backs a ViewPager with a list of fragments built in advance. getItem and getCount read that
 * list. getPageTitle looks up the string resource at the same position through the stored context.
 */
package com.welvelio.youtubemusic.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvelio.youtubemusic.base.BaseFragment;

import java.util.List;

/**
 * One page per fragment, titled by the string resource at the same index.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * These are string resource ids in the same order as mFragments. There must be at least as
     * many ids as fragments for every page title to resolve.
     */
    private final int[] mTitles;
    private final List<BaseFragment> mFragments;
    private final Context mContext;

    public BaseFragmentPagerAdapter(FragmentManager fm, int[] titles, List<BaseFragment> fragments, Context context) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance already in the list rather than building a new fragment.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mTitles[position]);
    }
}
