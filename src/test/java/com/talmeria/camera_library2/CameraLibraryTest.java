/*
 * Runs the library's two capture screens end to end under Robolectric. setUp installs
 * FakeMediaStore under MediaStore's authority, grants camera, audio and location permissions and
 * turns GPS on. Each test calls request() before building a screen; it puts a one-image
 * CaptureImageInfo in CaptureInfoSingleton whose callback stores the result in captured.
 * deliverLocation hands a fixed fix to a location callback by reflection, and assertPhotoReturned
 * checks the original path, GPS text, timestamp and compressed size. Tests of the CameraX screen
 * register two camera2 devices and poll cameraOpens until CameraX reports the wanted lens open.
 */
package com.talmeria.camera_library2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.common.util.concurrent.ListenableFuture;
import com.talmeria.camera_library2.camera.CameraFragment;
import com.talmeria.camera_library2.interfaces.ImageCaptureCallback;
import com.talmeria.camera_library2.models.CaptureImageInfo;
import com.talmeria.camera_library2.models.CaptureInfoSingleton;
import com.talmeria.camera_library2.models.DynamicViewInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * A photo through either camera screen reaches the caller's callback compressed and stamped. The
 * devices and hosts are played here: the system camera app writes a JPEG to EXTRA_OUTPUT, CameraX's
 * saved-image callback is handed a JPEG it would have written, the fused location provider hands
 * its callback a fix, and MediaStore is a small provider keeping files.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLibraryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until the library calls back, which is how a refused capture is detected.
     */
    private CaptureImageInfo captured;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Granted up front so the screens go straight to the camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // GPS starts enabled; captureIsRefusedWhileLocationIsOff turns it off itself.
        setGps(true);
    }

    @After
    public void tearDown() {
        ProcessCameraProvider.shutdown(); // a camera left open here would be retried in the next test
    }

    @Test
    public void systemCameraPhotoComesBackCompressedAndStamped() throws Exception {
        // true selects the screen that hands off to the system camera app.
        request(true);
        Activity activity = Robolectric.buildActivity(CameraLibraryDefaultCameraActivity.class).setup().get();
        idle();
        // The fix goes to the tracker held by the activity itself.
        deliverLocation(activity);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The location the system camera app is told to write its photo to.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 400x300 JPEG tagged for a 90-degree turn.
        writeJpeg(output, 400, 300);
        // No data Intent, since the photo is already at EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();

        // 768 wide by 1024 high, traced in assertPhotoReturned.
        assertPhotoReturned(output, 768, 1024);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // the activity finishes 1 ms later
        assertTrue(activity.isFinishing());
    }

    @Test
    public void libraryCameraPhotoComesBackCompressedAndStamped() throws Exception {
        Activity activity = libraryCameraSaves(400, 300, 768, 1024);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoStoredUprightKeepsItsShape() throws Exception {
        libraryCameraSaves(300, 400, 1365, 1024); // 3:4 scaled to 1024 wide is 1024x1365, then turned by the EXIF rotation
    }

    /** The library camera saves a width x height JPEG; the caller gets it back as expectedWidth x expectedHeight. */
    private Activity libraryCameraSaves(int width, int height, int expectedWidth, int expectedHeight) throws Exception {
        // false selects the CameraX screen.
        request(false);
        Activity activity = Robolectric.buildActivity(CameraLibraryMainActivity.class).setup().get();
        idle();
        CameraFragment fragment = cameraFragment(activity);
        // On this screen the tracker belongs to the fragment, not the activity.
        deliverLocation(fragment);
        // The first insert of a test returns the images URI with "/1" appended.
        Uri saved = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        writeJpeg(saved, width, height);
        // Plays CameraX's saved-image callback directly, so no capture runs.
        fragment.saveImage(new ImageCapture.OutputFileResults(saved));
        idle();

        assertPhotoReturned(saved, expectedWidth, expectedHeight);
        return activity;
    }

    /**
     * GPS is turned off only after the screen is built, and the capture is then attempted.
     */
    @Test
    public void captureIsRefusedWhileLocationIsOff() {
        request(false);
        Activity activity = Robolectric.buildActivity(CameraLibraryMainActivity.class).setup().get();
        idle();
        CameraFragment fragment = cameraFragment(activity);
        setGps(false);
        // A fresh ImageCapture bound to no camera; the location check refuses the capture before
        // it would be used.
        fragment.takePicture(new ImageCapture.Builder().build());
        idle();

        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.enable_location_message), message.getText().toString());
        // The progress overlay must not be left visible after the refusal.
        assertTrue(fragment.getBinding().progressLayout.getVisibility() != View.VISIBLE);
        // The caller's callback never fired.
        assertNull(captured);
    }

    @Test
    public void theSwitchButtonOpensTheFrontCamera() throws Exception {
        CameraFragment fragment = libraryCameraWithBothLenses();
        // Only an ACTION_UP at 0,0 is sent, straight to the button.
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        fragment.getBinding().cameraSwitchButton.dispatchTouchEvent(tap);
        assertTrue(cameraOpens(CameraSelector.LENS_FACING_FRONT));
    }

    @Test
    public void captureFollowsTheDisplayTurnedUpsideDown() throws Exception {
        CameraFragment fragment = libraryCameraWithBothLenses();
        // Turns the viewfinder's display upside down; idle then lets the fragment react.
        shadowOf(fragment.getBinding().viewFinder.getDisplay()).setRotation(Surface.ROTATION_180);
        idle();
        // Read by reflection from the fragment's private field.
        ImageCapture capture = ReflectionHelpers.getField(fragment, "imageCapture");
        assertEquals(Surface.ROTATION_180, capture.getTargetRotation());
    }

    /** The library camera on a device with a back and a front camera, once CameraX has opened the back one. */
    private CameraFragment libraryCameraWithBothLenses() throws Exception {
        ProcessCameraProvider.shutdown(); // CameraX starts again on this test's cameras
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Each camera's id is its facing constant: back is "1" and front is "0".
        for (int facing : new int[] {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing);
            // Both sensors are mounted at 90 degrees and report full hardware level.
            shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
            Size size = new Size(320, 240); // JPEG, private and YUV outputs, by their HAL formats
            shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder
                    .newBuilder().addOutputSize(0x21, size).addOutputSize(0x22, size).addOutputSize(0x23, size).build());
            shadowOf(manager).addCamera(String.valueOf(facing), camera);
        }
        request(false);
        Activity activity = Robolectric.buildActivity(CameraLibraryMainActivity.class).setup().get();
        // The screen opens the back camera first; the test waits for that before returning the
        // fragment.
        assertTrue(cameraOpens(CameraSelector.LENS_FACING_BACK));
        return cameraFragment(activity);
    }

    /** Lets the main looper and CameraX's threads run until the camera facing that way is open, for up to 10 s. */
    private boolean cameraOpens(int lensFacing) throws Exception {
        // At most 100 passes of 100 ms of looper time plus 100 ms of real sleep, about 10 s of
        // real time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The provider starts on CameraX's own threads, so its future is checked again on each
            // pass until it is done.
            ListenableFuture<ProcessCameraProvider> provider = ProcessCameraProvider.getInstance(app);
            if (provider.isDone()) {
                for (CameraInfo camera : provider.get().getAvailableCameraInfos()) {
                    if (camera.getLensFacing() == lensFacing
                            && camera.getCameraState().getValue().getType() == CameraState.Type.OPEN) return true;
                }
            }
            Thread.sleep(100);
        }
        // Returning false makes the callers' assertTrue fail.
        return false;
    }

    private void request(boolean defaultCamera) {
        DynamicViewInfo image = new DynamicViewInfo();
        // The single image slot has the API key "front_view".
        image.setApiKey("front_view");
        // The request starts at position 0 and uses "Cars" as its camera folder name.
        CaptureImageInfo info = new CaptureImageInfo.Builder()
                .setImageDataList(new ArrayList<>(Collections.singletonList(image)))
                .setPosition(0)
                .setDefaultCamera(defaultCamera)
                .cameraFolderName("Cars")
                .build();
        info.setCaptureImageCallback(new ImageCaptureCallback() {
            @Override
            public void imageAdded(CaptureImageInfo captureImageInfo) {
                captured = captureImageInfo;
            }
        });
        // Replaces whatever request an earlier test left in the process-wide singleton.
        CaptureInfoSingleton.Companion.getInstance().setCaptureImageInfo(info);
    }

    /** A width x height JPEG whose EXIF says "rotate 90", as a phone held upright writes it. */
    private void writeJpeg(Uri target, int width, int height) throws Exception {
        File file = File.createTempFile("shot", ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // saveAttributes rewrites the temporary file with the orientation tag, before its bytes
        // are copied to the target.
        exif.saveAttributes();
        // For a media URI this writes through FakeMediaStore, into its file for that row.
        try (OutputStream out = app.getContentResolver().openOutputStream(target)) {
            out.write(Files.readAllBytes(file.toPath()));
        }
    }

    private void assertPhotoReturned(Uri original, int width, int height) throws Exception {
        assertNotNull(captured);
        DynamicViewInfo image = captured.getImageList().get(0);
        // The original path is the URI string the photo was first written to.
        assertEquals(original.toString(), image.getOriginalImagePath());
        // Coordinates are shown to six decimals: 12.9715987 becomes 12.971599 and 77.5945627
        // becomes 77.594563.
        assertEquals("GPS  -  12.971599  ,  77.594563", image.getLatLonString());
        assertNotNull(image.getTimeStampString());
        // Both timestamp getters must give the same value.
        assertEquals(image.getTimeStampString(), image.getTimestamp());
        // 400x300 is 4:3: scaled to 1024 wide (1024x768), then turned upright by the EXIF rotation.
        BufferedImage compressed;
        // The compressed image's path is itself a URI, read back through the content resolver.
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(image.getImagePath()))) {
            compressed = ImageIO.read(in);
        }
        assertEquals(width, compressed.getWidth());
        assertEquals(height, compressed.getHeight());
    }

    /** The fused location provider's part: a fix handed to the tracker's callback. */
    private static void deliverLocation(Object owner) {
        // owner is an activity or a fragment; each must hold a cameraLocationTracker field with a
        // locationCallback inside.
        Object tracker = ReflectionHelpers.getField(owner, "cameraLocationTracker");
        LocationCallback callback = ReflectionHelpers.getField(tracker, "locationCallback");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.9715987);
        location.setLongitude(77.5945627);
        // One fix at 12.9715987, 77.5945627, from the GPS provider.
        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
    }

    private static CameraFragment cameraFragment(Activity activity) {
        // The screen hosts a fragment in cam_fragment_container, and the CameraFragment is that
        // fragment's first child.
        Fragment host = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.cam_fragment_container);
        return (CameraFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    private void setGps(boolean on) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MediaStore's part: each inserted row is a file that can be written and read back. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Counts inserts for this provider instance, so the first row is 1.
         */
        private int rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return uri.buildUpon().appendPath(String.valueOf(++rows)).build();
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Row 1 maps to media-1.jpg in the cache folder; opening a row for reading before it
            // has been written finds no file and throws FileNotFoundException.
            File file = new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment() + ".jpg");
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            // No rows or types are kept beyond the files, so these report nothing.
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
