/*
 * Gson fills data, status and status_code from one page of open leads; the two transient flags are
 * set afterwards by the code that made the request.
 */
package com.torvirel.ibbtrade_pro.live_open_leads.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of api/cpt_4w/unaccepted_open_leads, plus flags (not JSON) telling which load produced
 * it.
 */
public class LiveLeadsResponse {

    @SerializedName("data")
    private List<LiveLeadsData> data;
    @SerializedName("status")
    private String status;
    @SerializedName("status_code")
    private int statusCode;

    /**
     * Marked transient, so Gson neither reads nor writes these; they start false and hold only
     * what a caller sets after parsing.
     */
    private transient boolean isInitalCall, isAfterCall;

    public List<LiveLeadsData> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isInitalCall() {
        return isInitalCall;
    }

    public void setInitalCall(boolean initalCall) {
        isInitalCall = initalCall;
    }

    public void setAfterCall(boolean afterCall) {
        isAfterCall = afterCall;
    }
}
