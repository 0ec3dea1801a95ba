/*
 * Reads recording settings from the launching intent once, in the constructor, and exposes them
 * read-only. Each setting keeps its default unless the intent carries that key, and a null intent
 * keeps every default. Only the file path has no default value and stays null.
 */
package videoCapture;

import android.content.Intent;
import android.util.Log;

public class VideoCaptureIntentHandler {

    private static final String TAG = VideoCaptureIntentHandler.class.getSimpleName();
    private String filePath = null;
    private int duration = VideoCaptureConstants.MAX_CAPTURE_DURATION_IN_MILLIS;
    private int bitRate = VideoCaptureConstants.DEFAULT_BIT_RATE;
    private boolean isRecordingOnMute = VideoCaptureConstants.IS_AUDIO_MUTE_BY_DEFAULT;

    public VideoCaptureIntentHandler(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra(VideoCaptureConstants.KEY_DURATION)) {
                // The default argument is reached only if the extra has another type, in which
                // case getIntExtra returns it and the duration stays unchanged.
                duration = intent.getIntExtra(VideoCaptureConstants.KEY_DURATION, duration);
            }
            if (intent.hasExtra(VideoCaptureConstants.KEY_BIT_RATE)) {
                bitRate = intent.getIntExtra(VideoCaptureConstants.KEY_BIT_RATE, bitRate);
            }
            if (intent.hasExtra(VideoCaptureConstants.KEY_VIDEO_LOCATION)) {
                filePath = intent.getStringExtra(VideoCaptureConstants.KEY_VIDEO_LOCATION);
            }
            if (intent.hasExtra(VideoCaptureConstants.KEY_MUTE_AUDIO)) {
                isRecordingOnMute = intent.getBooleanExtra(VideoCaptureConstants.KEY_MUTE_AUDIO, isRecordingOnMute);
            }
        }
        Log.i(TAG, "Requested videoDuration=" + duration);
        Log.i(TAG, "Requested videoBitRate=" + bitRate);
        Log.i(TAG, "Requested videoFilePath=" + filePath);
    }

    /**
     * The flag is not consulted, so the recording target and the reported result use this one
     * path.
     */
    public String getFilePath(boolean isVideoSrcPath) {
        return filePath;
    }

    public int getDuration() {
        return duration;
    }

    public int getBitRate() {
        return bitRate;
    }

    public boolean isRecordingOnMute() {
        return isRecordingOnMute;
    }
}
