/*
 * Eager singleton: the one instance is built when the class loads and the private constructor
 * stops any other; getInstance just returns it.
 */
package com.talmeria.aiviewcamera.AIViewCamera.Managers;

public class CameraCaptureManager {
    private static volatile CameraCaptureManager instance = new CameraCaptureManager();

    private CameraCaptureManager() {
    }

    public static CameraCaptureManager getInstance() {
        return instance;
    }

    private void startCapture(int time) {

    }

    private void stopCapture() {
    }

}
