/*
 * Drives the video capture screen under Robolectric. recording() registers back camera 0 with a
 * 720p camcorder profile, starts the screen with the given intent and presses capture, and
 * recorderOf() reaches the screen's MediaRecorder through its delegate and mediaRecorderManager
 * fields by reflection. The tests check the recorder's state and 30 s limit, the result returned
 * when time runs out or back is pressed, that destroying the screen turns the keyguard back on,
 * and that a muted recording unmutes the microphone once it ends.
 */
package com.daldelia.mfcformbuilder.videoAppSpecific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;

import com.talmeria.aiviewcamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The Camera API 1 recorder as its caller starts it: the camera is Robolectric's ShadowCamera with a
 * 720p camcorder profile, the recorder ShadowMediaRecorder; the test writes the file the device's
 * recorder would have written.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecorderTest {
    /**
     * Rebuilt by setUp before each test, already recording.
     */
    private Activity activity;
    private ShadowMediaRecorder recorder;

    @Before
    public void setUp() {
        // The intent carries a "lead" extra of "766".
        activity = recording(new Intent().putExtra("lead", "766"));
        recorder = recorderOf(activity);
    }

    /** The recorder started by intent, its capture button pressed. */
    public static Activity recording(Intent intent) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing.
        ShadowCamera.addCameraInfo(0, back);
        // Arguments in order: 30 s duration, 720p quality, MPEG-4 container, H.264 video at
        // 5,000,000 bit/s, 30 fps, 1280x720, then AAC audio at 96,000 bit/s, 44,100 Hz, one
        // channel.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_720P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                5000000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        // setup() takes the screen through create, start and resume, so its views exist before the
        // click.
        Activity activity = Robolectric.buildActivity(VideoCaptureActivityForAutoInspect.class, intent).setup().get();
        // Pressing capture is what starts the recorder; without it the recorder would not be in
        // the recording state.
        activity.findViewById(R.id.btnCapture).performClick();
        return activity;
    }

    public static ShadowMediaRecorder recorderOf(Activity activity) {
        // Follows the screen's private field names; renaming delegate, mediaRecorderManager or
        // mediaRecorder in the screen breaks this lookup.
        Object delegate = ReflectionHelpers.getField(activity, "delegate");
        return shadowOf((MediaRecorder) ReflectionHelpers.getField(ReflectionHelpers.getField(delegate, "mediaRecorderManager"), "mediaRecorder"));
    }

    @Test
    public void recordsForItsDurationAndReturnsThePath() throws Exception {
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // The maximum duration is in milliseconds: 30,000 ms is 30 s.
        assertEquals(30_000, recorder.getMaxDuration());
        File video = new File(recorder.getOutputPath());
        // The output must lie in a mfc/Video folder and be named video_ followed by digits and
        // .mp4.
        assertTrue(video.getPath().matches(".*/mfc/Video/video_\\d+\\.mp4"));
        // The shadow recorder writes no file, so eight bytes are written to the output path; the
        // final length check depends on them.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        // Looper time, not wall time, is advanced: 29 s is still short of the 30 s limit, so the
        // screen keeps running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(activity.isFinishing());
        // The timer counts down: 30 s limit minus 29 s elapsed leaves 1 s, shown as "00:01".
        assertEquals("00:01", ((android.widget.TextView) activity.findViewById(R.id.txt_timer)).getText().toString());
        // Two more seconds bring the total to 31 s, past the limit, so the recording ends and the
        // screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The "result" extra carries the same path the recorder wrote to.
        assertEquals(video.getPath(), shadowOf(activity).getResultIntent().getStringExtra("result"));
        assertTrue(video.length() > 0);
    }

    @Test
    public void backWhileRecordingReturnsTheCancelValue() {
        activity.onBackPressed();
        // Runs the work the back press posted before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // A cancelled recording returns "NoImg" in place of a path.
        assertEquals("NoImg", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void closingTheScreenTurnsTheLockScreenBackOn() {
        // A second screen built without pressing capture; its setup alone disables the keyguard.
        ActivityController<VideoCaptureActivityForAutoInspect> screen =
                Robolectric.buildActivity(VideoCaptureActivityForAutoInspect.class, new Intent()).setup();
        // The lock read here is obtained under the tag "test"; the assertions expect it to report
        // the state the screen set.
        ShadowKeyguardManager.ShadowKeyguardLock keyguard =
                Shadow.extract(activity.getSystemService(KeyguardManager.class).newKeyguardLock("test"));
        assertFalse(keyguard.isEnabled());

        // Destroying the screen is what re-enables the keyguard.
        screen.destroy();

        assertTrue(keyguard.isEnabled());
    }

    @Test
    public void aMutedRecordingGivesTheMicrophoneBackWhenItEnds() throws Exception {
        // The screen's own subclass never asks for mute, so its intent handler is set to.
        Activity muted = Robolectric.buildActivity(VideoCaptureActivityForAutoInspect.class, new Intent()).setup().get();
        // The flag must be set before the capture click, since the mute is applied when recording
        // starts.
        ReflectionHelpers.setField(ReflectionHelpers.getField(ReflectionHelpers.getField(muted, "delegate"), "intentHandler"),
                "isRecordingOnMute", true);
        muted.findViewById(R.id.btnCapture).performClick();
        AudioManager audio = muted.getSystemService(AudioManager.class);
        assertTrue(audio.isMicrophoneMute());

        muted.onBackPressed();
        // The unmute follows the recorder's stop on the cleanup thread, then posts to the main looper.
        for (int wait = 0; wait < 100 && audio.isMicrophoneMute(); wait++) {
            // Waits in real time because the cleanup runs on its own thread; 100 passes of 20 ms
            // give it about 2 s, stopping early once the microphone is unmuted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Fails if the unmute has not arrived within those passes.
        assertFalse(audio.isMicrophoneMute());
    }
}
