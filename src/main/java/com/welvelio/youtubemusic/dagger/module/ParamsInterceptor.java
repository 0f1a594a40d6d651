/*
 * Builds a new request from each outgoing one, adds the headers and passes it on down the chain.
 */
package com.welvelio.youtubemusic.dagger.module;

import android.os.Build;
import android.text.TextUtils;

import com.welvelio.youtubemusic.AppSetting;
import com.welvelio.youtubemusic.util.TCommonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client headers to every request: auth when there is one, user agent, device and app
 * version.
 */
class ParamsInterceptor implements Interceptor {
    private final ApiModule apiModule;

    ParamsInterceptor(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A missing or empty auth value sends no auth header at all; the preference is read twice,
        // once for the check and once for the value.
        if (!TextUtils.isEmpty(AppSetting.getAuth())) {
            builder.addHeader("auth", AppSetting.getAuth());
        }
        // User-Agent is removed first so the app's value replaces any earlier one, whereas the
        // other headers are only added and could sit beside a header of the same name.
        Request request = builder
                .removeHeader("User-Agent")
                .addHeader("User-Agent", TCommonUtils.getUserAgent())
                .addHeader("devicename", Build.MODEL)
                .addHeader("client", "android")
                .addHeader("vername", TCommonUtils.getAppVer(apiModule.context))
                .addHeader("vercode", TCommonUtils.getAppVerNum(apiModule.context))
                .build();
        return chain.proceed(request);
    }
}
