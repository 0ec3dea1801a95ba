/*
 * Drives one audio recording end to end. A request with a five-second clip goes through
 * CameraTransactionManager.invokeAudioCapture, and the intent it starts is used to build
 * AudioCaptureActivity. A click on the record button then starts the fragment's MediaRecorder. The
 * test writes bytes to the file path the fragment chose and advances the main looper past the
 * countdown. It then checks that the recorder is released, the callback receives that same path,
 * the file holds the written bytes, and the activity finishes.
 */
package com.talmeria.camera_library2.audiocapture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talmeria.camera_library2.CameraLibraryTest;
import com.talmeria.camera_library2.R;
import com.talmeria.camera_library2.audiocapture.interfaces.AudioCaptureCallback;
import com.talmeria.camera_library2.audiocapture.ui.AudioCaptureActivity;
import com.talmeria.camera_library2.audiocapture.ui.AudioFragment;
import com.talmeria.camera_library2.camera.CameraTransactionManager;
import com.talmeria.camera_library2.models.CaptureImageInfo;
import com.talmeria.camera_library2.models.DynamicViewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Audio capture as a caller opens it: CameraTransactionManager.invokeAudioCapture, the microphone is
 * Robolectric's ShadowMediaRecorder, MediaStore a small provider keeping files; the test writes the
 * sound the recorder would have written into the file it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCaptureTest {
    /**
     * Set only by the callback. It stays null until the recording ends, and the check after four
     * seconds relies on that.
     */
    private CaptureImageInfo captured;

    @Test
    public void recordingReachesTheCallbackWithTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the provider under the MediaStore authority, so the content URI the fragment
        // makes for the recording can be opened for writing and reading later in the test.
        Robolectric.setupContentProvider(CameraLibraryTest.FakeMediaStore.class, MediaStore.AUTHORITY);
        // Granted up front so the activity does not stop at a permission request; RECORD_AUDIO is
        // the one the recorder uses.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION);
        DynamicViewInfo clip = new DynamicViewInfo();
        clip.setApiKey("engine_sound");
        // The 5-second length drives the countdown: after 4 seconds of looper time the text reads
        // 00:01, and after 6 seconds the recording has stopped.
        clip.setShortVideoDuration(5);
        CaptureImageInfo info = new CaptureImageInfo.Builder()
                .setImageDataList(new ArrayList<>(Collections.singletonList(clip)))
                .setPosition(0)
                .cameraFolderName("Engine")
                .build();
        info.setCaptureAudioCallback(new AudioCaptureCallback() {
            @Override
            public void audioCaptured(CaptureImageInfo imageData) {
                captured = imageData;
            }
        });
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // This only starts an intent on the caller, and the activity is built from that intent
        // next so its extras reach AudioCaptureActivity.
        new CameraTransactionManager().invokeAudioCapture(info, caller);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(AudioCaptureActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Runs pending main-looper work so the fragment transactions commit before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_audio_container);
        // The AudioFragment is a child of the container fragment, so it is taken from the child
        // manager, not the activity's.
        AudioFragment fragment = (AudioFragment) host.getChildFragmentManager().getFragments().get(0);

        fragment.getBinding().fabRecordAudio.performClick();
        // Read by reflection, as is the path below, because the fragment exposes neither.
        MediaRecorder mediaRecorder = ReflectionHelpers.getField(fragment, "mediaRecorder");
        ShadowMediaRecorder recorder = shadowOf(mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        String path = ReflectionHelpers.getField(fragment, "audioFilePath");
        // The shadow recorder writes nothing, so the test writes these bytes itself into the file
        // the fragment chose; they are compared byte for byte at the end.
        byte[] sound = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '};
        try (OutputStream out = app.getContentResolver().openOutputStream(Uri.parse(path))) {
            out.write(sound);
        }

        // Four seconds in, one second of the five remains, so the callback has not fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("00:01", fragment.getBinding().textCountDown.getText().toString());
        assertNull(captured);
        // Two more seconds take the clock past five, which stops and releases the recorder and
        // fires the callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        String returned = captured.getImageList().get(0).getImagePath();
        assertEquals(path, returned);
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(returned))) {
            assertArrayEquals(sound, in.readAllBytes());
        }
        assertTrue(activity.isFinishing());
    }
}
