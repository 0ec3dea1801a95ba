/*
 * Checks that TransferManager builds a transfer utility only when it is given a non-empty bucket
 * name; with an empty name, getTransferUtility returns null.
 */
package com.talmeria.mfcuploader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransferManagerTest {

    @Test
    public void buildsTransferUtilityOnlyForANamedBucket() {
        Context context = RuntimeEnvironment.getApplication();
        // The credentials are fixed text, and only whether a utility is built is checked.
        AmazonS3Client s3 = new AmazonS3Client(new BasicAWSCredentials("key", "secret"));
        assertNotNull(new TransferManager(context, s3, "ibb-bucket").getTransferUtility());
        assertNull(new TransferManager(context, s3, "").getTransferUtility());
    }
}
