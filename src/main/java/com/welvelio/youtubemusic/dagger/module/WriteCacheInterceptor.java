package com.welvelio.youtubemusic.dagger.module;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor: marks each response from the network as cacheable for a minute, so the
 * cache has a copy to serve when the device is offline.
 */
class WriteCacheInterceptor implements Interceptor {
    private static final int MAX_AGE_SECONDS = 60;

    WriteCacheInterceptor(ApiModule apiModule) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                .build();
    }
}
