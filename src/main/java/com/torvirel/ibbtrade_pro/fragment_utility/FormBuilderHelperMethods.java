/*
 * Collects the S3 access key, secret and bucket name from stored key values and packs them, with
 * fixed endpoint and region settings, into a NetworkData object for the form builder library.
 */
package com.torvirel.ibbtrade_pro.fragment_utility;

import android.content.Context;

import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.NetworkData;

/**
 * @apiNote initialize the network data used by the form builder
 */
public class FormBuilderHelperMethods {

    private FormBuilderHelperMethods() {
        // empty constructor
    }

    /**
     * Returns a new instance on each call, so no state is shared between callers.
     */
    public static FormBuilderHelperMethods getInstance() {
        return new FormBuilderHelperMethods();
    }

    /**
     * @param context context
     * @return object of network data
     */
    public NetworkData initNetworkData(final Context context) {
        // Each value comes from CommonMethods by key and is passed on unchanged, so an empty or
        // missing credential still reaches NetworkData.
        final String KEY_S3 = CommonMethods.getStringValueFromKey(context, "KEY_S3");
        final String SECRET_S3 = CommonMethods.getStringValueFromKey(context, "SECRET_S3");
        final String bucketName = CommonMethods.getStringValueFromKey(context, "bucketName");

        NetworkData networkData = new NetworkData();
        networkData.setAwsBucketName(bucketName);
        networkData.setBaseurl("https://valuation-apis.vehicle-trade.example/");
        networkData.setAwsKey(KEY_S3);
        networkData.setZoneURL("https://s3-ap-south-1.amazonaws.com/");
        networkData.setAwsSecret(SECRET_S3);
        // The region is set to match the region in the S3 zone URL.
        networkData.setRegion("ap-south-1");
        return networkData;
    }
}
