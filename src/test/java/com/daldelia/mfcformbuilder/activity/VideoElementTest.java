/*
 * Robolectric tests that drive a one-element video form from start to finish. form() starts
 * BackendStandIn and builds the form. videoScreen() taps the row and launches VideoCaptureActivity
 * from the captured intent, while recorder() and shown() reach camera_library2's recorder and the
 * fragment it currently shows. The tests check the uploaded value's url, key and remark, the reuse
 * of an already uploaded url, the order of permission requests, and the VideoWithRemarksActivity
 * path fed by VideoRecorderTest's recorder. Where an upload is involved the screen finishes later,
 * so those tests wait with Waits.until.
 */
package com.daldelia.mfcformbuilder.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.ConfigurationInfo;
import com.daldelia.mfcformbuilder.Utility.NetworkData;
import com.daldelia.mfcformbuilder.constants.MFCConstants;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementVideo;
import com.daldelia.mfcformbuilder.videoAppSpecific.VideoRecorderTest;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;
import com.talmeria.camera_library2.CameraLibraryTest;
import com.talmeria.camera_library2.videocapture.ui.VideoFragment;
import com.torvirel.ibbtrade_pro.Waits;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.BackendStandIn;

/**
 * A form's video element: its row opens the video screen, which records through camera_library2
 * (CameraX can't record here: the test writes the video the recorder would have into the MediaStore
 * row and hands it to the video screen's own save), takes the remark, uploads the video to the S3
 * stand-in and hands the element its value. A user without the permissions is asked for them first;
 * VideoWithRemarksActivity does the same job with the Camera API 1 recorder.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoElementTest {
    /**
     * Bucket given to the form; the first test checks that it appears in the uploaded url.
     */
    private static final String BUCKET = "ibb-valuation-media";

    /** MediaStore's part, also answering a row's display name as the resolver does. */
    public static class MediaStoreWithNames extends CameraLibraryTest.FakeMediaStore {
        /**
         * Every query, whatever its projection or selection, answers one row whose display name is
         * built from the URI's last segment; for example, a row URI ending in 7 gives video-7.mp4.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"video-" + uri.getLastPathSegment() + ".mp4"});
            return cursor;
        }
    }

    private AppCompatActivity host;
    private DynamicFormRecyclerView formView;

    /** A form holding one video element (tag 20, position 0) in a host activity, with the app's S3 settings. */
    private FormBuilder form() {
        BackendStandIn.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        formView = new DynamicFormRecyclerView(host, Robolectric.buildAttributeSet().build());
        // 2000 pixels tall so the single row is laid out and its holder can be found.
        host.setContentView(formView, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 2000));
        List<BaseFormElement> changed = new ArrayList<>();
        FormBuilder formBuilder = new FormBuilder(host, formView, changed::add);
        // Lead id L42 shows up in the upload path that the first test checks.
        FormElementVideo element = FormElementVideo.createInstance().setTitle("Engine video").setapikey("engine_video")
                .setLeadId("L42").setTag(20);
        // The S3 settings the app hands the form builder from its login.
        NetworkData networkData = new NetworkData();
        networkData.setAwsKey("AKIASTANDIN00000000");
        networkData.setAwsSecret("standin-secret-key");
        networkData.setAwsBucketName(BUCKET);
        ConfigurationInfo configurationInfo = new ConfigurationInfo();
        configurationInfo.setNetworkData(networkData);
        configurationInfo.setBaseFormElements(new ArrayList<>(Collections.singletonList(element)));
        formBuilder.buildForm(configurationInfo);
        shadowOf(Looper.getMainLooper()).idle();
        return formBuilder;
    }

    /** The form's video screen, opened from the element's row. */
    private Activity videoScreen() {
        // The tap only records the start intent; the shadow hands it back so the test can build
        // the screen from it.
        formView.getRecyclerView().findViewHolderForItemId(20).itemView.findViewById(R.id.formElementlabel).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        // Confirms the row opens this module's VideoCaptureActivity, not camera_library2's class
        // with the same simple name.
        assertEquals(VideoCaptureActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(VideoCaptureActivity.class, open).setup().get();
    }

    /** camera_library2's recorder screen that the video screen started. */
    private static FragmentActivity recorder(Activity videoScreen) {
        // The video screen's next started intent is used to build and set up camera_library2's
        // recorder.
        FragmentActivity recorder = (FragmentActivity) Robolectric.buildActivity(
                com.talmeria.camera_library2.videocapture.ui.VideoCaptureActivity.class,
                shadowOf(videoScreen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    /** The screen the recorder's navigation graph shows. */
    private static Fragment shown(FragmentActivity recorder) {
        Fragment navHost = recorder.getSupportFragmentManager().findFragmentById(
                com.talmeria.camera_library2.R.id.fragment_video_container);
        // The nav host's first child fragment is the destination currently shown.
        return navHost.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void recordedVideoIsUploadedAndTheElementGetsItsUrlAndRemark() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Registers the media provider under MediaStore's authority so that insert and
        // openOutputStream reach it.
        Robolectric.setupContentProvider(MediaStoreWithNames.class, MediaStore.AUTHORITY);
        // Granting all three up front lets record start the recorder without a permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION);
        FormBuilder formBuilder = form();
        Activity videoScreen = videoScreen();
        videoScreen.findViewById(R.id.record_video).performClick();

        // camera_library2's recorder screen: the recorder's file, written as CameraX would, then saved.
        FragmentActivity recorder = recorder(videoScreen);
        VideoFragment fragment = (VideoFragment) shown(recorder);
        // A new video row whose URI is later handed to saveVideo as the recording.
        Uri recorded = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3, 4};
        try (OutputStream out = app.getContentResolver().openOutputStream(recorded)) {
            out.write(video);
        }
        // Saving the recorded URI ends the recorder, as the isFinishing check shows.
        fragment.saveVideo(recorded.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.isFinishing());

        ((EditText) videoScreen.findViewById(R.id.editremarks)).setText("Engine runs smooth ");
        // Done trims the remark's trailing space before storing it, as the remark assertion shows.
        videoScreen.findViewById(R.id.buttondone).performClick();
        // The screen finishes only after the upload, so finishing is polled rather than checked at
        // once.
        Waits.until(videoScreen::isFinishing);

        JSONObject value = new JSONObject(formBuilder.getFormElement(20).getValue());
        String url = value.getJSONArray("urls").getString(0);
        // The url is https, names the bucket, and ends in the lead id followed by original.
        assertTrue(url, url.startsWith("https://") && url.contains(BUCKET) && url.endsWith("/L42/original"));
        assertEquals("engine_video", value.getString("key"));
        assertEquals("Engine runs smooth", value.getString("remark"));
        // Reading the url back returns the same bytes that were written to the media row.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(video, in.readAllBytes());
        }
    }

    @Test
    public void anUploadedVideosEditedRemarkIsSaved() throws Exception {
        FormBuilder formBuilder = form();
        // A value with an uploaded url, key and remark, the shape a finished upload leaves.
        formBuilder.getFormElement(20).setValue("{\"urls\":[\"https://s3-ap-south-1.amazonaws.com/" + BUCKET
                + "/engine.mp4\"],\"key\":\"engine_video\",\"remark\":\"Runs smooth\"}");
        Activity videoScreen = videoScreen();
        ((EditText) videoScreen.findViewById(R.id.editremarks)).setText("Oil leak");
        videoScreen.findViewById(R.id.buttondone).performClick();

        // With no new recording the screen finishes at once, keeps the url and stores only the new
        // remark.
        assertTrue(videoScreen.isFinishing());
        JSONObject value = new JSONObject(formBuilder.getFormElement(20).getValue());
        assertEquals("Oil leak", value.getString("remark"));
        assertEquals("https://s3-ap-south-1.amazonaws.com/" + BUCKET + "/engine.mp4", value.getJSONArray("urls").getString(0));
    }

    @Test
    public void recordAsksForTheCameraAndTheRecorderForTheMicrophone() {
        form();
        Activity videoScreen = videoScreen();
        videoScreen.findViewById(R.id.record_video).performClick();
        // The video screen asks for the camera alone.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(videoScreen).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(videoScreen).getNextStartedActivity().getAction());
        assertNull(shadowOf(videoScreen).getNextStartedActivity()); // no recorder

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera granted, the same tap starts the recorder, which then asks for the
        // microphone itself.
        videoScreen.findViewById(R.id.record_video).performClick();
        FragmentActivity recorder = recorder(videoScreen);
        ShadowActivity.PermissionsRequest asked = shadowOf(recorder).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));

        // Granted: the permissions screen goes back to the recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The zeros are PERMISSION_GRANTED for every permission asked.
        int[] granted = new int[asked.requestedPermissions.length];
        recorder.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        // After the grant the recorder shows its VideoFragment.
        assertTrue(shown(recorder) instanceof VideoFragment);
    }

    @Test
    public void videoWithRemarksUploadsWhatTheRecorderRecorded() throws Exception {
        FormBuilder formBuilder = form();
        // The extras give the element's api key, its position 0 in the form, the lead id and the
        // title.
        Activity screen = Robolectric.buildActivity(VideoWithRemarksActivity.class, new Intent().putExtra("apikey", "engine_video")
                .putExtra("itemposition", 0).putExtra("leadId", "L42").putExtra(MFCConstants.TITTLE, "Engine video")).setup().get();
        screen.findViewById(R.id.record_video).performClick();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // Drops the queued permission intent so the next started activity is the recorder.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        screen.findViewById(R.id.record_video).performClick();
        Intent record = shadowOf(screen).getNextStartedActivity();
        // VideoRecorderTest builds the recorder from the intent and starts its recording.
        Activity recorder = VideoRecorderTest.recording(record);
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 5, 6, 7, 8};
        // Writes the video bytes to the recorder's output path, where the screen later reads them
        // for upload.
        Files.write(Paths.get(VideoRecorderTest.recorderOf(recorder).getOutputPath()), video);
        // Advancing 31 seconds of main-looper time runs the recorder's delayed work before its
        // result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Delivers the recorder's result code and intent to the screen as the answer to its start
        // intent.
        shadowOf(screen).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        ((EditText) screen.findViewById(R.id.editremarks)).setText("Idle is steady");
        screen.findViewById(R.id.buttondone).performClick();
        Waits.until(screen::isFinishing);

        JSONObject value = new JSONObject(formBuilder.getFormElement(20).getValue());
        assertEquals("Idle is steady", value.getString("remark"));
        // The upload holds exactly the bytes written at the recorder's output path.
        try (InputStream in = new URL(value.getJSONArray("urls").getString(0)).openStream()) {
            assertArrayEquals(video, in.readAllBytes());
        }
    }
}
