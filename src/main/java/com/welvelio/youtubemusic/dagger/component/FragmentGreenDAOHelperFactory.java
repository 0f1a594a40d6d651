/*
 * Hands DaggerFragmentComponent a GreenDAOHelper by calling the ApplicationComponent's
 * greenDAOHelper() on every get, with no caching of its own.
 */
package com.welvelio.youtubemusic.dagger.component;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.internal.Factory;

final class FragmentGreenDAOHelperFactory implements Factory<GreenDAOHelper> {
  final DaggerFragmentComponent component;
  final DaggerFragmentComponent.Builder builder;
  private final ApplicationComponent applicationComponent;

  FragmentGreenDAOHelperFactory(DaggerFragmentComponent component, DaggerFragmentComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // build() has already rejected a missing application component, so this is non-null, and it is
    // copied once, so later builder changes are not seen.
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public GreenDAOHelper get() {
    GreenDAOHelper provided = applicationComponent.greenDAOHelper();
    // A null from the application component stops injection here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
