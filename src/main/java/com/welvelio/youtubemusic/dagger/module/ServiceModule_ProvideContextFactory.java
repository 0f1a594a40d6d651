/*
 * Turns ServiceModule.provideContext() into a Dagger Factory for Context. Anything in a service
 * component that asks for a Context therefore receives the service's Application, and a null
 * result is refused.
 */
package com.welvelio.youtubemusic.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideContextFactory implements Factory<Context> {
  private final ServiceModule module;

  public ServiceModule_ProvideContextFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    // A null Application is rejected here with NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Context> create(ServiceModule module) {
    return new ServiceModule_ProvideContextFactory(module);
  }
}
