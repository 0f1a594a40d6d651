/*
 * Generated Dagger implementation of ApplicationComponent. Its builder requires an
 * ApplicationModule and builds three providers from it in initialize(). Each provider is wrapped
 * in DoubleCheck, so every binding is created on first request and reused for the component's
 * lifetime, matching the Singleton scope. The apiModule builder method only null-checks its
 * argument and keeps nothing.
 */
package com.welvelio.youtubemusic.dagger.component;

import android.content.Context;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.base.BaseActivity;
import com.welvelio.youtubemusic.dagger.module.ApiModule;
import com.welvelio.youtubemusic.dagger.module.ApplicationModule;
import com.welvelio.youtubemusic.dagger.module.ApplicationModule_ProvideApplicationContextFactory;
import com.welvelio.youtubemusic.dagger.module.ApplicationModule_ProvideContextFactory;
import com.welvelio.youtubemusic.dagger.module.ApplicationModule_ProvideGreenDAOHelperFactory;
import com.welvelio.youtubemusic.db.GreenDAOHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<MusicApplication> provideApplicationContextProvider;

  private Provider<GreenDAOHelper> provideGreenDAOHelperProvider;

  private Provider<Context> provideContextProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // On the first get() the factory calls the module method; later calls return the cached
    // MusicApplication.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(
                builder.applicationModule));

    // DoubleCheck keeps one GreenDAOHelper, which DaggerActivityComponent reaches through
    // greenDAOHelper().
    this.provideGreenDAOHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGreenDAOHelperFactory.create(builder.applicationModule));

    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public MusicApplication musicApplication() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public GreenDAOHelper greenDAOHelper() {
    return provideGreenDAOHelperProvider.get();
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // BaseActivity has no injected members here, so this call changes nothing.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Only applicationModule is required; no ApiModule instance is ever stored.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // The argument is still rejected if null, even though it is then discarded.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
