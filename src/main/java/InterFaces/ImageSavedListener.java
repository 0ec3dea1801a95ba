/*
 * Has a single method, so a lambda can implement it.
 */
package InterFaces;

/**
 * Told the path of a saved (time-stamped) image and the time stamp it carries.
 */
public interface ImageSavedListener {
    void onImageSavedSuccess(String filePath, String TIMESTAMP);
}
