/*
 * Injects a GreenDAOHelper into MyRingtoneActivity's mGreenDAOHelper field from a Provider,
 * calling get() on each injection. injectMembers rejects a null activity with a
 * NullPointerException before assigning. create builds the same injector. The static
 * injectMGreenDAOHelper assigns the field without the null check, so a null instance fails on the
 * field write instead.
 */
package com.welvelio.youtubemusic.module.cutter.activity;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRingtoneActivity_MembersInjector
    implements MembersInjector<MyRingtoneActivity> {
  private final Provider<GreenDAOHelper> mGreenDAOHelperProvider;

  public MyRingtoneActivity_MembersInjector(Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    this.mGreenDAOHelperProvider = mGreenDAOHelperProvider;
  }

  public static MembersInjector<MyRingtoneActivity> create(
      Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    return new MyRingtoneActivity_MembersInjector(mGreenDAOHelperProvider);
  }

  @Override
  public void injectMembers(MyRingtoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }

  public static void injectMGreenDAOHelper(
      MyRingtoneActivity instance, Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
    instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
  }
}
