/*
 * Wraps ApiModule.provideCountryUrl() as a Dagger Factory whose get returns the module's constant
 * string.
 */
package com.welvelio.youtubemusic.dagger.module;

import dagger.internal.Factory;

public final class ApiModule_ProvideCountryUrlFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_ProvideCountryUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.provideCountryUrl();
    // A null would throw NullPointerException, but the module's method returns a literal, so this
    // path is not taken.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(ApiModule module) {
    return new ApiModule_ProvideCountryUrlFactory(module);
  }
}
