/*
 * Binds application-wide objects from the one MusicApplication given to the constructor: the
 * application itself, the same object as a Context named "AppContext", and a GreenDAOHelper built
 * on it.
 */
package com.welvelio.youtubemusic.dagger.module;

import android.content.Context;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    private final MusicApplication mMusicApplication;

    public ApplicationModule(MusicApplication musicApplication) {
        mMusicApplication = musicApplication;
    }

    @Provides
    @Singleton
    MusicApplication provideApplicationContext() {
        return mMusicApplication;
    }

    @Provides
    @Singleton
    @Named("AppContext")
    Context provideContext(){
        return mMusicApplication;
    }

    @Provides
    @Singleton
    GreenDAOHelper provideGreenDAOHelper() {
        // Each call constructs a new helper, and @Singleton scoping is what lets a component keep
        // just one.
        return new GreenDAOHelper(mMusicApplication);
    }
}
