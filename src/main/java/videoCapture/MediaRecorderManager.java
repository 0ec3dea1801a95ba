/*
 * Configures and drives one MediaRecorder for camera video with audio. prepareRecorder sets the
 * camera, sources, a profile from getBestVideoQualityPossibleForCamera, the output file, duration
 * limit, preview surface and bit rate, then optionally a 720x480 size, and prepares; the camera
 * must already be unlocked. After that, startRecording begins capture, and stopRecording and
 * releaseRecorder end it. The recorder is final and comes from the constructor, so once released
 * this instance cannot record again.
 */
package videoCapture;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.util.List;

public class MediaRecorderManager {

    private static final String TAG = MediaRecorderManager.class.getSimpleName();

    private final MediaRecorder mediaRecorder;

    MediaRecorderManager(MediaRecorder mediaRecorder) {
        this.mediaRecorder = mediaRecorder;
    }

    /**
     * Picks 720p if the device has that profile, else 480p, else the highest quality, then forces
     * H.264 video, AAC audio and an MP4 container so the output format does not depend on the
     * profile's defaults.
     */
    protected CamcorderProfile getBestVideoQualityPossibleForCamera() {
        CamcorderProfile camcorderProfile;
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
            Log.i(TAG, "720P video is supported by camera ");
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            Log.i(TAG, "480P video is supported by camera ");
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        } else {
            Log.i(TAG, "Video quality supported by camera is unknown.. trying the highest available");
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        }
        camcorderProfile.videoCodec = MediaRecorder.VideoEncoder.H264;
        camcorderProfile.audioCodec = MediaRecorder.AudioEncoder.AAC;
        camcorderProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
        return camcorderProfile;
    }

    protected int[] getDesiredVideoResolutionForCamcorderProfile(CamcorderProfile camcorderProfile, Camera managedCameraInstance) {
        // Only 720p and 480p profiles try an explicit size; QUALITY_HIGH goes straight to the null
        // default. Example: a 720p profile on a camera listing 1280x720 and 720x480 returns {720,
        // 480}; without 720x480 in the list it returns null.
        if (camcorderProfile.quality == CamcorderProfile.QUALITY_720P || camcorderProfile.quality == CamcorderProfile.QUALITY_480P) {
            try {
                Camera.Parameters params = managedCameraInstance.getParameters();
                List<Camera.Size> sizes = params.getSupportedVideoSizes();
                for (Camera.Size size : sizes) {
                    if (size.width == 720 && size.height == 480) {
                        Log.i(TAG, "Setting video resolution as 720x480");
                        return new int[]{720, 480};
                    }
                }
            } catch (Exception e) {
                // failure here is ignored, the device defaults are used instead
                Log.e(TAG, "This method might fail.. but we attempted..");
            }
        }
        Log.i(TAG, "Not setting any video resolution, will rely on device camera for defaults");
        return null;
    }

    private void setVideoSize(Camera managedCameraInstance, CamcorderProfile camcorderProfile) {
        try {
            int[] desiredVideoResolution = getDesiredVideoResolutionForCamcorderProfile(camcorderProfile, managedCameraInstance);
            // A null or wrongly sized result leaves the profile's own size in effect.
            if (desiredVideoResolution != null && desiredVideoResolution.length == 2) {
                Log.i(TAG, "trying to set Video Size of " + desiredVideoResolution[0] + " x" + desiredVideoResolution[1]);
                mediaRecorder.setVideoSize(desiredVideoResolution[0], desiredVideoResolution[1]);
            }
        } catch (Exception e) {
            Log.e(TAG, "setVideoSize. Confirmed by testing that this can be ignored.." + e.getMessage());
        }
    }

    public void releaseRecorder() {
        if (mediaRecorder != null) {
            try {
                // Reset clears the configuration before release frees the native resources; a
                // failure in either is only logged.
                mediaRecorder.reset();   // clear recorder configuration
                mediaRecorder.release(); // release the recorder object
            } catch (Exception e) {
                Log.e(TAG, "releaseRecorder: " + e.getMessage());
            }
        }
    }

    public void startRecording() throws IllegalStateException {
        if (mediaRecorder != null) {
            // Unlike stop, a start failure such as IllegalStateException propagates to the caller.
            mediaRecorder.start();
        }
    }

    public void stopRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
                mediaRecorder.release();
            } catch (Exception e) {
                Log.e(TAG, "stopRecording.. " + e.getMessage());
            }
        }
    }

    public void prepareRecorder(Camera managedCameraInstance, Surface surface,
                                int maxDurationInMs, String filePath, int videoBitRate) throws Exception {
        try {
            // The order here follows MediaRecorder's rules: camera and both sources before
            // setProfile, then output file, duration, surface and encoder settings before prepare.
            mediaRecorder.setCamera(managedCameraInstance);

            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);

            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            CamcorderProfile camcorderProfile = getBestVideoQualityPossibleForCamera();
            // The profile sets format, codecs, frame rate, size and bit rates at once; the bit
            // rate and size set after it override its values.
            mediaRecorder.setProfile(camcorderProfile);

            mediaRecorder.setOutputFile(filePath);

            mediaRecorder.setMaxDuration(maxDurationInMs);

            mediaRecorder.setPreviewDisplay(surface);

            mediaRecorder.setVideoEncodingBitRate(videoBitRate);
            setVideoSize(managedCameraInstance, camcorderProfile);

            mediaRecorder.prepare();
        } catch (IllegalStateException | IOException e) {
            Log.e(TAG, "prepareRecorder received an exception during mediaRecorder Prepare" + e.getMessage());
            throw e;
        }
    }
}
