package com.torvirel.ibbtrade_pro.valuation_screens.screens.basic_details.bl;

import android.app.Activity;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.models.Status;
import com.torvirel.ibbtrade_pro.models.basicdetails.CreateLeadResponse;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * This class is used to make API calls for Basic Details Screen
 * It has two public methods
 * 1. void updateStatus(Activity activity, String accessToken, String leadId, String directvaluation, JSONObject basicDetails_postData, HttpCallResponse callback)
 *    a. call this method to update the status of the lead so that you update the changes
 *       made by the user in recursive pages.
 *    b. response of above state can be observed in HttpCallResponse object.
 * 2. void createLeadAPICall(JSONObject postData, Activity activity, HttpCallResponse httpcallResponse)
 *    a. call this method to create leads.
 *    b. response of above state can be observed in HttpCallResponse object.
 */

public class BasicDetailsApiCall {
    /**
     * call this method to update the status of the lead so that you update the changes
     * made by the user in recursive pages.
     *
     * @param activity               - activity from which this call is made
     * @param accessToken            - access token of the logged in user
     * @param leadId                 - leadId of the form
     * @param directvaluation        - direct valuation status stored for the lead
     * @param basicDetails_postData  - basic details user has entered
     * @param callback               - response will be sent though this callback
     */
    public void updateStatus(final Activity activity, String accessToken, String leadId, String directvaluation, JSONObject basicDetails_postData, HttpCallResponse callback) {
        // The status request carries only the access token and lead id. Form data is not sent in
        // the request; it is only stored locally.
        Status status = new Status(accessToken,leadId);
        // The local write happens before the network call and whether or not that call succeeds.
        // The "sync" flag set to "no" marks the lead's data as not yet synced.
        insertDataIntoDataBase(activity,basicDetails_postData, leadId, directvaluation);

        try {
            String basicApiRequest = new Gson().toJson(status, Status.class);
            RetrofitServicePostInvoker SubmitBasicDetail = new RetrofitServicePostInvoker("https://valuation-api.example/");
            // A JSONException while building the body is only printed, so the callback is never
            // invoked in that case.
            SubmitBasicDetail.invokePost("api/cpt_4w/update_status", new JSONObject(basicApiRequest), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // insert into local database first
    private void insertDataIntoDataBase(final Activity activity,JSONObject basicDetails_postData, String leadId, String directvaluation) {
        //insert to db
        SqliteAdapterForDML.DML_INSTANCE.update(activity,"basic_details", basicDetails_postData.toString(), leadId);
        SqliteAdapterForDML.DML_INSTANCE.update(activity,"sync", "no", leadId);
        SqliteAdapterForDML.DML_INSTANCE.update(activity,"directValuation", directvaluation, leadId);
    }

    /**
     * @param basicDetails_postData - user provides the basic details
     * @param access_token          - access token of the logged in user
     * @return - returns the appropriate api  request
     */

    private JSONObject getCreateApiRequest(JSONObject basicDetails_postData, String access_token) {
        // This is a copy of the form data, so the added keys do not change the caller's object. On
        // a JSONException the fields added so far are still returned.
        JSONObject postBasicStatusApiRequest = new JSONObject();
        try {
            postBasicStatusApiRequest = new JSONObject(basicDetails_postData.toString());
            postBasicStatusApiRequest.put("access_token", access_token);

            // The odometer text is replaced with its numeric form. If "odometer_reading" is
            // missing, the rest of the request fields are skipped.
            postBasicStatusApiRequest.put("odometer_reading", CommonMethods.getNumberFromString(basicDetails_postData.getString("odometer_reading")));

            postBasicStatusApiRequest.put("tag", "app");
            postBasicStatusApiRequest.put("platform", "cpt");
            postBasicStatusApiRequest.put("lead_cre_type", "Direct Assign");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postBasicStatusApiRequest;
    }

    /**
     * call this method to create leads.
     *
     * @param postData         - basic details data by customer
     * @param activity         - activity from which this call is made
     * @param httpcallResponse - response will be made available in this callback
     */
    public void createLeadAPICall(final JSONObject postData, final Activity activity, final HttpCallResponse httpcallResponse) {
        Gson gson = new Gson();
        JSONObject basicDetails_postData = postData;
        JSONObject postBasicStatusApiRequest = getCreateApiRequest(basicDetails_postData, CommonMethods.getStringValueFromKey(activity, "access_token"));
        RetrofitServicePostInvoker SubmitBasicDetail = new RetrofitServicePostInvoker("https://valuation-api.example/");
        SubmitBasicDetail.invokePost("api/cpt_4w/createandassignleads", postBasicStatusApiRequest, new HttpCallResponse() {
            @Override
            public void onResponse(JSONObject jObj) {
                if (jObj == null)
                    return;

                // The lead id from the server is saved in preferences and used as the row key for
                // the local basic_details insert; a reply without one is handed on unstored. A null
                // jObj is forwarded to no one.
                CreateLeadResponse result = gson.fromJson(jObj.toString(), CreateLeadResponse.class);
                String leadId = result.getLeadId();
                if (leadId == null) {
                    httpcallResponse.onResponse(jObj);
                    return;
                }
                CommonMethods.setValueAgainstKey(activity, "lead_id", leadId);
                Timber.i(postData.toString());
                // The local row stores the caller's original postData, not the enriched request.
                SqliteAdapterForDML.DML_INSTANCE.insertFirstData(activity,"basic_details", postData.toString(), leadId);

                httpcallResponse.onResponse(jObj);
            }

            @Override
            public void onFailure(Throwable t) {
                httpcallResponse.onFailure(t);
            }
        });
    }
}
