/*
 * Immutable request body for the version check: the constructor fixes all three values, and Gson
 * writes them under the keys app, version_code and device_type.
 */
package com.torvirel.ibbtrade_pro.splashScreen.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the version check: which app, its version code and the device type.
 */
public class VersionCheckModel {

    @SerializedName("app")
    private final String app;
    @SerializedName("version_code")
    private final int versionCode;
    @SerializedName("device_type")
    private final String deviceType;

    public VersionCheckModel(String app, int versionCode, String deviceType) {
        this.app = app;
        this.versionCode = versionCode;
        this.deviceType = deviceType;
    }
}
