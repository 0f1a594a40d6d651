/*
 * Adapts ApiModule.provideRxJava2CallAdapterFactory() to a Dagger Factory that rejects a null
 * result with NullPointerException.
 */
package com.welvelio.youtubemusic.dagger.module;

import dagger.internal.Factory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApiModule_ProvideRxJava2CallAdapterFactoryFactory implements Factory<RxJava2CallAdapterFactory> {
  private final ApiModule module;

  public ApiModule_ProvideRxJava2CallAdapterFactoryFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    // Delegates on every call, and the module calls RxJava2CallAdapterFactory.create() each time,
    // so repeated gets yield separate adapter factories unless the binding is cached.
    RxJava2CallAdapterFactory provided = module.provideRxJava2CallAdapterFactory();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RxJava2CallAdapterFactory> create(ApiModule module) {
    return new ApiModule_ProvideRxJava2CallAdapterFactoryFactory(module);
  }
}
