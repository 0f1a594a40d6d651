/*
 * Exposes ApiModule.provideBaseClient() as a Factory. Each get builds a new client and Cache
 * through the module, so reuse of a single instance depends on the component caching this binding.
 */
package com.welvelio.youtubemusic.dagger.module;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideBaseClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  public ApiModule_ProvideBaseClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient provided = module.provideBaseClient();
    // The module always returns a built client, so this check only guards the injection contract.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(ApiModule module) {
    return new ApiModule_ProvideBaseClientFactory(module);
  }
}
