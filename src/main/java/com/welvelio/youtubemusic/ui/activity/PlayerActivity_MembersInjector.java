/*
 * Supplies PlayerActivity's mGreenDAOHelper field from a Dagger Provider. injectMembers rejects a
 * null activity and then asks the provider for a value on each call. The static helper makes the
 * same assignment without the null check.
 */
package com.welvelio.youtubemusic.ui.activity;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<GreenDAOHelper> mGreenDAOHelperProvider;

  public PlayerActivity_MembersInjector(Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    this.mGreenDAOHelperProvider = mGreenDAOHelperProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    return new PlayerActivity_MembersInjector(mGreenDAOHelperProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection, so whether instances are shared depends on the provider's
    // scope.
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }

  public static void injectMGreenDAOHelper(
      PlayerActivity instance, Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }
}
