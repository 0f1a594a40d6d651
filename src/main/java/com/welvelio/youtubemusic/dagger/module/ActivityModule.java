/*
 * Supplies the activity given to the constructor whenever the activity component needs a
 * BaseActivity; @PerActivity keeps that binding to one instance per component.
 */
package com.welvelio.youtubemusic.dagger.module;

import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.dagger.scope.PerActivity;

import dagger.Provides;

@dagger.Module
public class ActivityModule {
    private final BaseActivity mActivity;

    public ActivityModule(BaseActivity activity) {
        this.mActivity = activity;
    }

    @PerActivity
    @Provides
    BaseActivity activity() {
        return this.mActivity;
    }
}
