/*
 * Injects a GreenDAOHelper into a LocalArtistsFragment's mGreenDAOHelper field, taking a value
 * from the provider on each call.
 */
package com.welvelio.youtubemusic.ui.fragment;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalArtistsFragment_MembersInjector implements MembersInjector<LocalArtistsFragment> {
  private final Provider<GreenDAOHelper> mGreenDAOHelperProvider;

  public LocalArtistsFragment_MembersInjector(Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    this.mGreenDAOHelperProvider = mGreenDAOHelperProvider;
  }

  public static MembersInjector<LocalArtistsFragment> create(Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    return new LocalArtistsFragment_MembersInjector(mGreenDAOHelperProvider);
  }

  @Override
  public void injectMembers(LocalArtistsFragment instance) {
    // Rejects a null fragment before touching its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }

  /**
   * Static form of the same assignment for callers holding a fragment and a provider; unlike
   * injectMembers it has no null check.
   */
  public static void injectMGreenDAOHelper(LocalArtistsFragment instance, Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }
}
