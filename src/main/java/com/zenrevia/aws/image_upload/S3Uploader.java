/*
 * Uploads the image described by ImageData to S3 and passes the transfer's events to an
 * S3UploadCallback. getAWSImageUrl checks connectivity and picks either the camera image path or a
 * compressed copy. uploadFile then resolves a local file name, builds an S3 client from the
 * credentials in ImageData, starts the upload and attaches a TransferListener that forwards state,
 * progress and errors. On completion the listener builds the image URL from zoneURL, bucket and S3
 * path, and deletes the local file at the uploaded path.
 */
package com.zenrevia.aws.image_upload;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.zenrevia.aws.image_upload.model.AWSCredentialData;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.utility.FileUtils;
import com.zenrevia.aws.utility.ImageCompression;
import com.zenrevia.aws.utility.InternetCheck;

import java.io.File;
import java.io.IOException;

public class S3Uploader {
    /**
     * Passed to setMaxErrorRetry, so a failed request is retried at most twice.
     */
    private static final int RETRY_COUNT = 2;
    /**
     * Used as both the connection and the socket timeout; ClientConfiguration takes milliseconds,
     * so 60000 is one minute.
     */
    private static final int TIMEOUT = 60000;
    private static final int MAX_CONNECTIONS = 500;
    private static final float SECONDS_TIMEOUT = 1f;

    private S3Uploader() {
    }

    /**
     * Returns a new instance on every call; instances share no state.
     */
    public static S3Uploader getInstance() {
        return new S3Uploader();
    }

    /**
     * Returns without calling the callback when imageData is null or the device is offline, so the
     * caller gets no event in those cases. The declared IOException is passed to the caller.
     */
    public void getAWSImageUrl(ImageData imageData, S3UploadCallback s3UploadCallback) throws IOException {
        if (imageData == null)
            return;
        Context context = imageData.getContext();
        if (!InternetCheck.getInstance().isOnline(context, null, true)) {
            return;
        }
        // if able to get camera image return path directly
        String newFilePath;
        // A camera image that came with a result intent is uploaded from its own path. Every other
        // case goes through ImageCompression, and the path it returns is the one uploaded.
        if (imageData.getData() != null && imageData.isCameraImage())
            newFilePath = imageData.getImagePath();
        else
            newFilePath = new ImageCompression().compressImage(imageData);
        new S3Uploader().uploadFile(imageData, newFilePath, s3UploadCallback);
    }

    private void uploadFile(ImageData imageData, String newFilePath, final S3UploadCallback s3UploadCallback) {
        // An error already recorded on imageData, such as a failed gallery check, stops the
        // upload. It is reported with id -1 because no transfer exists yet.
        if (imageData.getImageUploadResponse() != null && imageData.getImageUploadResponse().error) {
            s3UploadCallback.onError(-1, new Exception("Inappropriate Image"));
            return;
        }
        // A null or empty path from compression is treated as a bad image in the same way.
        if (newFilePath == null || newFilePath.isEmpty()) {
            s3UploadCallback.onError(-1, new Exception("Inappropriate Image"));
            return;
        }

        String newFileName;
        // When the display-name query yields a cursor, FileUtils turns the URI into a file path
        // and the cursor is closed. When it yields null, the parsed string is used unchanged as
        // the file name.
        Cursor returnCursor =
                imageData.getContext().getContentResolver().query(Uri.parse(newFilePath), new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (returnCursor != null) {
            newFileName = FileUtils.getPath(imageData.getContext(), Uri.parse(newFilePath));
            returnCursor.close();
        } else {
            newFileName = Uri.parse(newFilePath).toString();
        }

        final String path = imageData.getS3ImagePath();
        Context mContext = imageData.getContext();
        AWSCredentialData awsCredentialsData = imageData.getAwsCredentials();
        // Each upload builds its own S3 client, bound to the AP_SOUTH_1 region, from the key and
        // secret in ImageData.
        BasicAWSCredentials credentials = new BasicAWSCredentials(awsCredentialsData.awsKey, awsCredentialsData.awsSecret);
        ClientConfiguration clientConfiguration = getClientConfiguration();

        AmazonS3Client s3Client = new AmazonS3Client(credentials,
                Region.getRegion(Regions.AP_SOUTH_1), clientConfiguration);
        TransferUtility transferUtility = TransferUtility.builder().s3Client(s3Client)
                .context(mContext).build();
        transferUtility.cancel(1);
        TransferNetworkLossHandler.getInstance(imageData.getContext());
        CannedAccessControlList cannedAccessControlList = imageData.getAwsCredentials().cannedAccessControl;
        // Uploads are private unless the credentials supply a canned ACL.
        if (cannedAccessControlList == null) {
            cannedAccessControlList = CannedAccessControlList.Private;
        }
        TransferObserver observer;
        // An IllegalArgumentException from upload is reported with id 0, and no listener is
        // attached.
        try {
            observer = transferUtility.upload(awsCredentialsData.awsBucketName, path
                    , new File(newFileName), cannedAccessControlList);
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
            s3UploadCallback.onError(0, illegalArgumentException);
            return;
        }
        observer.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                String imageUrl = null;
                if (state.equals(TransferState.COMPLETED)) {
                    // Plain concatenation: zoneURL "Z/", bucket "b" and path "p.jpg" give
                    // "Z/b/p.jpg", so zoneURL must end with a slash.
                    imageUrl = awsCredentialsData.zoneURL + awsCredentialsData.awsBucketName + "/" + path;
                    // The file removed is the one at newFilePath, not newFileName. When that is a
                    // URI string rather than a file path, exists() is false and nothing is
                    // deleted.
                    File file = new File(newFilePath);
                    if (file.exists())
                        file.delete();//delete the local file once uploaded
                }
                // Every state is forwarded; imageUrl is non-null only for COMPLETED.
                s3UploadCallback.onStateChanged(id, state, imageUrl);
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                s3UploadCallback.onProgressChanged(id, bytesCurrent, bytesTotal);

            }

            @Override
            public void onError(int id, Exception ex) {
                s3UploadCallback.onError(id, ex);
            }

        });
    }

    /**
     * Builds the HTTPS client settings used by each upload: one-minute connect and socket
     * timeouts, two retries and up to 500 connections.
     */
    private ClientConfiguration getClientConfiguration() {
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(TIMEOUT);
        clientConfiguration.setMaxErrorRetry(RETRY_COUNT);
        clientConfiguration.setSocketTimeout(TIMEOUT);
        clientConfiguration.setMaxConnections(MAX_CONNECTIONS);
        clientConfiguration.setProtocol(Protocol.HTTPS);
        return clientConfiguration;
    }
}
