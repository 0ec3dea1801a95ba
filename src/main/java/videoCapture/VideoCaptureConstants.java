/*
 * Intent extra keys and defaults shared by the capture screen and its callers; missing extras fall
 * back to one minute, 1280000 bits per second and muted audio.
 */
package videoCapture;

public final class VideoCaptureConstants {
    public static final int VIDEO_ACTIVITY_REQUEST_CODE = 3000;
    public static final String KEY_DURATION = "durationInMillis";
    public static final String KEY_BIT_RATE = "bitRate";
    public static final String KEY_VIDEO_LOCATION = "videoLocation";
    public static final String KEY_RESULT = "result";
    public static final String NO_CAPTURE_RESULT = "NoImg";
    public static final int MAX_CAPTURE_DURATION_IN_MILLIS = 60 * 1000; // a minute by default
    public static final int DEFAULT_BIT_RATE = 1280000; // bits per second
    public static final boolean IS_AUDIO_MUTE_BY_DEFAULT = true;
    public static final String KEY_MUTE_AUDIO = "muteAudio";
}
