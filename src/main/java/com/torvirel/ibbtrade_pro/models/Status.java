/*
 * Gson model pairing an access token with a lead id under the keys "access_token" and "lead_id".
 * Its fields are package-private, so code in the same package can read or set them without the
 * accessors.
 */
package com.torvirel.ibbtrade_pro.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    @Expose
    @SerializedName("access_token")
    String accessToken;

    @Expose
    @SerializedName("lead_id")
    String leadId;

    public Status(String accessToken, String leadId) {
        this.accessToken = accessToken;
        this.leadId = leadId;
    }

    public Status() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }
}
