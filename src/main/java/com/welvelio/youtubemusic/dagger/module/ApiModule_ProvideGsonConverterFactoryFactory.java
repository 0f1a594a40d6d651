/*
 * Adapts ApiModule.provideGsonConverterFactory() to a Dagger Factory, checking the result for null
 * before returning it.
 */
package com.welvelio.youtubemusic.dagger.module;

import dagger.internal.Factory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final ApiModule module;

  public ApiModule_ProvideGsonConverterFactoryFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    // The module calls GsonConverterFactory.create() on every request, so each get without caching
    // by the component yields a separate converter factory.
    GsonConverterFactory provided = module.provideGsonConverterFactory();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GsonConverterFactory> create(ApiModule module) {
    return new ApiModule_ProvideGsonConverterFactoryFactory(module);
  }
}
