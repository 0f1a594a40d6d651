/*
 * Dagger module for a fragment-scoped component that binds one BaseFragment and the BaseActivity
 * it belongs to. Both bindings come from the fragment passed to the constructor.
 */
package com.welvelio.youtubemusic.dagger.module;

import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.base.BaseFragment;
import com.welvelio.youtubemusic.dagger.scope.PerFragment;

import dagger.Provides;

@dagger.Module
public class FragmentModule {
    private final BaseFragment mBaseFragment;

    public FragmentModule(BaseFragment baseFragment) {
        this.mBaseFragment = baseFragment;
    }

    @PerFragment
    @Provides
    BaseActivity activity() {
        // The host activity must be a BaseActivity or the cast throws ClassCastException. A null
        // activity passes the cast and is then rejected by the factory's null check.
        return (BaseActivity) this.mBaseFragment.getActivity();
    }

    @PerFragment
    @Provides
    BaseFragment fragment() {
        return this.mBaseFragment;
    }
}
