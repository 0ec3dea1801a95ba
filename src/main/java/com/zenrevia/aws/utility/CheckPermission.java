/*
 * Checks camera and storage permissions on behalf of an Activity. When a permission is missing it
 * starts the system request and returns false. The caller must then wait for
 * onRequestPermissionsResult, which arrives with one of the two request codes, before trying
 * again.
 */
package com.zenrevia.aws.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class CheckPermission {

    /**
     * These codes come back in onRequestPermissionsResult so the host can tell the camera request
     * from the storage request.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 10;
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 11;


    /**
     * Returns a new instance on every call; the class keeps no state.
     */
    public static CheckPermission getInstance() {
        return new CheckPermission();
    }

    /**
     * Check whether camera permission is granted or not.
     *
     * @param activity An Activity
     */
    public boolean checkCameraPermission(Activity activity) {
        if (activity == null) return false;

        // Request camera permission if it is not granted yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, permissions are granted at runtime; below it this block is skipped
            // and true is returned.
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.CAMERA},
                        CAMERA_PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * Check whether read external storage permissions is granted or not
     */
    public boolean checkStoragePermission(Activity activity) {
        if (activity == null)
            return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only read access is checked, but read and write are requested together in one
            // dialog.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        STORAGE_PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }
}
