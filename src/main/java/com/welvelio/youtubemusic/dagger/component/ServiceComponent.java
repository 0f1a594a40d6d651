/*
 * Declares the service-scoped component on top of ApplicationComponent. It exposes the Service and
 * Context from ServiceModule and injects PlayerService, and DaggerServiceComponent implements it.
 */
package com.welvelio.youtubemusic.dagger.component;

import android.app.Service;
import android.content.Context;

import com.welvelio.youtubemusic.dagger.module.ServiceModule;
import com.welvelio.youtubemusic.dagger.scope.PerService;
import com.welvelio.youtubemusic.newplayer.service.PlayerService;

import dagger.Component;

@PerService
@Component(dependencies = ApplicationComponent.class, modules = ServiceModule.class)
public interface ServiceComponent {

    Service service();

    void inject(PlayerService playerService);

    Context context();
}
