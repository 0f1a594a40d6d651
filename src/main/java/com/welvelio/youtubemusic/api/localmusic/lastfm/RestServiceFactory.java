/*
 * Builds Retrofit service proxies that parse JSON with Gson and return RxJava 2 types, each on its
 * own OkHttp client. Every client shares one disk cache and one kind of interceptor. The
 * interceptor adds identification headers to each request and, when there is no network, makes the
 * request answerable only from the cache.
 */
package com.welvelio.youtubemusic.api.localmusic.lastfm;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.util.TCommonUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestServiceFactory {
    private static final String TAG_OK_HTTP = "OkHttp";
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes of disk cache.
     */
    private static final long CACHE_SIZE = 5 * 1024 * 1024;
    private static Cache cache;
    /**
     * Needs MusicApplication.onCreate to have run, because the cache directory comes from its
     * instance. Each call builds a new client; all of them share one Cache over the "http"
     * directory.
     */
    public static synchronized <T> T create(String baseUrl, Class<T> classz) {
        Context context = MusicApplication.getInstance().getApplicationContext();
        File file = new File(context.getCacheDir(), "http");
        // Created on first use and reused afterwards; the method is synchronized so only one Cache
        // is ever made over the directory.
        if (cache == null) {
            cache = new Cache(file, CACHE_SIZE);
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Interceptor interceptor = getCacheInterceptor();

        OkHttpClient okHttpClient = builder
                .cache(cache)

                .addInterceptor(interceptor)
                .build();

        Retrofit restAdapter = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // tie it all together!
        return restAdapter.create(classz);
    }

    @NonNull
    private static Interceptor getCacheInterceptor() {
        // Added as an application interceptor, so the cache-control change is made before OkHttp
        // looks up the cache.
        return chain -> {
            Request.Builder builder = chain.request().newBuilder();
            // add header
            if (!TextUtils.isEmpty(AppSetting.getAuth())) {
                builder.addHeader("auth", AppSetting.getAuth());
            }
            final boolean networkAvailable = TCommonUtils.isNetWorkAvailable(MusicApplication.getInstance());

            // Offline, a cached response up to 7 days stale is accepted; with no cached copy,
            // OkHttp answers with a 504 instead of going to the network.
            if (!networkAvailable) {
                CacheControl cacheControl = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(7, TimeUnit.DAYS)
                        .build();
                builder.cacheControl(cacheControl);
            }
            // The old User-Agent is removed before the new one is added, so the request carries
            // only one.
            Request request = builder
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", TCommonUtils.getUserAgent())
                    .addHeader("devicename", Build.MODEL)
                    .addHeader("client", "android")
                    .addHeader("vername", TCommonUtils.getAppVer(MusicApplication.getInstance()))
                    .addHeader("vercode", TCommonUtils.getAppVerNum(MusicApplication.getInstance()))
                    .build();
            return chain.proceed(request);
        };
    }
}
