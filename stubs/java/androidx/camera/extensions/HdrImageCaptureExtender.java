/*
 * CameraX instead queries the device's vendor library and configures the builder.
 */
package androidx.camera.extensions;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;

/**
 * Stand-in for CameraX's HdrImageCaptureExtender (camera-extensions 1.0.0-alpha), which no served
 * camera-extensions has. The extension is a device feature: here no device offers it, so it is
 * never available and enabling it does nothing.
 */
public final class HdrImageCaptureExtender {
    private HdrImageCaptureExtender() {
    }

    public static HdrImageCaptureExtender create(ImageCapture.Builder builder) {
        return new HdrImageCaptureExtender();
    }

    public boolean isExtensionAvailable(CameraSelector cameraSelector) {
        return false;
    }

    public void enableExtension(CameraSelector cameraSelector) {
    }
}
