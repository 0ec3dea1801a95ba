/*
 * MFCCam2 calls these on the main thread; onPicture gets acquireLatestImage's result, which may be
 * null.
 */
package CamAPI2;

import android.media.Image;

/**
 * What MFCCam2 reports: the session is ready for its preview, a still JPEG arrived, or the camera
 * failed or went away.
 */
public interface Cam2CallBack {
    void onCameraReady();

    void onPicture(Image image);

    void onError(String errorMsg);

    void onCameraDisconnected();
}
