/*
 * Turns ApplicationModule.provideContext() into a Dagger Factory. Each get() call asks the module
 * again, so whether the same Context comes back depends on the module or on scoping applied around
 * this factory.
 */
package com.welvelio.youtubemusic.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    // A null Context stops here with NullPointerException and this message, so it is never
    // injected.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }
}
