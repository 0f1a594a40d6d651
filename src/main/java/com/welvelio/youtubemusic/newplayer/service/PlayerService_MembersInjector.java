/*
 * Sets a PlayerService's greenDAOHelper field from a Provider, either through a MembersInjector
 * instance made by create or through the static injectGreenDAOHelper; each injection calls get
 * once.
 */
package com.welvelio.youtubemusic.newplayer.service;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerService_MembersInjector implements MembersInjector<PlayerService> {
  private final Provider<GreenDAOHelper> greenDAOHelperProvider;

  public PlayerService_MembersInjector(Provider<GreenDAOHelper> greenDAOHelperProvider) {
    this.greenDAOHelperProvider = greenDAOHelperProvider;
  }

  public static MembersInjector<PlayerService> create(
      Provider<GreenDAOHelper> greenDAOHelperProvider) {
    return new PlayerService_MembersInjector(greenDAOHelperProvider);
  }

  @Override
  public void injectMembers(PlayerService instance) {
    // A null instance is rejected before the provider is touched, so get never runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.greenDAOHelper = greenDAOHelperProvider.get();
  }

  public static void injectGreenDAOHelper(PlayerService instance,
      Provider<GreenDAOHelper> greenDAOHelperProvider) {
    // With no null check here, a null instance throws NullPointerException at the assignment,
    // after get has already run.
    instance.greenDAOHelper = greenDAOHelperProvider.get();
  }
}
