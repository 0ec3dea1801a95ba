/*
 * Exercises AWSImageUploaderView in Host, which registers the view under REQUEST with
 * InitializeAwsImageView. Gallery results arrive through onActivityResult and camera results
 * through imageCaptured, and both go to received. received builds the S3 path and passes the image
 * to onImageReceived, whose imageUploaded callback stores the ImageData that awaitUpload polls
 * for. Uploaded files are fetched back over HTTP from BackendStandIn at zone, bucket and path.
 * setUp must save the S3 preferences and grant permissions before building Host. The last two
 * tests call ImageCompression and ImageUtility directly on photos tagged with an EXIF rotation.
 */
package com.zenrevia.aws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.talmeria.camera_library2.CameraLibraryDefaultCameraActivity;
import com.talmeria.camera_library2.models.CaptureImageInfo;
import com.talmeria.camera_library2.models.CaptureInfoSingleton;
import com.talmeria.camera_library2.models.DynamicViewInfo;
import com.zenrevia.aws.image_upload.bl.InitializeAwsImageView;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.view.AWSImageUploaderView;
import com.zenrevia.aws.utility.CustomCameraImageCaptureCallback;
import com.zenrevia.aws.utility.ImageCompression;
import com.zenrevia.aws.utility.ImageUtility;
import com.zenrevia.s3imageuploadercomponent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import standin.BackendStandIn;

