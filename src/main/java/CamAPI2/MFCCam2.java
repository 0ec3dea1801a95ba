/*
 * Runs a Camera2 device through a fixed order of steps. selectCamera picks an id, open waits for
 * the TextureView's surface, and openCamera sizes a JPEG ImageReader and opens the device.
 * onOpened then builds the preview request and a session over both surfaces, and onConfigured
 * reports onCameraReady. startPreview, takePicture and setCaptureSetting depend on the session and
 * previewBuilder set along that path, so they belong after onCameraReady. One main-looper Handler
 * receives every device, session, capture and image callback, so the fields those callbacks set
 * are written on the main thread, and close can run any number of times.
 */
package CamAPI2;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A Camera2 capture for one selected camera: a preview on a TextureView and JPEG stills through
 * an ImageReader, reported to a Cam2CallBack. Callbacks run on the main thread.
 */
public class MFCCam2 {
    private final CameraManager cameraManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Never checked for null, and every error path calls it directly, so set it before
     * getCamerasList or open.
     */
    private Cam2CallBack callback;
    private String cameraId;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    private CaptureRequest.Builder previewBuilder;
    private ImageReader imageReader;
    /**
     * Starts false and is read only when takePicture builds its request.
     */
    private boolean flashOn;

    public MFCCam2(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void setCameraCallback(Cam2CallBack callback) {
        this.callback = callback;
    }

    /**
     * Returns the device's camera id strings; on CameraAccessException it reports through the
     * callback and returns an empty list.
     */
    public List getCamerasList() {
        try {
            return Arrays.asList(cameraManager.getCameraIdList());
        } catch (CameraAccessException e) {
            callback.onError("" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Only stored here; it is read when openCamera runs, so change it before open.
     */
    public void selectCamera(String id) {
        cameraId = id;
    }

    /**
     * Opens the selected camera once the TextureView has its surface; maxImages is how many stills
     * the ImageReader may hold at once.
     */
    public void open(int maxImages, TextureView textureView) {
        // A surface that already exists fires no availability callback, so the camera opens at
        // once instead of waiting.
        if (textureView.isAvailable()) {
            openCamera(maxImages, textureView);
            return;
        }
        // A TextureView holds one listener, so this replaces any listener already set on the view.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                openCamera(maxImages, textureView);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the view release the SurfaceTexture itself; the camera is
                // not closed here.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void openCamera(int maxImages, TextureView textureView) {
        try {
            // The largest JPEG size the camera offers; the view's size if it lists none.
            Size size = new Size(textureView.getWidth(), textureView.getHeight());
            StreamConfigurationMap map = cameraManager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                Size largest = null;
                for (Size s : map.getOutputSizes(ImageFormat.JPEG)) {
                    // The pixel count is multiplied as long so large sizes cannot overflow int;
                    // for example, 4000x3000 (12,000,000) beats 3840x2160 (8,294,400).
                    if (largest == null || (long) s.getWidth() * s.getHeight() > (long) largest.getWidth() * largest.getHeight()) {
                        largest = s;
                    }
                }
                if (largest != null) {
                    size = largest;
                }
            }
            // Each Image handed to onPicture counts against maxImages until it is closed, so with
            // maxImages 2 at most two stills can be held at once.
            imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, maxImages);
            // acquireLatestImage drops older queued images and returns the newest, or null when
            // nothing is queued.
            imageReader.setOnImageAvailableListener(reader -> callback.onPicture(reader.acquireLatestImage()), handler);
            // Created before the device opens so that onOpened can hand it to createSession.
            Surface preview = new Surface(textureView.getSurfaceTexture());
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    createSession(preview);
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // The session, device and reader are released before the app is told of the
                    // loss.
                    close();
                    callback.onCameraDisconnected();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    close();
                    callback.onError("Camera " + cameraId + " error " + error);
                }
            }, handler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            // SecurityException covers a missing camera permission, and IllegalArgumentException
            // covers an unknown or null cameraId.
            callback.onError("" + e.getMessage());
        }
    }

    private void createSession(Surface preview) {
        try {
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // Only the preview surface is a target of the repeating request; the reader's surface
            // joins the session so that still requests can target it.
            previewBuilder.addTarget(preview);
            cameraDevice.createCaptureSession(Arrays.asList(preview, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession captureSession) {
                    session = captureSession;
                    // previewBuilder already exists at this point, so setCaptureSetting takes
                    // effect from here on.
                    callback.onCameraReady();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession captureSession) {
                    // session stays null here, so startPreview and takePicture must not follow
                    // this error.
                    callback.onError("Capture session could not be configured");
                }
            }, handler);
        } catch (CameraAccessException e) {
            callback.onError("" + e.getMessage());
        }
    }

    /**
     * Does nothing before the device opens; a change reaches the running preview only after
     * startPreview builds the request again.
     */
    public <T> void setCaptureSetting(CaptureRequest.Key<T> key, T value) {
        if (previewBuilder != null) {
            previewBuilder.set(key, value);
        }
    }

    public void startPreview() {
        try {
            // The built request is a snapshot of previewBuilder, so later builder changes need
            // another call.
            session.setRepeatingRequest(previewBuilder.build(), null, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            callback.onError("" + e.getMessage());
        }
    }

    /**
     * One JPEG still into the ImageReader, with the flash fired if it is switched on; it reaches
     * the callback's onPicture.
     */
    public void takePicture() {
        try {
            // Each shot gets a fresh request, so settings made through setCaptureSetting on the
            // preview builder are not carried into it.
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            // ON_ALWAYS_FLASH fires the flash for this still, while CONTROL_AE_MODE_ON runs
            // auto-exposure without it.
            builder.set(CaptureRequest.CONTROL_AE_MODE, flashOn
                    ? CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH : CaptureRequest.CONTROL_AE_MODE_ON);
            session.capture(builder.build(), null, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            callback.onError("" + e.getMessage());
        }
    }

    /**
     * Flips the state and relabels the given button; the repeating preview request is left as it
     * is.
     */
    public void switchFlash(Button button) {
        flashOn = !flashOn;
        button.setText(flashOn ? "Flash on" : "Flash off");
    }

    public void close() {
        // Each resource is closed once and then nulled, so calling close again, or calling it from
        // the device callbacks, skips what is already gone.
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }
}
