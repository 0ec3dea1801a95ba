/*
 * Handles the data work behind the assigned-leads list: posting a lead reschedule to the server,
 * building the reschedule fields, and writing lead details into the local database. preFillData
 * writes a basic_details JSON row and marks the lead's sync row pending. setJsonData inserts the
 * whole lead as Gson JSON under offline_data, keyed by the lead id. prepareRequest builds the
 * access token, lead id, reschedule date-time and remark into a JSONObject, and
 * rescheduleLeadApiCall posts whatever JSONObject it is given to the reschedule endpoint. getTime
 * gives the current clock time at the +05:30 offset.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.bl;

import static com.torvirel.ibbtrade_pro.utility.CommonMethods.getStringValueFromKey;
import static com.torvirel.ibbtrade_pro.utility.SharedPreferenceKeys.ACCESS_TOKEN;
import static com.torvirel.ibbtrade_pro.utility.SharedPreferenceKeys.CITY_NAME;
import static com.torvirel.ibbtrade_pro.utility.SharedPreferenceKeys.STATE_NAME;

import android.app.Activity;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AssignedLeadsAdapterController {

    /**
     * Successful responses and failures are both forwarded to the caller.
     */
    public void rescheduleLeadApiCall(Activity context, JSONObject jsonObject, HttpCallResponse httpCallResponse) {

        // A new invoker is created for each call. The wrapper below only relays results, so the
        // caller's HttpCallResponse receives exactly what the invoker reports, failures included.
        RetrofitServicePostInvoker mPostInvoker = new RetrofitServicePostInvoker("https://valuation-apis.example/");

        mPostInvoker.invokePost("api/cpt_4w/reschedule_lead", context, jsonObject, new HttpCallResponse() {
            @Override
            public void onResponse(JSONObject jObj) {
                httpCallResponse.onResponse(jObj);
            }

            @Override
            public void onFailure(Throwable error) {
                httpCallResponse.onFailure(error);
            }
        });

    }

    public void preFillData(Activity activity, AssignedLeadsData data, String leadID) {

        // org.json's put removes the key when the value is null, so null lead fields are absent
        // from the stored JSON rather than written as null.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("inspection_type", data.getInspectType());
            jsonObject.put("new_car_executive", data.getNewCarExe());
            jsonObject.put("customer_name", data.getCusName());
            jsonObject.put("customer_mobile", data.getCusMobile());
            jsonObject.put("customer_address", data.getCusAddress());
            jsonObject.put("customer_email", data.getCusEmail());
            jsonObject.put("lead_create_time", data.getLeadCreDate());
            jsonObject.put("registered_number", data.getVehRegNo());
            jsonObject.put("fuel", data.getVehFuel());
            jsonObject.put("source", data.getSource());
            jsonObject.put("color", data.getVehColour());
            jsonObject.put("ownership_number", data.getVehOwner());
            jsonObject.put("odometer_reading", data.getKilometer());
            jsonObject.put("basic_remarks", data.getValuationRemarks());
            jsonObject.put("customer_expected_price", data.getCusExpectedPrice());
            jsonObject.put("ibb_price", String.valueOf(data.getIbbPrice()));
            jsonObject.put("rc_owner", data.getCusName());

            String ncdName = data.getNcdName();

            // The dealership pair is written only when the NCD name has non-blank text; otherwise
            // neither key appears.
            if (ncdName != null && !ncdName.trim().isEmpty()) {
                jsonObject.put("new_car_dealership", "YES");
                jsonObject.put("new_car_sales_executive", ncdName);
            }

            // A blank or missing state or city falls back to the value saved under STATE_NAME or
            // CITY_NAME, but these are written only for CPT users below.
            String stateName = data.getStateName();
            if (stateName == null || stateName.trim().isEmpty())
                stateName = getStringValueFromKey(activity, STATE_NAME);

            String cityName = data.getCityName();
            if (cityName == null || cityName.trim().isEmpty()) {
                cityName = getStringValueFromKey(activity, CITY_NAME);
            }

            if (CommonMethods.isLoggedUserIsCPTUser()) {
                jsonObject.put("manufacturing_year", data.getVehYear());
                jsonObject.put("make", data.getVehMake());
                jsonObject.put("model", data.getVehModel());
                jsonObject.put("variant", data.getVehVariant());
                jsonObject.put("registered_state", data.getRegistrationState());
                jsonObject.put("registered_city", data.getRegistrationCity());
                jsonObject.put("valuation_state", stateName);
                jsonObject.put("valuation_city", cityName);
            }

            // The details row is keyed by data.getLeadId(), while the sync row below uses the
            // leadID argument, so callers must pass the same id for both to refer to one lead. Any
            // exception before this point skips both updates.
            SqliteAdapterForDML
                    .DML_INSTANCE
                    .update(activity,
                            "basic_details",
                            jsonObject.toString(),
                            Integer.toString(data.getLeadId()));

            SqliteAdapterForDML
                    .DML_INSTANCE
                    .update(activity,
                            "sync",
                            "pending",
                            leadID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setJsonData(Activity context, AssignedLeadsData data) {

        String aString = "";
        try {
            Gson gson = new Gson();
            // If serialisation fails, the error is logged and the insert still runs with the
            // initial empty string.
            aString = gson.toJson(data, AssignedLeadsData.class);
        } catch (Exception e) {
            Timber.e(e);
        }

        SqliteAdapterForDML
                .DML_INSTANCE
                .insertFirstData(context,
                        "offline_data",
                        aString,
                        Integer.toString(data.getLeadId()));

    }

    public JSONObject prepareRequest(final Activity context,

                                     final String strDate,
                                     final String MainLeadId,
                                     final String strTime,
                                     final String remarks,
                                     final String selectedDate) {

        //AccessToken
        JSONObject json = new JSONObject();
        // A JSONException is only logged, so the returned object may lack the fields that follow
        // the failure.
        try {
            json.put("access_token", getStringValueFromKey(context, ACCESS_TOKEN));
            json.put("lead_id", MainLeadId);

            // With a slot string, the date-time is the given date at 00:00:00 and the slot goes in
            // its own field. Without one, the date and strTime are joined with a space, so strTime
            // "10:30" gives "<strDate> 10:30".
            if (selectedDate != null) {
                json.put("reschedule_date_slot", selectedDate);
                String requiredDate = strDate + " 00:00:00";

                json.put("reschedule_date_time", requiredDate);
            } else {
                String requiredDate = strDate + " " + strTime;
                json.put("reschedule_date_time", requiredDate);
            }

            json.put("followup_remark", remarks);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Timber.i(String.valueOf(json));

        return json;
    }

    /**
     * The formatter's own time zone decides the output, fixed at +05:30 whatever the device
     * setting. At 18:00 UTC it returns "23:30".
     */
    public String getTime(){
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
        Date date = c.getTime();
        SimpleDateFormat timeFormate = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timeFormate.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        return timeFormate.format(date);
    }
}
