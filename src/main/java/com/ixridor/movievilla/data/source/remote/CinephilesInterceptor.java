/*
 * Attaches the Cinephiles API key and the stored user token as headers to every request that
 * passes through the Cinephiles client.
 */
package com.ixridor.movievilla.data.source.remote;

import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CinephilesInterceptor implements Interceptor {
    public static final String HEADER_API_KEY = "API_KEY";
    public static final String HEADER_USER_TOKEN = "USER_TOKEN";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The token is read from prefs on each request, so a newly stored token takes effect on
        // the next call without rebuilding the client. It passes through nullStrToEmpty first
        // because OkHttp rejects a null header value.
        String token = StringUtils.nullStrToEmpty(CinephilesPrefs.get().getToken());
        // addHeader appends rather than replaces, so a request that already has one of these
        // headers ends up with two values.
        request = request.newBuilder()
                .addHeader(HEADER_API_KEY, CinephilesService.API_KEY)
                .addHeader(HEADER_USER_TOKEN, token)
                .build();
        return chain.proceed(request);
    }
}
