/*
 * Full-screen landscape screen that records a video by wiring a camera, a preview surface and a
 * delegate together; the subclass supplies the intent handler, result handler and timer text.
 * onCreate opens the camera and builds the delegate. The first press of the capture button starts
 * recording, and a later press offers an exit dialog. Losing window focus or pressing back while
 * recording stops it with no captured result. onDestroy switches to portrait, releases the camera
 * only if recording never started, and restores the lock screen.
 */
package videoCapture;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talmeria.aiviewcamera.R;

public abstract class VideoCaptureActivity extends Activity implements VideoCaptureAssistant {

    private static final String TAG = VideoCaptureActivity.class.getSimpleName();
    private static final int windowManagerFlags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

    private VideoCaptureActivityDelegate delegate;
    private Camera managedCamera;
    private boolean recordingStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate:");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing the same value as flags and mask sets only the full-screen bit and leaves other
        // window flags as they are.
        getWindow().setFlags(windowManagerFlags, windowManagerFlags);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_videosccreen);
        try {
            SurfaceView videoCameraSurfaceView = new SurfaceView(this);
            // If this throws, the delegate stays null and the button gets no listener; the focus
            // and back handlers then catch the resulting errors and only log them.
            Camera managedCameraInstance = new CameraManager().getCameraInstance(VideoCaptureActivity.this);
            managedCamera = managedCameraInstance;
            delegate = new VideoCaptureActivityDelegate(this, managedCameraInstance,
                    videoCameraSurfaceView);
            ((FrameLayout) findViewById(R.id.camera_view)).removeAllViews();
            ((FrameLayout) findViewById(R.id.camera_view)).addView(videoCameraSurfaceView);
            Button captureButton = (Button) findViewById(R.id.btnCapture);
            captureButton.setBackgroundResource(R.drawable.video1);
            captureButton.setOnClickListener((view) -> buttonOnClickListener(view));
        } catch (Exception e) {
            Log.e(TAG, "onStart: " + e.getMessage());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged : hasFocus=" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            try {
                // Leaving the screen mid-recording, for example for a dialog or another app, goes
                // through onBackPressed, so the capture ends as cancelled.
                if (delegate.isRecording()) {
                    onBackPressed();
                }
            } catch (Exception e) {
                Log.e(TAG, "onWindowFocusChanged: " + e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed:");
        try {
            if (delegate.isRecording()) {
                // Back while recording reports no capture result, and the activity still closes
                // even if stopping failed.
                delegate.stopRecording(true, false);
            }
        } catch (Exception e) {
            Log.e(TAG, "onBackPressed: " + e.getMessage());
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy:");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT/*keep default app layout */);
        // Once recording has started, the delegate's cleanup releases the camera.
        if (managedCamera != null && !recordingStarted) {
            managedCamera.release();
            managedCamera = null;
        }
        if (delegate != null) {
            delegate.reenableKeyguard();
        }
        super.onDestroy();
    }

    private void buttonOnClickListener(View view) {
        Log.d(TAG, "buttonOnClickListener " + view);
        findViewById(R.id.captureLayout).setVisibility(View.GONE);
        if (!delegate.isRecording()) {
            ((Button) findViewById(R.id.btnCapture)).setBackgroundResource(R.drawable.record);
            ((TextView) findViewById(R.id.txt_timer)).setVisibility(View.VISIBLE);
            findViewById(R.id.txt_Text).setVisibility(View.VISIBLE);
            // Set before starting, so onDestroy stops releasing the camera itself once a start has
            // been attempted.
            recordingStarted = true;
            delegate.startRecording();
        } else {
            // A second press does not stop recording; the dialog's OK button goes through
            // onBackPressed, which stops it as cancelled.
            ExitPopupManager exitPopupManager = new ExitPopupManager();
            exitPopupManager.showExitPopup(this);
        }

    }

    @Override
    public void setTimerText(String time) {
        ((TextView) findViewById(R.id.txt_timer)).setText(time);
    }

    @Override
    public void setTimerPrompt(long millisUntilFinished) {
        ((TextView) findViewById(R.id.txt_Text)).setText(getTimerText(millisUntilFinished));
    }
}
