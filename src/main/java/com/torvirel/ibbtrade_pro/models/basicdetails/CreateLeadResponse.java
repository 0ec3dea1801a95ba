/*
 * Every field carries @Expose, so all three are still read if Gson is built to skip fields without
 * that annotation. leadId is a String and stays null when the answer has no lead_id key.
 */
package com.torvirel.ibbtrade_pro.models.basicdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of api/cpt_4w/createandassignleads: the status and, on success, the new lead's id.
 */
public class CreateLeadResponse {

    @Expose
    @SerializedName("status_code")
    private int statusCode;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("lead_id")
    private String leadId;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getLeadId() {
        return leadId;
    }
}
