/*
 * Holds a context, an S3 client and a bucket name given to the constructor, and builds a
 * TransferUtility from them on request. getTransferUtility returns null and logs an error when the
 * bucket name is null or empty, so callers must check the result before uploading with it.
 */
package com.talmeria.mfcuploader;

import android.content.Context;
import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;

public class TransferManager {
    private Context mContext;
    private AmazonS3Client s3Client;
    private String bucketName;

    public TransferManager(Context mContext, AmazonS3Client s3Client,String bucketName) {
        this.s3Client = s3Client;
        this.mContext = mContext;
        this.bucketName = bucketName;
    }


    public TransferUtility getTransferUtility() {

        TransferUtility transferUtility = null;
        if (bucketName != null && !bucketName.isEmpty()) {
            transferUtility = TransferUtility.builder().context(mContext).defaultBucket(bucketName).s3Client(s3Client).build();
            // Obtains the network-loss handler for this context before the utility is returned;
            // its return value is not kept.
            TransferNetworkLossHandler.getInstance(mContext);
        } else {
            Log.e("provide bucket name","provide bucket name");
        }

        return transferUtility;
    }

}
