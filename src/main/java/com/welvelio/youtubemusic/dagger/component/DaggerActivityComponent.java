/*
 * Generated Dagger implementation of ActivityComponent. builder() collects an ActivityModule and
 * an ApplicationComponent, and build() rejects a missing one. initialize() then wires each
 * provider and member injector once. GreenDAOHelper is fetched through the application component
 * on every use, while the activity binding is cached per component. Activities with no injectable
 * members get a no-op injector.
 */
package com.welvelio.youtubemusic.dagger.component;

import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.dagger.module.ActivityModule;
import com.welvelio.youtubemusic.dagger.module.ActivityModule_ActivityFactory;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.module.cutter.activity.MyRingtoneActivity;
import com.welvelio.youtubemusic.module.cutter.activity.MyRingtoneActivity_MembersInjector;
import com.welvelio.youtubemusic.ui.activity.LocalAlbumDetailActivity;
import com.welvelio.youtubemusic.ui.activity.LocalArtistsDetailActivity;
import com.welvelio.youtubemusic.ui.activity.LocalSearchMusicActivity;
import com.welvelio.youtubemusic.ui.activity.MainActivity;
import com.welvelio.youtubemusic.ui.activity.MainActivity_MembersInjector;
import com.welvelio.youtubemusic.ui.activity.PlaySettingsActivity;
import com.welvelio.youtubemusic.ui.activity.PlayerActivity;
import com.welvelio.youtubemusic.ui.activity.PlayerActivity_MembersInjector;
import com.welvelio.youtubemusic.ui.activity.SettingsActivity;
import com.welvelio.youtubemusic.ui.activity.SplashActivity;
import com.welvelio.youtubemusic.ui.activity.SplashActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<PlayerActivity> playerActivityMembersInjector;

  private Provider<BaseActivity> activityProvider;

  private Provider<GreenDAOHelper> greenDAOHelperProvider;

  private MembersInjector<MyRingtoneActivity> myRingtoneActivityMembersInjector;

  /**
   * Private so instances come only from builder().build(), after both dependencies are checked.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Built first because four of the member injectors below take it as their source of
    // GreenDAOHelper.
    this.greenDAOHelperProvider = new GreenDAOHelperProvider(builder.applicationComponent);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(greenDAOHelperProvider);

    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(greenDAOHelperProvider);

    this.playerActivityMembersInjector =
        PlayerActivity_MembersInjector.create(greenDAOHelperProvider);

    this.myRingtoneActivityMembersInjector =
        MyRingtoneActivity_MembersInjector.create(greenDAOHelperProvider);

    // DoubleCheck caches the first result, so activity() returns one BaseActivity for this
    // component's lifetime, matching the PerActivity scope.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public BaseActivity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(LocalSearchMusicActivity localSearchMusicActivity) {
    // These activities declare no injected members, so the no-op injector leaves the instance
    // untouched.
    MembersInjectors.<LocalSearchMusicActivity>noOp().injectMembers(localSearchMusicActivity);
  }



  @Override
  public void inject(PlayerActivity localPlayerActivity) {
    playerActivityMembersInjector.injectMembers(localPlayerActivity);
  }

  @Override
  public void inject(LocalArtistsDetailActivity localArtistsDetailActivity) {
    MembersInjectors.<LocalArtistsDetailActivity>noOp().injectMembers(localArtistsDetailActivity);
  }

  @Override
  public void inject(LocalAlbumDetailActivity localAlbumDetailActivity) {
    MembersInjectors.<LocalAlbumDetailActivity>noOp().injectMembers(localAlbumDetailActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    MembersInjectors.<SettingsActivity>noOp().injectMembers(settingsActivity);
  }

  @Override
  public void inject(PlaySettingsActivity playSettingsActivity) {
    MembersInjectors.<PlaySettingsActivity>noOp().injectMembers(playSettingsActivity);
  }

  @Override
  public void inject(MyRingtoneActivity myRingtoneActivity) {
    myRingtoneActivityMembersInjector.injectMembers(myRingtoneActivity);
  }

  /** Supplies the GreenDAOHelper exposed by the application component. */
  private static final class GreenDAOHelperProvider implements Provider<GreenDAOHelper> {
    /**
     * Kept so each get() can ask the application component at call time rather than copying a
     * value at construction.
     */
    private final ApplicationComponent applicationComponent;

    GreenDAOHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GreenDAOHelper get() {
      // No caching here; reuse depends on the application component, whose GreenDAOHelper provider
      // is wrapped in DoubleCheck.
      return applicationComponent.greenDAOHelper();
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    /**
     * Package-private so initialize() can read it directly from the builder.
     */
    ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks activityModule first, so when both are missing the exception names ActivityModule.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails right here with a NullPointerException, so build() only catches a
      // module that was never set.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
