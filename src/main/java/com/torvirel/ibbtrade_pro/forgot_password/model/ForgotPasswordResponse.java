/*
 * Gson fills the fields from the keys named in @SerializedName. A missing key leaves status and
 * message null and statusCode 0. status has a setter but no getter, so callers read the outcome
 * through statusCode and message.
 */
package com.torvirel.ibbtrade_pro.forgot_password.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of request_otp, validate_otp and reset_password.
 */
public class ForgotPasswordResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
