/*
 * Sends a lead-accept POST carrying the stored access token and the lead id. The server's JSON
 * reply or failure is passed unchanged to the caller's callback. Each getInstance call builds a
 * new object with its own invoker, so no state is shared between calls.
 */
package com.torvirel.ibbtrade_pro.live_open_leads.bl;

import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveOpenLeadsApiCall {

    private final RetrofitServicePostInvoker mInvoker;

    private LiveOpenLeadsApiCall() {
        mInvoker = new RetrofitServicePostInvoker("https://valuation-apis.ibbtrade.com/");
    }

    /**
     * The constructor is private, but this returns a fresh instance every time.
     */
    public static LiveOpenLeadsApiCall getInstance() {
        return new LiveOpenLeadsApiCall();
    }

    private JSONObject prepareAcceptRequest(final String leadId) {

        JSONObject mJsonObject = new JSONObject();

        try {
            mJsonObject.put("access_token", CommonMethods.getStringValueFromKey(MyApplication.getInstance().getApplicationContext(), "access_token"));
            mJsonObject.put("lead_id", leadId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObject;

    }

    public void acceptLeadApiCall(final String leadId, final HttpCallResponse responseCallback) {

        mInvoker.invokePost("api/cpt_4w/valuator_lead_accept", prepareAcceptRequest(leadId), new HttpCallResponse() {
            @Override
            public void onResponse(final JSONObject jObj) {

                // jObj is forwarded without a null check, so the caller's callback must handle a
                // null reply itself.
                responseCallback.onResponse(jObj);

            }

            // Failures are passed on to responseCallback.
            @Override
            public void onFailure(final Throwable t) {

                responseCallback.onFailure(t);

            }
        });
    }
}
