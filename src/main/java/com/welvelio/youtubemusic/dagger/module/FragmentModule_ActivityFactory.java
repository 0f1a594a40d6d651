/*
 * Turns FragmentModule.activity() into a Dagger Factory for BaseActivity. Every get() reads the
 * fragment's activity again, so the result is whatever activity the fragment returns at that
 * moment.
 */
package com.welvelio.youtubemusic.dagger.module;

import com.welvelio.youtubemusic.base.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ActivityFactory implements Factory<BaseActivity> {
  private final FragmentModule module;

  public FragmentModule_ActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    BaseActivity provided = module.activity();
    // A null from activity() stops here with NullPointerException instead of being injected.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<BaseActivity> create(FragmentModule module) {
    return new FragmentModule_ActivityFactory(module);
  }
}
