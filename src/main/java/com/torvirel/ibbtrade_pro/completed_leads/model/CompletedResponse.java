/*
 * Listing response as Gson reads it: a page of leads in data, the overall total, and a status
 * string and code. Fields missing from the JSON stay null or 0, and the class has only getters.
 */
package com.torvirel.ibbtrade_pro.completed_leads.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The getLeadListing answer for the completed list: one page of leads, the status and the total
 * number of completed leads.
 */
public class CompletedResponse {

    @SerializedName("data")
    private List<CompletedLeadsData> data;
    @SerializedName("total")
    private int total;
    @SerializedName("status")
    private String status;
    @SerializedName("status_code")
    private int statusCode;

    public List<CompletedLeadsData> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
