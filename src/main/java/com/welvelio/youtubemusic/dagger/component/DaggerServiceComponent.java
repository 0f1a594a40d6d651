/*
 * Builds the service-level graph for PlayerService. The Builder requires a ServiceModule and an
 * ApplicationComponent, and initialize() creates each provider once. The Service and Context come
 * from ServiceModule and are memoized per component. The GreenDAOHelper injected into
 * PlayerService is fetched from the ApplicationComponent through ServiceGreenDAOHelperFactory.
 */
package com.welvelio.youtubemusic.dagger.component;

import android.app.Service;
import android.content.Context;

import com.welvelio.youtubemusic.dagger.module.ServiceModule;
import com.welvelio.youtubemusic.dagger.module.ServiceModule_ProvideContextFactory;
import com.welvelio.youtubemusic.dagger.module.ServiceModule_ProvideServiceFactory;
import com.welvelio.youtubemusic.db.GreenDAOHelper;
import com.welvelio.youtubemusic.newplayer.service.PlayerService;
import com.welvelio.youtubemusic.newplayer.service.PlayerService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerServiceComponent implements ServiceComponent {
  private Provider<Service> provideServiceProvider;

  private Provider<Context> provideContextProvider;

  private Provider<GreenDAOHelper> greenDAOHelperProvider;

  private MembersInjector<PlayerService> playerServiceMembersInjector;

  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first Service the module returns, so service() yields one instance per
    // component.
    this.provideServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvideServiceFactory.create(builder.serviceModule));

    this.provideContextProvider =
        DoubleCheck.provider(ServiceModule_ProvideContextFactory.create(builder.serviceModule));

    // Assigned before the injector below, which is created with this provider and would otherwise
    // capture null.
    this.greenDAOHelperProvider =
      new ServiceGreenDAOHelperFactory(this, builder);

    this.playerServiceMembersInjector =
      PlayerService_MembersInjector.create(greenDAOHelperProvider);
  }

  @Override
  public Service service() {
    return provideServiceProvider.get();
  }

  @Override
  public void inject(PlayerService service) {
    // Sets PlayerService's injected members, and the helper is requested from the application
    // component on each injection.
    playerServiceMembersInjector.injectMembers(service);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    /**
     * Package-private so that ServiceGreenDAOHelperFactory can read it.
     */
    ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory, and a missing one throws IllegalStateException naming its type
     * before any provider is built.
     */
    public ServiceComponent build() {
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      // Null is rejected at once with NullPointerException.
      Preconditions.checkNotNull(serviceModule);
      this.serviceModule = serviceModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
