/*
 * Dagger members injector for MainActivity. It holds a GreenDAOHelper Provider and, when
 * injectMembers runs, copies a value from that Provider into the activity's mGreenDAOHelper field.
 * create wraps the Provider, and injectMGreenDAOHelper sets the field without a null check.
 */
package com.welvelio.youtubemusic.ui.activity;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<GreenDAOHelper> mGreenDAOHelperProvider;

  public MainActivity_MembersInjector(Provider<GreenDAOHelper> mGreenDAOHelperProvider) {  
    this.mGreenDAOHelperProvider = mGreenDAOHelperProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<GreenDAOHelper> mGreenDAOHelperProvider) {  
    return new MainActivity_MembersInjector(mGreenDAOHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    // A null target throws before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }

  public static void injectMGreenDAOHelper(
      MainActivity instance, Provider<GreenDAOHelper> mGreenDAOHelperProvider) {  
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }
}
