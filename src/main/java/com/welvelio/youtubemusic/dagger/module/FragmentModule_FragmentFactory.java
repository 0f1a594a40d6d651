/*
 * Turns FragmentModule.fragment() into a Dagger Factory for BaseFragment. It returns the fragment
 * instance the module was built with, and create() builds one factory for each module.
 */
package com.welvelio.youtubemusic.dagger.module;

import com.welvelio.youtubemusic.base.BaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_FragmentFactory implements Factory<BaseFragment> {
  private final FragmentModule module;

  public FragmentModule_FragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseFragment get() {
    BaseFragment provided = module.fragment();
    // This check only fails if the module was built with a null fragment, because fragment()
    // returns the stored field unchanged.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<BaseFragment> create(FragmentModule module) {
    return new FragmentModule_FragmentFactory(module);
  }
}
