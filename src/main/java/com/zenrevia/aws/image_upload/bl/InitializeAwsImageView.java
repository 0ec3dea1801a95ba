/*
 * Packages an activity result and upload settings into ImageData and hands them to the view's
 * AWSImageViewController for upload. It also starts each view in a SparseArray with its key.
 * onImageReceived installs a finished-callback on the view that copies the URL and error flag into
 * the same ImageData before passing it to the client's ImageUploadedCallback.
 */
package com.zenrevia.aws.image_upload.bl;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.zenrevia.aws.image_upload.model.AWSCredentialData;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.view.AWSImageUploaderView;

public class InitializeAwsImageView {

    /**
     * Returns a new instance on every call; the class keeps no state.
     */
    public static InitializeAwsImageView getInstance() {
        return new InitializeAwsImageView();
    }

    /**
     * {@link ImageData} with all the inputs initialized to {@link AWSImageViewController} which uploads the image to aws
     *
     * @param requestCode            of activity result
     * @param resultCode             of activity result
     */
    public void onImageReceived(int requestCode, int resultCode, Intent data, AWSImageUploaderView awsImage, String s3ImagePath, AWSCredentialData awsCredentials, Context context, final ImageUploadedCallback imageUploadedCallback) {
        // Copies the view's standardisation setting into the intent, where AWSImageViewController
        // reads it from the extra.
        if (data != null && awsImage != null && awsImage.getCaptureImage() != null) {
            data.putExtra("image_standardisation_enable", awsImage.getCaptureImage().isImageStandardisationEnabled());
        }
        final ImageData imageData = new ImageData.Builder()
                .setRequestCode(requestCode)
                .setResultCode(resultCode)
                .setData(data)
                .setCameraImageFile(awsImage != null ? awsImage.getCaptureImage().file : null)
                .setS3ImagePath(s3ImagePath)
                .setImageUploadingStartCallback(awsImage != null ? awsImage.getImageUploadingStartCallBack() : null)
                .setAwsCredentials(awsCredentials)
                .setContext(context)
                .build();
        if (awsImage != null) {
            // The lambda captures imageData, so the client receives the same object that went
            // through the upload, now carrying the URL and error flag. Nothing is delivered when
            // imageUploadedCallback is null.
            awsImage.setImageUploadFinished((imageUrl, uploadError) -> {
                if (imageUploadedCallback != null) {
                    imageData.setImageUploadError(uploadError);
                    imageData.setS3ImageUrl(imageUrl);
                    imageUploadedCallback.imageUploaded(imageData);
                }
            });
        }

        // Without a view nothing is uploaded and no callback fires.
        if (awsImage != null) {
            awsImage.getAwsImageViewController().publishImageData(imageData);
        }
    }

    /**
     * Each view is started with the registration object and its SparseArray key; for example, key
     * 7 at index 0 gives initialize(registrationObject, 7).
     */
    public void initImages(SparseArray<AWSImageUploaderView> awsImagesSparseArray, Object registrationObject) {
        for (int i = 0; i < awsImagesSparseArray.size(); i++) {
            awsImagesSparseArray.valueAt(i).initialize(registrationObject, awsImagesSparseArray.keyAt(i));
        }
    }

    /**
     * Callback for client to recieve imageData as responses again from aws
     */
    public interface ImageUploadedCallback {
        void imageUploaded(ImageData imageData);
    }
}
