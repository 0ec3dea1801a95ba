/*
 * Sends JSON POST requests asynchronously through a Retrofit service built by
 * RetrofitServiceFactory, with the AppVersion header interceptor and the factory's one-minute
 * connect and two-minute read timeouts. Results reach an HttpCallResponse. The activity variant
 * reads status_code, or else status, from the parsed body: 200 goes to the callback, while 401 and
 * unrecognised codes raise an alert on the activity without calling back. A 500 goes to the
 * callback only when the HTTP code was 200. The plain variant passes any parsed body through. Both
 * variants report a missing or unparsable body as the error() object through onResponse, and
 * transport failures through onFailure.
 */
package com.torvirel.ibbtrade_pro.retrofit;

import android.app.Activity;

import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public final class RetrofitServicePostInvoker {

    private static final int DEFAULT_RETRY_COUNT = 1;
    private static final int ACCESS_DENIED = 401;
    private static final int SERVER_ERROR = 500;
    private static final String SERVER_ERROR_MESSAGE = "Internal Server Error";
    private static final int RETRY_PAUSE_TIME_MILLISECONDS = 2000;
    private static final int RESPONSE_SUCCESS = 200;
    private final RetrofitServiceFactory mFactory;

    public RetrofitServicePostInvoker(final String baseURL) {
        this(baseURL, DEFAULT_RETRY_COUNT);
    }


    public RetrofitServicePostInvoker(final String baseURL, final int maxRetryCount) {


        // Each invoker builds its own factory, so each one has its own OkHttpClient and Retrofit
        // instance.
        this.mFactory = new RetrofitServiceFactory(
                baseURL,
                RetrofitServiceFactory.DEFAULT_CONNECTION_TIMEOUT_MINUTES,
                RetrofitServiceFactory.DEFAULT_READ_TIMEOUT_MINUTES,
                new RequestHeaderAppender()
        );
    }

    /**
     * Posts the request body to the provided endpoint and checks the status in the JSON response,
     * alerting the user on session expiry or server errors.
     *
     * @param endPoint   endpoint to which the request should be sent.
     * @param raisable   Activity used to show alerts
     * @param pojoObject request body
     * @param mResponse  callback receiving the parsed response or the failure
     */
    public void invokePost(final String endPoint, final Activity raisable,
                           final JSONObject pojoObject, HttpCallResponse mResponse) {

        try {

            Timber.i("url: %s", "https://api.example/" + endPoint);
            Timber.i("request: %s", pojoObject);
            // A new service proxy is created from the same Retrofit instance on every call;
            // enqueue returns at once and the callbacks run later.
            final Call<String> callToMake = this.mFactory.createService(RetrofitPostMethod.class)
                    .post(endPoint, pojoObject);
            Timber.i(pojoObject.toString());
            callToMake.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // An empty or missing body is reported through onResponse with the
                        // error() object.
                        if (CommonMethods.isNull(response.body())) {
                            mResponse.onResponse(error());
                            return;
                        }
                        Timber.i(response.body());
                        JSONObject info;
                        // Throws JSONException when the body is not a JSON object, for example
                        // "[]" or plain text; the outer catch then sends error().
                        info = new JSONObject(response.body());
                        try {
                            // status_code takes precedence: when a body has both keys, status is
                            // ignored. A body with neither key produces no callback and no alert.
                            if (info.has("status_code")) {
                                int sc = info.getInt("status_code");
                                if (sc == RESPONSE_SUCCESS) {
                                    mResponse.onResponse(info);
                                } else if (sc == ACCESS_DENIED) {
                                    Timber.i("logout");
                                    CommonMethods.alertMessage(raisable, "Session Expired Please Login Again");
                                } else if (sc == SERVER_ERROR) {
                                    // Since body() is non-null only for 2xx replies, this
                                    // separates HTTP 200 from other 2xx codes such as 201, which
                                    // get the generic alert instead.
                                    if (response.code() == RESPONSE_SUCCESS) {
                                        mResponse.onResponse(info);
                                    } else {
                                        CommonMethods.alertMessage(raisable, SERVER_ERROR_MESSAGE);
                                    }
                                } else {
                                    // response.message() is the HTTP reason phrase, not text from
                                    // the body; {"status_code":403} with HTTP 200 shows that
                                    // line's phrase.
                                    CommonMethods.alertMessage(raisable, response.message());
                                }

                            } else if (info.has("status")) {
                                // getInt throws if status is not numeric, for example
                                // {"status":"ok"}, which leads to the UNKNOWN RESPONSE alert.
                                int sc = info.getInt("status");
                                if (sc == RESPONSE_SUCCESS) {
                                    mResponse.onResponse(info);
                                } else if (sc == ACCESS_DENIED) {
                                    CommonMethods.alertMessage(raisable, "Session Expired Please Login Again");
                                } else if (sc == SERVER_ERROR) {
                                    if (response.code() == RESPONSE_SUCCESS) {
                                        mResponse.onResponse(info);
                                    } else {
                                        CommonMethods.alertMessage(raisable, SERVER_ERROR_MESSAGE);
                                    }
                                } else {
                                    CommonMethods.alertMessage(raisable, response.message());
                                }

                            }
                        } catch (JSONException e) {
                            CommonMethods.alertMessage(raisable, "UNKNOWN RESPONSE FROM SERVER");
                        }

                    } catch (Exception e) {
                        // Also catches exceptions thrown from the caller's own onResponse, in
                        // which case the callback is invoked again with error().
                        mResponse.onResponse(error());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network errors, timeouts and body-conversion failures arrive here.
                    mResponse.onFailure(t);
                }


            });


        } catch (final Exception e) {
            // Only exceptions thrown while building or enqueuing the call land here; no callback
            // runs, and the calling thread is paused for two seconds.
            Timber.e("Saw exception %s", e.getMessage());
            try {
                Thread.sleep(RETRY_PAUSE_TIME_MILLISECONDS);
            } catch (Exception e1) {
                Timber.e("I was interrupted... ignoring..");
            }
        }
    }

    /**
     * Posts the request body to the provided endpoint and passes the parsed JSON response
     * to the callback without checking its status.
     *
     * @param endPoint   endpoint to which the request should be sent.
     * @param pojoObject request body
     * @param mResponse  callback receiving the parsed response or the failure
     */
    public void invokePost(final String endPoint,
                           final JSONObject pojoObject, HttpCallResponse mResponse) {

        try {

            Timber.e("request: %s", pojoObject);
            Timber.e("url: %s", "https://api.example/" + endPoint);
            final Call<String> callToMake = this.mFactory.createService(RetrofitPostMethod.class)
                    .post(endPoint, pojoObject);
            callToMake.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (CommonMethods.isNull(response.body())) {
                            mResponse.onResponse(error());
                            return;
                        }
                        Timber.i(response.body());
                        JSONObject info;
                        info = new JSONObject(response.body());
                        // Any parsed object is delivered as is, including bodies carrying 401 or
                        // 500 codes, so status handling is left to the caller.
                        mResponse.onResponse(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mResponse.onResponse(error());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    mResponse.onFailure(t);
                    Timber.e(t);
                }


            });


        } catch (final Exception e) {
            Timber.e("Saw exception %s", e.getMessage());
            try {
                Thread.sleep(RETRY_PAUSE_TIME_MILLISECONDS);
            } catch (Exception e1) {
                Timber.e("I was interrupted... ignoring..");
            }
        }
    }

    /**
     * Builds the fallback object, with status "error" and status_code 444, a code none of the
     * branches above match.
     */
    private JSONObject error() {

        JSONObject info = new JSONObject();
        try {
            info.put("status", "error");
            info.put("status_code", 444);
        } catch (Exception e) {
            Timber.e("Ideally error is not supposed to throw. Catching for sake of theoretical completeness");
        }
        return info;
    }
}