/** The photo slot: gallery or camera, compress, upload to the S3 stand-in, show and hand back the URL. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSlotTest {
    /**
     * Both the slot's key in the SparseArray and the request code used when building the S3 path.
     */
    private static final int REQUEST = 7;
    private static final String BUCKET = "ibb-valuation-media";
    /**
     * The expected URL of an upload is ZONE followed by BUCKET, a slash and the host's s3Path.
     */
    private static final String ZONE = "https://s3-ap-south-1.amazonaws.com/";

    /** Hosts the slot the way the form's image dialogs do. */
    public static class Host extends Activity implements CustomCameraImageCaptureCallback, InitializeAwsImageView.ImageUploadedCallback {
        AWSImageUploaderView slot;
        String s3Path;
        ImageData uploaded;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            slot = new AWSImageUploaderView(this);
            setContentView(slot);
            SparseArray<AWSImageUploaderView> slots = new SparseArray<>();
            slots.put(REQUEST, slot);
            // Registers the request-code-to-slot map with the shared InitializeAwsImageView,
            // passing the host, before the slot is tapped.
            InitializeAwsImageView.getInstance().initImages(slots, this);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            received(requestCode, resultCode, data);
        }

        @Override
        public void imageCaptured(Intent data, int requestCode) {
            // Camera results come through this callback rather than onActivityResult, and are
            // treated as RESULT_OK.
            received(requestCode, RESULT_OK, data);
        }

        private void received(int requestCode, int resultCode, Intent data) {
            // The path is recomputed on each result and kept in s3Path, so tests compare the URL
            // against the latest one.
            s3Path = CommonMethods.createS3UploadImagePath("IBB", "photo", "LC1", requestCode);
            InitializeAwsImageView.getInstance().onImageReceived(requestCode, resultCode, data, slot, s3Path,
                    CommonMethods.initAWSCredentials(this), this, this);
        }

        @Override
        public void imageUploaded(ImageData imageData) {
            // Set once the upload has finished. awaitUpload returns as soon as this is no longer
            // null.
            uploaded = imageData;
        }
    }

    /** The gallery app's media provider: one photo, with its file in the data column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so the test sets the
         * file here before registering it.
         */
        static File photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA});
            // Always answers with this single row, whatever the URI or projection. The DATA column
            // holds the real file path, so code that reads the media data column finds the file on
            // disk.
            cursor.addRow(new Object[]{1, photo.getName(), photo.getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Host host;

    @Before
    public void setUp() throws Exception {
        // Starts the backend that receives the S3 uploads and serves them back to get.
        BackendStandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        // What the form builder stores from the login's S3 settings.
        AppSharedPreference prefs = AppSharedPreference.getInstance();
        // The S3 settings the form builder's preferences hold: key pair, bucket, zone URL and
        // region. Zone and bucket also form the expected URLs.
        prefs.saveStringPreference("api_key", "AKIASTANDIN00000000", context);
        prefs.saveStringPreference("aws_secret", "standin-secret-key", context);
        prefs.saveStringPreference("aws_bucket_name", BUCKET, context);
        prefs.saveStringPreference("zone_url", ZONE, context);
        prefs.saveStringPreference("region", "ap-south-1", context);
        // Camera and storage reads are granted up front, so the slot's source choices are not
        // blocked by permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void galleryPhotoIsCompressedUploadedAndHandedBack() throws Exception {
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(gallery, filter);

        host.slot.findViewById(R.id.parent_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_gallery).performClick();
        // The recorded intent is kept so that the result can be delivered against it.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The gallery app answers with a content URI of a 1600x1200 photo.
        Gallery.photo = jpeg(new File(host.getFilesDir(), "gallery/car.jpg"), 1600, 1200);
        // The authority matches the picked URI, so resolving that URI reaches Gallery.query.
        Robolectric.setupContentProvider(Gallery.class, "com.example.gallery.media");
        Uri picked = Uri.parse("content://com.example.gallery.media/images/1");
        // receiveResult answers the started intent, reaching Host.onActivityResult with that
        // intent's request code.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        String url = awaitUpload();
        assertEquals(ZONE + BUCKET + "/" + host.s3Path, url);
        BufferedImage stored = ImageIO.read(new ByteArrayInputStream(get(url)));
        // The 1600 by 1200 photo is compressed to 612 wide, keeping 4:3, so the height is 1200
        // times 612 divided by 1600, which is 459.
        assertEquals(612, stored.getWidth());
        assertEquals(459, stored.getHeight());
    }

    @Test
    public void cameraPhotoIsUploadedAsTaken() throws Exception {
        host.slot.findViewById(R.id.parent_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_camera).performClick();
        assertEquals(CameraLibraryDefaultCameraActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The camera library's part: it saves the photo and calls back with the request.
        CaptureImageInfo request = CaptureInfoSingleton.Companion.getInstance().getCaptureImageInfo();
        DynamicViewInfo shot = request.getImageList().get(0);
        shot.setImagePath(jpeg(new File(host.getFilesDir(), "camera/shot.jpg"), 800, 600).getPath());
        shot.setOriginalImagePath(jpeg(new File(host.getFilesDir(), "camera/original.jpg"), 800, 600).getPath());
        byte[] taken = Files.readAllBytes(new File(shot.getImagePath()).toPath());
        request.getCaptureImageCallback().imageAdded(request);

        String url = awaitUpload();
        assertEquals(ZONE + BUCKET + "/" + host.s3Path, url);
        // The stored bytes equal the file as taken, so the camera path uploads without
        // recompressing.
        assertArrayEquals(taken, get(url));
    }

    @Test
    public void withoutNetworkNothingUploadsAndTheSlotOffersARetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile are reported as disconnected, so no network is reported as
        // available.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }

        host.slot.findViewById(R.id.parent_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no network, tapping the slot shows the internet message instead of the source
        // choice.
        assertEquals(host.getString(R.string.internet_message), shadowOf((android.app.AlertDialog) dialog).getMessage().toString());

        File photo = jpeg(new File(host.getFilesDir(), "camera/offline.jpg"), 800, 600);
        // A camera result still arrives while offline, to check that the slot refuses to upload
        // it.
        host.imageCaptured(new Intent().setData(Uri.parse(photo.getPath())), REQUEST);
        shadowOf(Looper.getMainLooper()).idle();

        TextView label = host.slot.findViewById(R.id.add_image);
        assertEquals(host.getString(R.string.no_internet_title), label.getText().toString());
        assertFalse(host.slot.isUploadInProgress());
        assertNull(host.uploaded);
        HttpURLConnection c = (HttpURLConnection) new URL(ZONE + BUCKET + "/" + host.s3Path).openConnection();
        // Nothing was stored at the slot's path, so the backend answers 404.
        assertEquals(404, c.getResponseCode());
    }

    @Test
    public void galleryPhotoTurnedByItsExifOrientationIsCompressedUpright() throws Exception {
        // A 1200 by 1600 photo tagged ROTATE_90 is 1600 by 1200 when upright. Compression
        // therefore yields 612 by 459, the same as a landscape photo.
        File photo = turned(jpeg(new File(host.getFilesDir(), "gallery/portrait.jpg"), 1200, 1600));
        ImageData picked = new ImageData.Builder().setContext(host).setImagePath(photo.getPath()).build();

        BufferedImage compressed = ImageIO.read(new File(new ImageCompression().compressImage(picked)));
        assertEquals(612, compressed.getWidth());
        assertEquals(459, compressed.getHeight());
    }

    @Test
    public void aTurnedPhotoWithoutExtensionIsWrittenBackUpright() throws Exception {
        File photo = turned(jpeg(new File(host.getFilesDir(), "camera/photo"), 800, 600));
        // Rewrites the file in place. The path has no extension, to show that the rewrite does not
        // depend on one.
        ImageUtility.getInstance().getRightAngleImage(photo.getPath());

        BufferedImage upright = ImageIO.read(photo);
        assertEquals(600, upright.getWidth());
        // Rotated by 90 degrees, the 800 by 600 image becomes 600 wide and 800 high.
        assertEquals(800, upright.getHeight());
    }

    private String awaitUpload() throws InterruptedException {
        // Polls for up to 60 seconds, draining the main looper every 20 ms, until imageUploaded
        // has stored its result.
        for (long end = System.currentTimeMillis() + 60000; host.uploaded == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no upload callback", host.uploaded);
        // A callback that reports an upload error fails here, before its URL is used.
        assertFalse(host.uploaded.isImageUploadError());
        return host.uploaded.getS3ImageUrl();
    }

    private static File jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x40);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Tags the photo as taken with the camera turned 90 degrees. */
    private static File turned(File photo) throws Exception {
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // saveAttributes writes the orientation tag back into the JPEG file itself.
        exif.saveAttributes();
        return photo;
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Asserts that the object exists before its body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
