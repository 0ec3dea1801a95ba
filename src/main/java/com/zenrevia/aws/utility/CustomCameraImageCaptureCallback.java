package com.zenrevia.aws.utility;

import android.content.Intent;

/**
 * An interface to interact with custom camera library
 */
public interface CustomCameraImageCaptureCallback {

    /***
     *
     * @param data Its an Intent with below fields
     *             1.data.getData() : gives compressed image path
     *             2.data.getStringExtra(CaptureImage.CUSTOM_CAMERA_ORIGINAL_IMAGE_PATH)  : Original capture Image path
     *             3.data.getBooleanExtra(CaptureImage.IMAGE_STANDARDISATION_ENABLED) : Flag for image standardisation enabled or not
     *
     * @param requestCode It is an integer
     */
    public void imageCaptured(Intent data, int requestCode);
}
