/*
 * Turns ServiceModule.provideService() into a Dagger Factory for Service. Each get() call hands
 * back the same Service object that the module holds.
 */
package com.welvelio.youtubemusic.dagger.module;

import android.app.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideServiceFactory implements Factory<Service> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Service get() {
    Service provided = module.provideService();
    // This check only fails when the module was built with a null Service, because
    // provideService() returns its field directly.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Service> create(ServiceModule module) {
    return new ServiceModule_ProvideServiceFactory(module);
  }
}
