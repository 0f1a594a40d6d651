/*
 * Supplies LocalPlaylistFragment with its database helper: it is built with a GreenDAOHelper
 * provider, and on each injection it assigns provider.get() to the fragment's package-visible
 * field.
 */
package com.welvelio.youtubemusic.ui.fragment;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalPlaylistFragment_MembersInjector implements MembersInjector<LocalPlaylistFragment> {
  private final Provider<GreenDAOHelper> mGreenDAOHelperProvider;

  public LocalPlaylistFragment_MembersInjector(Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    this.mGreenDAOHelperProvider = mGreenDAOHelperProvider;
  }

  public static MembersInjector<LocalPlaylistFragment> create(
      Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    return new LocalPlaylistFragment_MembersInjector(mGreenDAOHelperProvider);
  }

  @Override
  public void injectMembers(LocalPlaylistFragment instance) {
    // A null fragment fails fast with a NullPointerException instead of an assignment on a null
    // reference; the static injectMGreenDAOHelper has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }

  public static void injectMGreenDAOHelper(
      LocalPlaylistFragment instance, Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }
}
