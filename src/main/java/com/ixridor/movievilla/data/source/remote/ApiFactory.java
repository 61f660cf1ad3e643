/*
 * Builds Retrofit service proxies for the TMDB and Cinephiles APIs. Each proxy sits on a freshly
 * built OkHttpClient limited to the two listed TLS specs, with an RxJava2 call adapter so
 * endpoints return Observables and a Jackson converter that ignores unknown JSON fields. The
 * public makers chain the private helpers: interceptors first, then the client, then Retrofit.
 * Nothing is cached, so every call creates a new client with its own connection pool.
 */
package com.ixridor.movievilla.data.source.remote;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.List;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiFactory {
    /**
     * The TMDB client gets only the logging interceptor, so its requests carry none of the API_KEY
     * or USER_TOKEN headers.
     */
    public static TmdbService makeTmdbService() {
        return makeTmdbService(makeOkHttpClient(makeLoggingInterceptor()));
    }

    private static TmdbService makeTmdbService(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl("https://api.themoviedb.org/3/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(makeJacksonConverterFactory())
                .build()
                .create(TmdbService.class);
    }

    public static CinephilesService makeCinephilesService() {
        // Logging is added before the Cinephiles interceptor. Application interceptors run in the
        // order added, so the logging one sees each request before the two headers are attached.
        return makeCinephilesService(makeOkHttpClient(makeLoggingInterceptor(), makeCinephilesInterceptor()));
    }

    private static CinephilesService makeCinephilesService(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(CinephilesService.BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(makeJacksonConverterFactory())
                .build()
                .create(CinephilesService.class);
    }

    /**
     * Both TLS profiles are allowed, and the one list is shared by both clients.
     */
    private static final List<ConnectionSpec> CONNECTION_SPECS = Arrays.asList(
            ConnectionSpec.MODERN_TLS,
            ConnectionSpec.COMPATIBLE_TLS);

    @NonNull
    private static OkHttpClient makeOkHttpClient(HttpLoggingInterceptor interceptor) {
        return new OkHttpClient.Builder()
                .connectionSpecs(CONNECTION_SPECS)
                .addInterceptor(interceptor)
                .build();
    }

    @NonNull
    private static OkHttpClient makeOkHttpClient(HttpLoggingInterceptor interceptor, CinephilesInterceptor cInterceptor) {
        return new OkHttpClient.Builder()
                .connectionSpecs(CONNECTION_SPECS)
                .addInterceptor(interceptor)
                .addInterceptor(cInterceptor)
                .build();
    }

    private static HttpLoggingInterceptor makeLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor log nothing; raising the level here changes logging
        // for both services at once.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    @NonNull
    private static CinephilesInterceptor makeCinephilesInterceptor() {
        return new CinephilesInterceptor();
    }

    @NonNull
    private static Converter.Factory makeJacksonConverterFactory() {
        ObjectMapper objectMapper = new ObjectMapper();
        // With this feature off, JSON fields that have no matching model property are skipped
        // instead of failing the whole response.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return JacksonConverterFactory.create(objectMapper);
    }
}
