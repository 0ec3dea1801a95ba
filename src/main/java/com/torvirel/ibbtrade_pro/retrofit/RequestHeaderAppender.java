/*
 * OkHttp interceptor that copies each outgoing request, adds a fixed AppVersion header and passes
 * the copy down the chain.
 */
package com.torvirel.ibbtrade_pro.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds some specific headers for all outgoing requests.
 */
public final class RequestHeaderAppender implements Interceptor {

    @Override
    public Response intercept(final Chain chain)
            throws IOException {
        return chain.proceed(
                chain.request().newBuilder()
                        .addHeader("AppVersion", "1.4.7")
                        .build()
        );
    }
}
