/*
 * Sets LocalSongsActivity's mGreenDAOHelper from a provider, calling get() at each injection, so
 * every injection takes whatever the provider returns at that moment. injectMembers rejects a null
 * instance with NullPointerException before touching the field. The static injectMGreenDAOHelper
 * takes its provider per call and has no such check.
 */
package com.welvelio.youtubemusic.ui.activity;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalSongsActivity_MembersInjector
    implements MembersInjector<LocalSongsActivity> {
  private final Provider<GreenDAOHelper> mGreenDAOHelperProvider;

  public LocalSongsActivity_MembersInjector(
      Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    this.mGreenDAOHelperProvider = mGreenDAOHelperProvider;
  }

  public static MembersInjector<LocalSongsActivity> create(
      Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    return new LocalSongsActivity_MembersInjector(
        mGreenDAOHelperProvider);
  }

  @Override
  public void injectMembers(LocalSongsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }

  public static void injectMGreenDAOHelper(
      LocalSongsActivity instance, Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }
}
