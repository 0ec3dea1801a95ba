/*
 * Turns an activity result into ImageData ready for upload and relays upload results to its own
 * subscriber. publishImageData validates the result, marks the image as coming from the gallery or
 * the camera, and sets its path. It then hands the data to a new AWSImageUploaderController that
 * has this controller as its subscriber, and onDataPublished passes each result on. A validation
 * failure shows a dialog and records an error on imageData, which S3Uploader later reports through
 * the error callback instead of uploading.
 */
package com.zenrevia.aws.image_upload.bl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;

import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.model.ImageUploadResponse;
import com.zenrevia.aws.utility.FileUtils;
import com.zenrevia.aws.utility.ImageUtility;
import com.zenrevia.aws.utility.OptionGalleryCamera;
import com.zenrevia.aws.utility.UIUtils;
import com.zenrevia.s3imageuploadercomponent.R;

import java.io.File;
import java.io.IOException;

public class AWSImageViewController extends SimplePublisherImpl<ImageData, Void> implements Subscriber<ImageData, Void> {

    public AWSImageViewController(Subscriber<ImageData, Void> awsImageViewSubscriber) {
        register(awsImageViewSubscriber);
    }

    /**
     * An IOException from upload preparation is printed and swallowed, so subscribers receive no
     * result for it.
     */
    public void publishImageData(ImageData imageData) {
        try {
            handleImageData(imageData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void handleImageData(final ImageData imageData) throws IOException {
        if (imageData == null)
            return;
        final Context context = imageData.getContext();
        if (context == null)
            return;
        int resultCode = imageData.getResultCode();
        Intent data = imageData.getData();

        // When resultCode is not RESULT_OK, no source or path is set, but the upload controller is
        // still called with imageData.
        if (resultCode == Activity.RESULT_OK) {

            // indicate Image uploading is started
            imageData.getImageUploadingStartCallback().imageUploadStart();

            if (OptionGalleryCamera.getInstance().getWhichImage() == OptionGalleryCamera.ImageSource.GALLERY) {
                // Returning here skips the upload entirely, so nothing is published when the
                // intent or its URI is missing.
                if (data == null) {
                    return;
                }
                Uri fileUri = data.getData();
                if (fileUri == null)
                    return;
                imageData.setGalleryImage(true);
                String path = FileUtils.getPath(context, fileUri);
                ImageUploadResponse imageUploadResponse = new ImageUploadResponse();
                try {
                    if (path != null && !path.isEmpty()) {
                        // Portrait gallery images are rejected only when the intent's
                        // image_standardisation_enable extra is true. The rejection is recorded as
                        // an error and does not stop the flow.
                        if (imageData.getData() != null && imageData.getData().getBooleanExtra("image_standardisation_enable", false) && ImageUtility.getInstance().isImagePortrait(path)) {
                            setError(context, imageUploadResponse, imageData, context.getString(R.string.image_standardization_title), context.getString(R.string.image_standardization_message));
                        } else
                            imageData.setImagePath(new File(path).getPath());
                    } else {
                        setError(context, imageUploadResponse, imageData, context.getString(R.string.error), context.getString(R.string.unable_to_pick_image));
                    }
                } catch (CursorIndexOutOfBoundsException cursorIndexOutOfBoundsException) {
                    cursorIndexOutOfBoundsException.printStackTrace();
                    setError(context, imageUploadResponse, imageData, context.getString(R.string.error), context.getString(R.string.unable_to_pick_image));
                }

            } else if (OptionGalleryCamera.getInstance().getWhichImage() == OptionGalleryCamera.ImageSource.CAMERA) {
                // For camera images the intent's data string becomes the path; without an intent
                // the path stays as ImageData already had it.
                imageData.setCameraImage(true);
                if (imageData.getData() != null) {
                    imageData.setImagePath(imageData.getData().getDataString());
                }
            }
        }

        // Each call creates a new uploader controller subscribed to this one, so results come back
        // through onDataPublished.
        new AWSImageUploaderController(this).uploadImage(imageData, null);
    }

    /**
     * Shows the dialog and attaches an errored response to imageData. The caller carries on, and
     * uploadFile later reports the error instead of uploading.
     */
    private void setError(Context context, ImageUploadResponse imageUploadResponse, ImageData imageData, String title, String message) {
        UIUtils.getInstance().showDialog(context, title, message);
        imageUploadResponse.error = true;
        imageData.setImageUploadResponse(imageUploadResponse);
    }

    /**
     * Forwards uploader results unchanged to the subscriber registered with this controller.
     */
    @Override
    public void onDataPublished(ImageData imageData, Void aVoid) {
        publish(imageData, null);
    }
}
