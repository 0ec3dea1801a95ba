/*
 * Plain mutable bean holding a base URL, cloud storage access settings (key, secret and bucket
 * name), a region and a zone URL. There is no validation or defaulting, so every getter returns
 * null until its setter has been called.
 */
package com.daldelia.mfcformbuilder.Utility;

public class NetworkData  {

    private String base_url;
    private String awsKey;
    private String awsSecret;
 private String awsBucketName;

    private String region;
    private String zoneURL;


    public String getZoneURL() {
        return zoneURL;
    }

    public void setZoneURL(String zoneURL) {
        this.zoneURL = zoneURL;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * This accessor pair is named Baseurl but reads and writes the base_url field.
     */
    public String getBaseurl() {
        return base_url;
    }

    public void setBaseurl(String baseurl) {
        this.base_url = baseurl;
    }

    public String getAwsKey() {
        return awsKey;
    }

    public void setAwsKey(String awsKey) {
        this.awsKey = awsKey;
    }

    public String getAwsSecret() {
        return awsSecret;
    }

    public void setAwsSecret(String awsSecret) {
        this.awsSecret = awsSecret;
    }

    public String getAwsBucketName() {
        return awsBucketName;
    }

    public void setAwsBucketName(String awsBucketName) {
        this.awsBucketName = awsBucketName;
    }
}
