/*
 * Adapts ActivityModule.activity() to a Dagger Factory. Every get asks the module again, and a
 * null result throws NullPointerException instead of being injected.
 */
package com.welvelio.youtubemusic.dagger.module;

import com.welvelio.youtubemusic.base.BaseActivity;

import dagger.internal.Factory;

public final class ActivityModule_ActivityFactory implements Factory<BaseActivity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    BaseActivity provided = module.activity();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Wraps the given module without checking it, so a null module would fail only at get().
   */
  public static Factory<BaseActivity> create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }
}
