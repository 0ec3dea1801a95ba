package com.torvirel.ibbtrade_pro.retrofit;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Holds one Retrofit instance; services created from it share the same client and settings.
 */
final class RetrofitServiceFactory {

    private final Retrofit retrofit;

    /**
     * Build a retrofit service factory with specified parameters.
     *
     * @param baseURL           Base URL of the server
     * @param connectionTimeout Connection timeout in minutes
     * @param readTimeout       Read timeout in minutes
     * @param interceptor       Custom headers which needs to be added to every request
     */
    RetrofitServiceFactory(
            final String baseURL,
            final long connectionTimeout,
            final long readTimeout,
            final Interceptor interceptor) {

        // The client is built first because the Retrofit builder needs it before build().
        this.retrofit = this.buildRetrofit(
                baseURL,
                this.buildClient(
                        connectionTimeout,
                        readTimeout, interceptor
                )
        );
    }

    /**
     * Builds OkHttpClient with provided values and a response interceptor.
     *
     * @param connectionTimeout connection timeout
     * @param readTimeout       read timeout
     * @return Built client
     */
    private OkHttpClient buildClient(
            final long connectionTimeout,
            final long readTimeout,
            final Interceptor interceptor) {

        // Only the compatible TLS spec is allowed, and HTTP/2 is offered next to HTTP/1.1.
        // Timeouts are in minutes, so the defaults give 1 minute to connect and 2 to read.
        return new OkHttpClient.Builder()
                .connectionSpecs(Collections.singletonList(ConnectionSpec.COMPATIBLE_TLS))
                .protocols(Arrays.asList(new Protocol[]{Protocol.HTTP_1_1, Protocol.HTTP_2}))
                .connectTimeout(connectionTimeout, TimeUnit.MINUTES)
                .readTimeout(readTimeout, TimeUnit.MINUTES)
                .addInterceptor(interceptor)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .build();
    }

    /**
     * Builds a retrofit object with provided client and base URL.
     *
     * @param baseURL Base URL.
     * @param client  OkHttpClient instance to be used.
     * @return Built Retrofit object.
     */
    private Retrofit buildRetrofit(
            final String baseURL,
            final OkHttpClient client) {

        /* Make sure base URL always ends in "/" */
        final String url = baseURL + (baseURL.endsWith("/") ? "" : "/");
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(new DefaultConverterFactory())
                .build();
    }

    /**
     * Create a retrofit service instance for provided network API interface.
     *
     * @param service API Service.
     * @param <T>     Generic type for interface
     * @return Implementation of the interface
     */
    <T> T createService(final Class<T> service) {

        // A new proxy is created on each call; callers pass interfaces such as RetrofitPostMethod.
        return this.retrofit.create(service);
    }

    /**
     * Default Connection Timeout in minutes.
     */
    static final long DEFAULT_CONNECTION_TIMEOUT_MINUTES = 1;

    /**
     * Default Read Timeout in minutes.
     */
    static final long DEFAULT_READ_TIMEOUT_MINUTES = 2;
}
