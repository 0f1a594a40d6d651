/*
 * Provides the HTTP setup to Dagger: a disk-cached OkHttpClient with three interceptors, Gson and
 * RxJava2 factories for Retrofit, and several fixed base URLs told apart by @Named qualifiers.
 * Each interceptor is built with this module as its argument.
 */
package com.welvelio.youtubemusic.dagger.module;

import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * the module that provide some dependences for api
 */
@dagger.Module
public class ApiModule {
  final Context context;
  /**
   * 50 * 1024 * 1024 = 52,428,800 bytes, the most the OkHttp Cache keeps on disk before evicting
   * entries.
   */
  private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

  public ApiModule(Context context) {
    // Keeps the application context rather than the argument, so this long-lived module does not
    // hold a shorter-lived context, and a null argument throws NullPointerException.
    this.context = context.getApplicationContext();
  }

  @NonNull private Interceptor getCacheInterceptor() {
    return new CacheInterceptor(this);
  }

  private Interceptor getParamsInterceptor() {
    return new ParamsInterceptor(this);
  }

  private Interceptor getWriteCacheInterceptor() {
    return new WriteCacheInterceptor(this);
  }

    @Named("base_client")
  @Provides
  @Singleton
    OkHttpClient provideBaseClient() {
        // Responses are stored in an "http" subfolder of the app's cache directory.
        File cacheDirectory = new File(context.getCacheDir(), "http");
        Cache cache = new Cache(cacheDirectory, DISK_CACHE_SIZE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Order matters. The params and cache interceptors run as application interceptors in the
        // order added, before the cache is consulted. The write-cache interceptor is a network
        // interceptor and sees only requests that actually go to the network.
        return builder.cache(cache)
                     .addInterceptor(getParamsInterceptor())
                     .addInterceptor(getCacheInterceptor())
                     .addNetworkInterceptor(getWriteCacheInterceptor())
                .build();
    }

    @Provides @Singleton GsonConverterFactory provideGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    @Provides @Singleton RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    @Named("my_base_url")
    @Provides @Singleton String provideMyMusicBaseUrl() {
        return "http://news.example:8080/news_server/";
    }

    @Named("bing_url") @Provides @Singleton String provideBingUrl() {
        return "http://api.bing.com";
    }

    @Named("base_url") @Provides @Singleton String provideMusicBaseUrl() {
        return "http://music.example";
    }

    @Named("country_url") @Provides @Singleton String provideCountryUrl() {
        return "http://ip-api.com/json/";
    }

    @Named("official_url") @Provides @Singleton String provideMusicOfficialUrl() {
        return "http://music.example";
    }

}
