/*
 * Has getters only and is filled by Gson. Unlike LiveLeadsData, lead_id is kept as a String, so a
 * non-numeric id still parses. Any absent key reads as null, so callers must expect null for each
 * value.
 */
package com.torvirel.ibbtrade_pro.live_open_leads.model;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a live-lead push: which lead, where, and what to tell the valuator.
 */
public class NotificationData {

    @SerializedName("lead_id")
    private String leadId;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("address")
    private String address;
    @SerializedName("make")
    private String make;
    @SerializedName("model")
    private String model;

    public String getLeadId() {
        return leadId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getAddress() {
        return address;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }
}
