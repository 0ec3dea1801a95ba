/*
 * Runs one recording session for the activity, owning the camera, recorder manager, wake lock,
 * keyguard lock and intent settings and moving them through start, countdown and stop.
 * startRecording applies the mute setting, unlocks the camera, prepares and starts the recorder,
 * then starts a countdown and a wake lock sized by the requested duration. stopRecording, called
 * on back or when the countdown ends, clears the recording flag and queues cleanup on a background
 * thread. It then writes the result into the intent and passes it to the result handler.
 * isRecordingOn is the state the timer, the activity and both paths check.
 */
package videoCapture;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class VideoCaptureActivityDelegate {

    private static final String TAG = VideoCaptureActivityDelegate.class.getSimpleName();
    /**
     * Ticks once per second, matching the whole-second display.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * Pads seconds to two digits, so 5 shows as 05.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("00");
    private final Camera managedCameraInstance;
    private final SurfaceView videoCameraSurfaceView;
    private final CameraManager cameraManager = new CameraManager();
    private final MediaRecorderManager mediaRecorderManager;
    private final Intent intent;
    private final VideoCaptureAssistant captureAssistant;
    private final VideoCaptureIntentHandler intentHandler;
    private final WakeLockManager wakeLockManager;
    private final KeyguardDisable keyguardDisable = new KeyguardDisable();
    private boolean isRecordingOn = false;

    VideoCaptureActivityDelegate(VideoCaptureAssistant videoCaptureAssistant, Camera managedCameraInstance,
                                 SurfaceView videoCameraSurfaceView) {
        this.captureAssistant = videoCaptureAssistant;
        this.intent = videoCaptureAssistant.getIntent();
        this.managedCameraInstance = managedCameraInstance;
        this.videoCameraSurfaceView = videoCameraSurfaceView;
        this.wakeLockManager = new WakeLockManager(videoCaptureAssistant.getActivity());
        this.mediaRecorderManager = videoCaptureAssistant.getMediaRecorderManager(new MediaRecorder());
        this.intentHandler = videoCaptureAssistant.getIntentHandler(intent);

        // Runs once per delegate so the lock screen does not interrupt capture; the activity's
        // onDestroy turns it back on through reenableKeyguard.
        keyguardDisable.disableKeyguard(videoCaptureAssistant.getActivity());
    }

    private boolean prepareRecorder() {
        try {
            // The camera is unlocked first because MediaRecorder.setCamera needs an unlocked
            // camera; on any failure the same cleanup as a stop runs, relocking and releasing it.
            cameraManager.unlockCamera(managedCameraInstance);
            mediaRecorderManager.prepareRecorder(managedCameraInstance, videoCameraSurfaceView.getHolder().getSurface(),
                    intentHandler.getDuration(), intentHandler.getFilePath(true), intentHandler.getBitRate());
            return true;
        } catch (Exception e) {
            cleanUpToStopCapture();
            Toast.makeText(captureAssistant.getActivity(), "Failure while preparing media for Capture " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private void cleanUpToStopCapture() {
        // The five cleanup tasks run in order on one thread: stop, release, wake-lock release,
        // camera release, then microphone unmute, posted to the UI thread for its failure toast;
        // unmuting after the stop keeps a muted recording muted to its end.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            Log.d(TAG, "cleanUpToStopCapture");
            mediaRecorderManager.stopRecording();
        });
        executor.execute(() -> {
            Log.d(TAG, "cleanUpToStopCapture:stopRecording");
            mediaRecorderManager.releaseRecorder();
            Log.d(TAG, "cleanUpToStopCapture:stopReleaseRecorder");
        });
        executor.execute(() -> {
            wakeLockManager.releaseLock();
            Log.d(TAG, "cleanUpToStopCapture:releaseLock");
        });
        executor.execute(() -> {
            cameraManager.lockCamera(managedCameraInstance);
            Log.d(TAG, "cleanUpToStopCapture:lockCamera");
        });
        executor.execute(() -> captureAssistant.getActivity().runOnUiThread(() ->
                new MicrophoneMuteManager().setMicrophoneMute(captureAssistant.getActivity(), false)));
    }

    private CountDownTimer createTimer() {
        // Example: with 60000 ms and a tick at 59400 ms left, 59400 / 1000 = 59 shows 00:59;
        // minutes are fixed at 00, so the seconds carry the whole count.
        return new CountDownTimer(intentHandler.getDuration(), COUNT_DOWN_INTERVAL) {
            public void onTick(long millisUntilFinished) {
                // The timer is never cancelled, so this flag is what makes ticks after a stop do
                // nothing.
                if (isRecordingOn) {
                    final String displayTimeString = "00:" + DECIMAL_FORMAT.format((int) (millisUntilFinished / 1000));
                    captureAssistant.setTimerText(displayTimeString);
                    captureAssistant.setTimerPrompt(millisUntilFinished);
                }
            }

            public void onFinish() {
                // The flag also keeps onFinish from stopping a second time after back was pressed;
                // a finished countdown counts as a capture and returns the file path.
                if (isRecordingOn) {
                    Log.i(TAG, "onFinish: Countdown");
                    stopRecording(false, true);
                }
            }
        };
    }

    void startRecording() {
        // The flag is set before preparing, so a focus loss during setup already counts as
        // recording; each failure path below resets it.
        isRecordingOn = true;
        new MicrophoneMuteManager().setMicrophoneMute(captureAssistant.getActivity(), intentHandler.isRecordingOnMute());
        if (prepareRecorder()) {
            try {
                mediaRecorderManager.startRecording();
                createTimer().start();
                // The wake lock is taken only after a successful start; acquireLock doubles the
                // duration, so a 60000 ms recording gets a lock that times out after 120000 ms.
                wakeLockManager.acquireLock(intentHandler.getDuration());
            } catch (Exception e) {
                Toast.makeText(captureAssistant.getActivity(), "Unable to launch camera. This can happen when camera is already in use by this or other application. To fix this, please relaunch your app. If relaunch doesn't help, then please reboot your device. If none of this worked, please contact support for help.", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "startRecording: Exception " + e.getMessage());
                // A failed start undoes the mute that was applied above.
                new MicrophoneMuteManager().setMicrophoneMute(captureAssistant.getActivity(), false);
                isRecordingOn = false;
            }
        } else {
            isRecordingOn = false;
        }
    }

    void stopRecording(boolean isBackPressed, boolean isCountDownEnded) {
        isRecordingOn = false;
        // Cleanup only queues work, so the result below is reported before the recorder has
        // actually stopped.
        cleanUpToStopCapture();
        // Back reports NO_CAPTURE_RESULT and a normal end reports the file path. Example:
        // stopRecording(false, true) from the countdown stores the path and calls onCapture with
        // isCaptured true and isCountDownEnded true.
        if (!isBackPressed) {
            intent.putExtra(VideoCaptureConstants.KEY_RESULT, intentHandler.getFilePath(false));
        } else {
            intent.putExtra(VideoCaptureConstants.KEY_RESULT, VideoCaptureConstants.NO_CAPTURE_RESULT);
        }
        Log.d(TAG, "intent updated with " + intent.getStringExtra(VideoCaptureConstants.KEY_RESULT));
        try {
            // Errors from the result handler are logged, so onBackPressed still goes on to finish
            // the activity.
            VideoCapturedEventHandler videoCapturedEventHandler = captureAssistant.getVideoCapturedEventHandler();
            videoCapturedEventHandler.onCapture(intent, !isBackPressed, isCountDownEnded);
        } catch (Exception e) {
            Log.e(TAG, "stopRecording: Exception in thread " + e.getMessage());
        }
    }

    void reenableKeyguard() {
        keyguardDisable.reenableKeyguard();
    }

    boolean isRecording() {
        return isRecordingOn;
    }
}
