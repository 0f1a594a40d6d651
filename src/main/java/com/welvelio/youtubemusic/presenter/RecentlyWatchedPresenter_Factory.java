/*
 * Creates RecentlyWatchedPresenter instances for Dagger. get builds a presenter with the
 * GreenDAOHelper from its provider, then applies the members injector before returning it. Each
 * call to get makes a new presenter and asks the provider once. create only wraps its two
 * arguments in a new factory.
 */
package com.welvelio.youtubemusic.presenter;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecentlyWatchedPresenter_Factory implements Factory<RecentlyWatchedPresenter> {
  private final MembersInjector<RecentlyWatchedPresenter> recentlyWatchedPresenterMembersInjector;

  private final Provider<GreenDAOHelper> greenDAOHelperProvider;

  public RecentlyWatchedPresenter_Factory(
      MembersInjector<RecentlyWatchedPresenter> recentlyWatchedPresenterMembersInjector,
      Provider<GreenDAOHelper> greenDAOHelperProvider) {
    this.recentlyWatchedPresenterMembersInjector = recentlyWatchedPresenterMembersInjector;
    this.greenDAOHelperProvider = greenDAOHelperProvider;
  }

  @Override
  public RecentlyWatchedPresenter get() {
    // The constructor runs first, so its RxBus subscription exists before any member injection.
    return MembersInjectors.injectMembers(
        recentlyWatchedPresenterMembersInjector,
        new RecentlyWatchedPresenter(greenDAOHelperProvider.get()));
  }

  public static Factory<RecentlyWatchedPresenter> create(
      MembersInjector<RecentlyWatchedPresenter> recentlyWatchedPresenterMembersInjector,
      Provider<GreenDAOHelper> greenDAOHelperProvider) {
    return new RecentlyWatchedPresenter_Factory(
        recentlyWatchedPresenterMembersInjector, greenDAOHelperProvider);
  }
}
