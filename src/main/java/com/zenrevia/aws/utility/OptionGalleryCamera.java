/*
 * Keeps one lazily created shared instance recording whether the image came from the camera or the
 * gallery; only code in this package can set it.
 */
package com.zenrevia.aws.utility;

public class OptionGalleryCamera {
    public enum ImageSource{CAMERA, GALLERY}
    private static OptionGalleryCamera mInstance = null;

    private ImageSource whichImage;

    private OptionGalleryCamera() {

    }

    public static OptionGalleryCamera getInstance() {
        if (mInstance == null) {
            mInstance = new OptionGalleryCamera();
        }
        return mInstance;
    }

    /**
     * Returns null until setWhichImage is first called.
     */
    public ImageSource getWhichImage() {
        return whichImage;
    }

    void setWhichImage(ImageSource whichImage) {
        this.whichImage = whichImage;
    }
}
