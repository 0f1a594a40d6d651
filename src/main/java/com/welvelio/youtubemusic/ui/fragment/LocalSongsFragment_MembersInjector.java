/*
 * Dagger members injector that fills LocalSongsFragment's mGreenDAOHelper field from a provider.
 * create wraps the provider once, and each injectMembers call then pulls a value from it, so a
 * fragment has no helper until it has been injected.
 */
package com.welvelio.youtubemusic.ui.fragment;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected GreenDAOHelper on a LocalSongsFragment.
 */
public final class LocalSongsFragment_MembersInjector implements MembersInjector<LocalSongsFragment> {
  private final Provider<GreenDAOHelper> mGreenDAOHelperProvider;

  public LocalSongsFragment_MembersInjector(Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    this.mGreenDAOHelperProvider = mGreenDAOHelperProvider;
  }

  public static MembersInjector<LocalSongsFragment> create(Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    return new LocalSongsFragment_MembersInjector(mGreenDAOHelperProvider);
  }

  @Override
  public void injectMembers(LocalSongsFragment instance) {
    // A null fragment is rejected up front instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Uses whatever the provider returns at injection time.
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }
}
