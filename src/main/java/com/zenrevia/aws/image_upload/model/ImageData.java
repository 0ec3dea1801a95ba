/*
 * Carries everything about one image pick-and-upload: the result code, request code and Intent
 * data, the local and S3 paths, the camera file, the credentials, the start callback and the
 * upload response. Instances come either from the nested Builder or from the public no-argument
 * constructor followed by setters. The state is mutable and shared. AWSImageUploaderView reads the
 * response, Intent and path from it and may overwrite the image path when an upload completes. The
 * cameraImage, galleryImage and imageUploadError flags and s3ImageUrl cannot be set through the
 * builder, so they start false or null until a setter runs.
 */
package com.zenrevia.aws.image_upload.model;

import android.content.Context;
import android.content.Intent;

import com.zenrevia.aws.image_upload.view.AWSImageUploaderView;

import java.io.File;

public class ImageData {

    private int requestCode;

    private int resultCode;

    /**
     * Local path of the picked image. On a COMPLETED transfer the view may replace it with a path
     * taken from the Intent, then hands it to ImageLoader together with the remote URL.
     */
    private String imagePath;

    private String s3ImagePath;

    private File cameraImageFile;

    /**
     * Intent returned with the picked image. On completion the view reads the string extra
     * "custom_camera_original_image_path" from it, and a non-empty value overrides imagePath.
     */
    private Intent data;

    private Context context;

    private boolean cameraImage;

    private boolean galleryImage;

    /**
     * Latest upload outcome. The view treats a null value here the same as a null ImageData and
     * shows the try-again state.
     */
    private ImageUploadResponse imageUploadResponse;

    private AWSImageUploaderView.ImageUploadingStart imageUploadingStartCallback;

    private AWSCredentialData awsCredentials;

    private boolean imageUploadError;

    //Creating a private constructor to be called by builder class (Builder Pattern)
    private ImageData(int requestCode, int resultCode, Intent data, String imagePath, File cameraImageFile, String s3ImagePath,
                      ImageUploadResponse imageUploadResponse, AWSImageUploaderView.ImageUploadingStart imageUploadingStartCallBack, AWSCredentialData awsCredentials,
                      Context context) {
        // Arguments arrive in the order used by Builder.build(), with data third and context last,
        // so any reordering of parameters must be mirrored there. The three boolean flags are not
        // assigned and keep their default of false.
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.context = context;
        this.imagePath = imagePath;
        this.s3ImagePath = s3ImagePath;
        this.imageUploadResponse = imageUploadResponse;
        this.imageUploadingStartCallback = imageUploadingStartCallBack;
        this.cameraImageFile = cameraImageFile;
        this.awsCredentials = awsCredentials;
    }

    /**
     * Leaves every field at its default (0, null or false). Use this form when filling the object
     * through the instance setters instead of the Builder.
     */
    public ImageData() {
    }

    /**
     * Fluent builder: each setter stores one value and returns the same Builder, so calls can be
     * chained. Any field never set stays 0 or null in the built object.
     */
    public static class Builder {

        private int requestCode;

        private int resultCode;

        private String imagePath;

        private String s3ImagePath;

        private File cameraImageFile;

        private Intent data;

        private Context context;

        private ImageUploadResponse imageUploadResponse;

        private AWSImageUploaderView.ImageUploadingStart imageUploadingStartCallback;

        private AWSCredentialData awsCredentials;

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setS3ImagePath(String s3ImagePath) {
            this.s3ImagePath = s3ImagePath;
            return this;
        }

        public Builder setCameraImageFile(File cameraImageFile) {
            this.cameraImageFile = cameraImageFile;
            return this;
        }

        public Builder setData(Intent data) {
            this.data = data;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setImageUploadResponse(ImageUploadResponse imageUploadResponse) {
            this.imageUploadResponse = imageUploadResponse;
            return this;
        }

        public Builder setImageUploadingStartCallback(AWSImageUploaderView.ImageUploadingStart imageUploadingStartCallback) {
            this.imageUploadingStartCallback = imageUploadingStartCallback;
            return this;
        }

        public Builder setAwsCredentials(AWSCredentialData awsCredentials) {
            this.awsCredentials = awsCredentials;
            return this;
        }

        /**
         * Passes the collected values positionally to the private constructor. A new ImageData is
         * created on each call, so one builder can produce several objects that share the same
         * references.
         */
        public ImageData build() {
            return new ImageData(requestCode, resultCode, data, imagePath, cameraImageFile, s3ImagePath,
                    imageUploadResponse, imageUploadingStartCallback, awsCredentials, context);
        }
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getS3ImagePath() {
        return s3ImagePath;
    }

    public void setS3ImagePath(String s3ImagePath) {
        this.s3ImagePath = s3ImagePath;
    }

    public File getCameraImageFile() {
        return cameraImageFile;
    }

    public void setCameraImageFile(File cameraImageFile) {
        this.cameraImageFile = cameraImageFile;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isCameraImage() {
        return cameraImage;
    }

    public void setCameraImage(boolean cameraImage) {
        this.cameraImage = cameraImage;
    }

    public boolean isGalleryImage() {
        return galleryImage;
    }

    public void setGalleryImage(boolean galleryImage) {
        this.galleryImage = galleryImage;
    }

    public ImageUploadResponse getImageUploadResponse() {
        return imageUploadResponse;
    }

    public void setImageUploadResponse(ImageUploadResponse imageUploadResponse) {
        this.imageUploadResponse = imageUploadResponse;
    }

    public AWSImageUploaderView.ImageUploadingStart getImageUploadingStartCallback() {
        return imageUploadingStartCallback;
    }

    public void setImageUploadingStartCallback(AWSImageUploaderView.ImageUploadingStart imageUploadingStartCallback) {
        this.imageUploadingStartCallback = imageUploadingStartCallback;
    }

    public AWSCredentialData getAwsCredentials() {
        return awsCredentials;
    }

    public void setAwsCredentials(AWSCredentialData awsCredentials) {
        this.awsCredentials = awsCredentials;
    }

    public boolean isImageUploadError() {
        return imageUploadError;
    }

    public void setImageUploadError(boolean imageUploadError) {
        this.imageUploadError = imageUploadError;
    }

    /**
     * Independent of imageUploadResponse.imageUrl. The view's completion path uses the response's
     * URL, not this field.
     */
    private String s3ImageUrl;

    public String getS3ImageUrl() {
        return s3ImageUrl;
    }

    public void setS3ImageUrl(String s3ImageUrl) {
        this.s3ImageUrl = s3ImageUrl;
    }

}
