/*
 * Declares the single JSON POST call: the endpoint given as @Url is resolved against the factory's
 * base URL, and the reply body arrives as a String.
 */
package com.torvirel.ibbtrade_pro.retrofit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RetrofitPostMethod {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    Call<String> post(@Url String url, @Body JSONObject postResultRequest);


}
