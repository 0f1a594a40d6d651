/*
 * Rewrites requests only while the network is down, checked on every call through the module's
 * context; online requests pass through untouched, so the cache headers from the server and
 * WriteCacheInterceptor decide.
 */
package com.welvelio.youtubemusic.dagger.module;

import com.welvelio.youtubemusic.util.TCommonUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offline, a request may only be answered from the cache, with entries up to 7 days stale.
 */
class CacheInterceptor implements Interceptor {
    private final ApiModule apiModule;

    CacheInterceptor(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!TCommonUtils.isNetWorkAvailable(apiModule.context)) {
            // With onlyIfCached, OkHttp answers with a 504 response instead of going to the
            // network when no usable cached copy exists.
            request = request.newBuilder()
                    .cacheControl(new CacheControl.Builder().onlyIfCached().maxStale(7, TimeUnit.DAYS).build())
                    .build();
        }
        return chain.proceed(request);
    }
}
