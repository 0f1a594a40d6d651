/*
 * Dagger module for a service-scoped component that binds the Service passed to its constructor
 * and a Context taken from that service.
 */
package com.welvelio.youtubemusic.dagger.module;

import android.app.Service;
import android.content.Context;

import com.welvelio.youtubemusic.dagger.scope.PerService;

import dagger.Provides;

@dagger.Module
public class ServiceModule {
    private Service mService;

    public ServiceModule(Service service) {
        this.mService = service;
    }

    @PerService
    @Provides
    Context provideContext() {
        // Anything that injects Context here receives the Application object, not the Service
        // itself.
        return this.mService.getApplication();
    }

    @PerService
    @Provides
    Service provideService() {
        return this.mService;
    }
}
