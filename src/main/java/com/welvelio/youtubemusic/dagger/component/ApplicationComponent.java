/*
 * Declares the app-wide Dagger component built from ApplicationModule and ApiModule. It exposes
 * the application Context, MusicApplication and GreenDAOHelper to dependent components like
 * ActivityComponent.
 */
package com.welvelio.youtubemusic.dagger.component;

import android.content.Context;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.dagger.module.ApiModule;
import com.welvelio.youtubemusic.dagger.module.ApplicationModule;
import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, ApiModule.class})
public interface ApplicationComponent {

    // The AppContext qualifier separates this Context binding from any unqualified Context
    // binding.
    @Named("AppContext")
    Context context();

    MusicApplication musicApplication();

    GreenDAOHelper greenDAOHelper();

    void inject(BaseActivity baseActivity);
}
