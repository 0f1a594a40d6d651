/*
 * Adapts ApplicationModule.provideApplicationContext() to a Factory that returns the
 * MusicApplication the module was built with.
 */
package com.welvelio.youtubemusic.dagger.module;

import com.welvelio.youtubemusic.MusicApplication;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<MusicApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MusicApplication get() {
    MusicApplication provided = module.provideApplicationContext();
    // A null application passed to the module surfaces here as a NullPointerException on get.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds a new factory with no caching around the given module.
   */
  public static Factory<MusicApplication> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
