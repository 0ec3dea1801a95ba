/*
 * Opens the default camera and picks a focus mode for it, then hands the same camera to a recorder
 * or takes it back. getCameraInstance prefers continuous-picture focus, then auto, then the first
 * listed mode, and rethrows open failures after a toast. unlockCamera must run before a
 * MediaRecorder uses the camera. lockCamera stops the preview, relocks and releases the camera, so
 * the instance is unusable afterwards; errors in both are logged, not thrown.
 */
package videoCapture;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    /**
     * A safe way to get an instance of the Camera object.
     */
    Camera getCameraInstance(Context context) throws Exception {
        try {

            Camera c = Camera.open(); // attempt to get a Camera instance

            Camera.Parameters params;
            // If the parameters cannot be read, the camera is returned with no focus setting
            // rather than failing the open.
            try {
                params = c.getParameters();
            } catch (Exception e) {
                // parameters unavailable, return the camera as it is
                return c;
            }

            List<String> FocusModes = params.getSupportedFocusModes();
            // Example: a device listing [auto, macro] gets auto; one listing only [macro] gets
            // macro plus a toast; an empty list leaves focus untouched and shows a toast.
            if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                // Autofocus mode is supported
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else if (FocusModes.size() > 0) {
                params.setFocusMode(FocusModes.get(0));
                Toast.makeText(context, "Auto Focus not available, setting random mode", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Auto Focus not available", Toast.LENGTH_SHORT).show();
            }

            c.setParameters(params);

            return c;
        } catch (Exception e) {
            Toast.makeText(context, "Unable to launch camera. This can happen when camera is already in use by this or other application. To fix this, please relaunch your app. If relaunch doesn't help, then please reboot your device. If none of this worked, please contact support for help.", Toast.LENGTH_SHORT).show();
            // Camera is not available (in use or does not exist)
            Log.e(TAG, "getCameraInstance:Exception " + e.getMessage());
            // Wrapping keeps the original failure as the cause, so callers see one checked
            // Exception type.
            throw new Exception(e);
        }
    }

    void lockCamera(Camera managedCameraInstance) {
        try {
            if (managedCameraInstance != null) {
                managedCameraInstance.stopPreview();
                managedCameraInstance.lock();
                managedCameraInstance.release();
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in lockCamera " + e.getMessage());
        }
    }

    void unlockCamera(Camera managedCameraInstance) {
        try {
            if (managedCameraInstance != null) {
                managedCameraInstance.unlock();
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in unlockCamera " + e.getMessage());
        }
    }
}
