/*
 * Gson model of the login reply, mapping each JSON key named in @SerializedName to a field and
 * exposing each one through a getter and setter. The nested "aws" object is parsed into Aws, and
 * three convenience getters read straight through it. @Expose only has an effect when the Gson
 * instance is built to exclude fields without it.
 */
package com.torvirel.ibbtrade_pro.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Primitive int, so a reply without "status_code" leaves 0 rather than null.
     */
    @SerializedName("status_code")
    @Expose
    private int statusCode;

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    /**
     * Kept as the raw JSON string; nothing here parses it as a time.
     */
    @SerializedName("expires_at")
    @Expose
    private String expiresAt;

    /**
     * Also a primitive int, defaulting to 0 when the key is absent.
     */
    @SerializedName("inspectorid")
    @Expose
    private int inspectorid;

    @SerializedName("vehicle_category")
    @Expose
    private String vehicleCategory;

    /**
     * Stays null when the reply has no "aws" object.
     */
    @SerializedName("aws")
    @Expose
    private Aws aws;

    @SerializedName("mobile_username")
    @Expose
    private String mobileUsername;

    @SerializedName("mobile_CPTMAIL")
    @Expose
    private String mobileCPTMAIL;

    /**
     * The JSON key carries a trailing underscore ("mobile_"); editing the annotation changes which
     * key fills this field.
     */
    @SerializedName("mobile_")
    @Expose
    private String mobile;

    @SerializedName("mobile_userstatus")
    @Expose
    private String mobileUserstatus;

    @SerializedName("mobile_trackid")
    @Expose
    private String mobileTrackid;

    @SerializedName("city_name")
    @Expose
    private String cityName;

    @SerializedName("state_name")
    @Expose
    private String stateName;

    @SerializedName("user_identifier")
    @Expose
    private String userIdentifier;

    @SerializedName("assigned_to_storemanager")
    @Expose
    private String assignedToStoremanager;

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getMobileUsername() {
        return mobileUsername;
    }

    public void setMobileUsername(String mobileUsername) {
        this.mobileUsername = mobileUsername;
    }

    public String getMobileCPTMAIL() {
        return mobileCPTMAIL;
    }

    public void setMobileCPTMAIL(String mobileCPTMAIL) {
        this.mobileCPTMAIL = mobileCPTMAIL;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileUserstatus() {
        return mobileUserstatus;
    }

    public void setMobileUserstatus(String mobileUserstatus) {
        this.mobileUserstatus = mobileUserstatus;
    }

    public String getMobileTrackid() {
        return mobileTrackid;
    }

    public void setMobileTrackid(String mobileTrackid) {
        this.mobileTrackid = mobileTrackid;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getAssignedToStoremanager() {
        return assignedToStoremanager;
    }

    public void setAssignedToStoremanager(String assignedToStoremanager) {
        this.assignedToStoremanager = assignedToStoremanager;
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

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public int getInspectorid() {
        return inspectorid;
    }

    public void setInspectorid(int inspectorid) {
        this.inspectorid = inspectorid;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    /**
     * Aws is package-private, so code in other packages reads its values through the three
     * delegating getters below.
     */
    public Aws getAws() {
        return aws;
    }
    /**
     * Dereferences aws directly, so this getter and the two after it throw NullPointerException
     * when the reply had no "aws" object.
     */
    public String getBucketName() {
        return aws.getBucketName();
    }
    /**
     * Returns the value parsed from "SECRET_S3".
     */
    public String getAwsSecret() {
        return aws.getSECRETS3();
    }
    /**
     * Returns the value parsed from "KEY_S3".
     */
    public String getAWSKey() {
        return aws.getKEYS3();
    }

    public void setAws(Aws aws) {
        this.aws = aws;
    }
}
