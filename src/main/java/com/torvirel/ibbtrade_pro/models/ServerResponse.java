/*
 * Gson fills all three fields, but only statusCode can be read or changed through accessors.
 * status and message have no accessors in this class.
 */
package com.torvirel.ibbtrade_pro.models;

import com.google.gson.annotations.SerializedName;

/**
 * The status part that every backend answer carries.
 */
public class ServerResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
