/*
 * Wraps ApiModule.provideMusicOfficialUrl() as a Factory for the "official_url" string.
 */
package com.welvelio.youtubemusic.dagger.module;

import dagger.internal.Factory;

public final class ApiModule_ProvideMusicOfficialUrlFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_ProvideMusicOfficialUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.provideMusicOfficialUrl();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Each call wraps the module in a new factory with no caching, so every get asks the module
   * again.
   */
  public static Factory<String> create(ApiModule module) {
    return new ApiModule_ProvideMusicOfficialUrlFactory(module);
  }
}
