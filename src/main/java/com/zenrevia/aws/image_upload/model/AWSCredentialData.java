/*
 * Holds the settings for one S3 upload target as public fields: access key and secret, bucket
 * name, zone URL, region, and an optional canned access-control list applied to uploaded objects.
 */
package com.zenrevia.aws.image_upload.model;

import com.amazonaws.services.s3.model.CannedAccessControlList;

public class AWSCredentialData {
    public String awsKey;
    public String awsSecret;
    public String awsBucketName;
    public String zoneURL;
    public String region;
    public CannedAccessControlList cannedAccessControl;

    /**
     * The five-argument form leaves cannedAccessControl null, so callers reading it must handle
     * the case where no canned ACL was chosen.
     */
    public AWSCredentialData(String awsKey, String awsSecret, String awsBucketName, String zoneURL, String region) {
        this.awsKey = awsKey;
        this.awsSecret = awsSecret;
        this.awsBucketName = awsBucketName;
        this.zoneURL = zoneURL;
        this.region = region;
    }

    public AWSCredentialData(String awsKey, String awsSecret, String awsBucketName, String zoneURL, String region, CannedAccessControlList cannedAccessControl) {
        this.awsKey = awsKey;
        this.awsSecret = awsSecret;
        this.awsBucketName = awsBucketName;
        this.zoneURL = zoneURL;
        this.region = region;
        this.cannedAccessControl = cannedAccessControl;
    }
}
