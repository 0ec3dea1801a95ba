/*
 * Runs one image upload through S3Uploader and republishes each outcome to its subscribers as the
 * updated ImageData. The constructor registers a single subscriber. uploadImage creates one
 * ImageUploadResponse, which the callback changes and reattaches to imageData before publishing on
 * every state change or error.
 */
package com.zenrevia.aws.image_upload.bl;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;
import com.zenrevia.aws.image_upload.S3UploadCallback;
import com.zenrevia.aws.image_upload.S3Uploader;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.model.ImageUploadResponse;

import java.io.IOException;

class AWSImageUploaderController extends SimplePublisherImpl<ImageData, Void> {

    AWSImageUploaderController(Subscriber<ImageData, Void> awsImageViewSubscriber) {
        register(awsImageViewSubscriber);
    }

    /**
     * The flag is ignored; this overload only matches the two-argument form used by callers.
     */
    void uploadImage(ImageData imageData, Void someFlag) throws IOException {
        uploadImage(imageData);
    }

    private void uploadImage(final ImageData imageData) throws IOException {
        if (imageData == null)
            return;
        // One response object is shared by all callbacks of this upload, so fields set earlier,
        // such as error or imageUrl, stay set in later publications.
        final ImageUploadResponse imageUploadResponse = new ImageUploadResponse();
        S3Uploader.getInstance().getAWSImageUrl(imageData, new S3UploadCallback() {
            @Override
            public void onStateChanged(int id, TransferState state, String imageUrl) {
                // COMPLETED stores the URL and FAILED sets error. Other states only update
                // transferState, but every state is published.
                if (TransferState.COMPLETED == state) {
                    imageUploadResponse.imageUrl = imageUrl;
                } else if (TransferState.FAILED == state) {
                    imageUploadResponse.error = true;
                }
                imageUploadResponse.transferState = state;
                imageData.setImageUploadResponse(imageUploadResponse);
                publish(imageData, null);
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                // A null exception still marks the response as failed, with message and exception
                // left unset.
                if (ex != null) {
                    imageUploadResponse.errorMessage = ex.getMessage();
                    imageUploadResponse.exception = ex;
                }
                imageUploadResponse.error = true;
                imageData.setImageUploadResponse(imageUploadResponse);
                publish(imageData, null);
            }
        });
    }
}
