/*
 * Gson model for the nested "aws" object of the login reply, holding a bucket name and two S3 key
 * strings. It is package-private, and LoginResponse exposes its three values through delegating
 * getters.
 */
package com.torvirel.ibbtrade_pro.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Aws {

    @SerializedName("SECRET_S3")
    @Expose
    private String sECRETS3;

    @SerializedName("bucketName")
    @Expose
    private String bucketName;

    @SerializedName("KEY_S3")
    @Expose
    private String kEYS3;

    /**
     * Lets Gson, or other code, build an empty instance; every field stays null until it is set.
     */
    public Aws() {
    }

    /**
     * Arguments run bucket name, key, secret, which differs from the field order; all three are
     * Strings, so swapped arguments still compile.
     */
    public Aws(String bucketName, String keys3, String secrets3) {
        this.bucketName = bucketName;
        kEYS3 = keys3;
        sECRETS3 = secrets3;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getKEYS3() {
        return kEYS3;
    }

    public void setKEYS3(String kEYS3) {
        this.kEYS3 = kEYS3;
    }

    public String getSECRETS3() {
        return sECRETS3;
    }

    public void setSECRETS3(String sECRETS3) {
        this.sECRETS3 = sECRETS3;
    }

}
