/*
 * Turns ApplicationModule.provideGreenDAOHelper() into a Dagger Factory for GreenDAOHelper. Each
 * get() asks the module again, and create() is the static way to build the factory from one module
 * instance.
 */
package com.welvelio.youtubemusic.dagger.module;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGreenDAOHelperFactory implements Factory<GreenDAOHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGreenDAOHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GreenDAOHelper get() {
    GreenDAOHelper provided = module.provideGreenDAOHelper();
    // A null helper fails here, when it is injected, rather than later when it is first used.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<GreenDAOHelper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideGreenDAOHelperFactory(module);
  }
}
