/*
 * Sets the fragment's GreenDAOHelper field from a provider that is passed to the constructor or to
 * the static create factory.
 */
package com.welvelio.youtubemusic.ui.fragment;

import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalFavoriteFragment_MembersInjector implements MembersInjector<LocalFavoriteFragment> {
    private final Provider<GreenDAOHelper> mGreenDAOHelperProvider;

    public LocalFavoriteFragment_MembersInjector(Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
        this.mGreenDAOHelperProvider = mGreenDAOHelperProvider;
    }

    public static MembersInjector<LocalFavoriteFragment> create(Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
        return new LocalFavoriteFragment_MembersInjector(mGreenDAOHelperProvider);
    }

    @Override
    public void injectMembers(LocalFavoriteFragment instance) {
        // A null fragment is rejected with an explicit message. Otherwise the provider is asked
        // for a helper on every call, and the field takes whatever it returns then.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
        }
    }

    /**
     * Static form that sets the same field without an injector instance and without the explicit
     * null check.
     */
    public static void injectMGreenDAOHelper(LocalFavoriteFragment instance, Provider<GreenDAOHelper> mGreenDAOHelperProvider) {
        instance.mGreenDAOHelper = mGreenDAOHelperProvider.get();
    }
}
