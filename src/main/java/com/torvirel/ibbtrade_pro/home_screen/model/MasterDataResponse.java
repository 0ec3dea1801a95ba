/*
 * Has getters only and is filled by Gson. data stays null when the answer has no "data" key, so
 * callers must check it before iterating. statusCode reads 0 if absent.
 */
package com.torvirel.ibbtrade_pro.home_screen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of getMasterData: its status and the user's lead counts.
 */
public class MasterDataResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("data")
    private List<CountData> data = null;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<CountData> getData() {
        return data;
    }
}
