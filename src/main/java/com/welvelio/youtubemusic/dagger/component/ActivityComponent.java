/*
 * Declares the Dagger component used per activity. It depends on ApplicationComponent, so app-wide
 * bindings such as GreenDAOHelper can be injected into the listed activities. Each inject method
 * fills that activity's injectable fields. The generated DaggerActivityComponent implements it.
 */
package com.welvelio.youtubemusic.dagger.component;

import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.dagger.module.ActivityModule;
import com.welvelio.youtubemusic.dagger.scope.PerActivity;
import com.welvelio.youtubemusic.module.cutter.activity.MyRingtoneActivity;
import com.welvelio.youtubemusic.ui.activity.LocalAlbumDetailActivity;
import com.welvelio.youtubemusic.ui.activity.LocalArtistsDetailActivity;
import com.welvelio.youtubemusic.ui.activity.LocalSearchMusicActivity;
import com.welvelio.youtubemusic.ui.activity.MainActivity;
import com.welvelio.youtubemusic.ui.activity.PlaySettingsActivity;
import com.welvelio.youtubemusic.ui.activity.PlayerActivity;
import com.welvelio.youtubemusic.ui.activity.SettingsActivity;
import com.welvelio.youtubemusic.ui.activity.SplashActivity;

import dagger.Component;

/**
 * PerActivity scope means a scoped binding, such as the activity from ActivityModule, is created
 * once per component instance.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Returns the BaseActivity bound by ActivityModule, the same instance on every call within one
     * component.
     */
    BaseActivity activity();

    void inject(SplashActivity splashActivity);

    void inject(MainActivity mainActivity);

    void inject(LocalSearchMusicActivity localSearchMusicActivity);



    /**
     * The parameter name differs from the type name; only the PlayerActivity type matters for
     * injection.
     */
    void inject(PlayerActivity localPlayerActivity);

    void inject(LocalArtistsDetailActivity localArtistsDetailActivity);

    void inject(LocalAlbumDetailActivity localAlbumDetailActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(PlaySettingsActivity playSettingsActivity);


    void inject(MyRingtoneActivity myRingToneActivity);
}
