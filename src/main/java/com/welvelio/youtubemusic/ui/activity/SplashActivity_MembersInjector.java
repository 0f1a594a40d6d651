/*
 * Injects members for SplashActivity. create wraps a GreenDAOHelper provider, and each
 * injectMembers call takes one helper from the provider and writes it into the activity's
 * package-visible field.
 */
package com.welvelio.youtubemusic.ui.activity;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SplashActivity's injected mGreenDAOHelper field; each injection calls the provider once.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<GreenDAOHelper> mGreenDAOHelperProvider;

  public SplashActivity_MembersInjector(Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    this.mGreenDAOHelperProvider = mGreenDAOHelperProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    return new SplashActivity_MembersInjector(mGreenDAOHelperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null target is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections get the same helper depends on the provider's scope.
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }
}
