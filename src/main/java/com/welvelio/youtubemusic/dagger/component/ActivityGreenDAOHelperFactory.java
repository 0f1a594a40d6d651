/*
 * Supplies a GreenDAOHelper to DaggerActivityComponent by passing each get call on to the
 * ApplicationComponent taken from that component's builder.
 */
package com.welvelio.youtubemusic.dagger.component;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.internal.Factory;

final class ActivityGreenDAOHelperFactory implements Factory<GreenDAOHelper> {
  final DaggerActivityComponent component;
  final DaggerActivityComponent.Builder builder;
  private final ApplicationComponent applicationComponent;

  ActivityGreenDAOHelperFactory(DaggerActivityComponent component, DaggerActivityComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Copied once at construction, so later changes to the builder's field do not reach this
    // factory.
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public GreenDAOHelper get() {
    GreenDAOHelper provided = applicationComponent.greenDAOHelper();
    // A null helper becomes an immediate NullPointerException instead of being injected into a
    // field.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
