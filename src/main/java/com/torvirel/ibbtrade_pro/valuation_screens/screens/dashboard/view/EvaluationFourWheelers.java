/*
 * Posts a completed four-wheeler valuation JSON to the complete-valuation endpoint. It relays the
 * retrofit-level callback to the app's HttpCallResponse, turning onResponse into OnSuccess and
 * onFailure into OnFailure.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.dashboard.view;

import android.app.Activity;

import com.torvirel.ibbtrade_pro.interfaces.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;

import org.json.JSONObject;

public class EvaluationFourWheelers {

    public static void postDetails(final JSONObject postPastRequest, final Activity activity,
                                   final HttpCallResponse mHttpCallResponse) {

        try {
            RetrofitServicePostInvoker retrofitInvoker  = new RetrofitServicePostInvoker("https://api.vehicle-valuation.example/");
            retrofitInvoker.invokePost("api/cpt_4w/completevaluation", activity, postPastRequest, new com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse() {
                @Override
                public void onResponse(final JSONObject jObj) {
                  mHttpCallResponse.OnSuccess(jObj);
                }

                @Override
                public void onFailure(final Throwable t) {
                   mHttpCallResponse.OnFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
