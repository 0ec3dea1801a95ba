/*
 * Retrofit asks its converter factories in order. This one claims every request body but only
 * String response types.
 */
package com.torvirel.ibbtrade_pro.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Sends a request body as its JSON text and hands the response body back as a String.
 */
final class DefaultConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null for any other type lets a later factory convert it. A String result is
        // the whole body read into memory as text.
        return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Any argument is sent as its toString() with the JSON media type, so a JSONObject goes
        // out as its JSON text.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(value.toString(), JSON);
    }
}
