/*
 * Tests the photo screen as MFCStepOne starts it, with the test playing the parts outside the app:
 * the system camera app writing a JPEG to EXTRA_OUTPUT, and a camera ImageReader handing
 * CameraAPI1Activity a JPEG Image. MFCStepOne is added to a plain FragmentActivity and laid out at
 * 1080x1920 so its grid rows exist. startCameraScreen takes the intent the fragment started,
 * passes it through a Parcel and builds CameraAPI1Activity from the copy. Two tests call
 * CompressImage.CompressImageNew directly, one for EXIF rotation and one for a stamp that fails.
 */
package com.talmeria.aiviewcamera.AIViewCamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeria.aiviewcamera.AIViewCamera.Fragments.MFCStepOne;
import com.talmeria.aiviewcamera.AIViewCamera.Utils.CompressImage;
import com.talmeria.aiviewcamera.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The photo screen as MFCStepOne starts it, with the test playing the camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraAPI1ActivityTest {
    /**
     * Rebuilt before each test, holding MFCStepOne.
     */
    private FragmentActivity host;
    private MFCStepOne stepOne;

    @Before
    public void showStepOne() {
        // TimeStampTask runs where ImageSaver starts it, so the stamp is done when the test looks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The platform installs the manifest's providers at start; Picasso takes its context there.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        stepOne = new MFCStepOne();
        // commitNow attaches the fragment at once, so its views exist for the layout that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stepOne).commitNow();
        // Without this pass the grid has no laid-out rows and findViewHolderForAdapterPosition
        // returns null.
        layOut();
    }

    @Test
    public void systemCameraPhotoIsSavedStampedAndShownAtItsSlot() throws Exception {
        RecyclerView grid = host.findViewById(R.id.gridviewimg);
        // Position 2 is the "Left Side" slot; clicking it makes the fragment start the camera
        // screen.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity camera = startCameraScreen();

        // The system camera app: it writes its JPEG to EXTRA_OUTPUT and returns RESULT_OK.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // file_paths.xml maps the "external" root to external storage.
        assertEquals("external", output.getPathSegments().get(0));
        // Drops the "/external/" prefix from the URI path and resolves the rest under external
        // storage, so "/external/a/b.jpg" becomes the file a/b.jpg there.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),
                output.getPath().substring("/external/".length())))) {
            // The camera app's photo is 640x480.
            out.write(jpeg(640, 480));
        }
        // The result carries no data Intent, since the photo already sits at EXTRA_OUTPUT.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Laid out again so the grid rebinds its rows with the new photo.
        layOut();

        // With a photo delivered for the slot, the camera screen finishes.
        assertTrue(camera.isFinishing());
        String path = stepOne.mGridAdapter.getItem(2).getImagePath();
        assertEquals("Left Side", stepOne.mGridAdapter.getItem(2).getDisplayName());
        assertTrue(path.endsWith("_left_side.jpg"));
        // An untouched copy named with the "_original.jpg" suffix is kept next to the stamped one
        // and still has the camera's 640 width; [0] takes the first match in that folder.
        assertEquals(640, width(new File(path).getParentFile().listFiles((dir, n) -> n.endsWith("_left_side_original.jpg"))[0].getPath()));
        assertEquals(1024, width(path)); // rescaled and stamped
        // Slot 1 was never photographed, so it still has no path.
        assertEquals(null, stepOne.mGridAdapter.getItem(1).getImagePath());
        // Slot 2's row now loads the photo (Picasso clears the camera icon), slot 1 keeps its icon.
        View row = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Left Side", ((TextView) row.findViewById(R.id.displayname)).getText().toString());
        // iconOf gives the resource the drawable came from, or 0 when there is none; anything
        // other than the camera icon means the row's image was replaced.
        assertNotEquals(R.drawable.camer_ico, iconOf(row));
        assertEquals(R.drawable.camer_ico, iconOf(grid.findViewHolderForAdapterPosition(1).itemView));
    }

    @Test
    public void continuousCameraMovesToTheNextSlot() throws Exception {
        CameraManager manager = (CameraManager) host.getSystemService(Context.CAMERA_SERVICE);
        // Two camera ids are registered here and one in the next test; both devices end up on
        // CameraAPI1Activity.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(manager).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        // This button starts the sequence at the first slot rather than at a clicked one.
        host.findViewById(R.id.cameraBoxi4w).performClick();
        CameraAPI1Activity camera = (CameraAPI1Activity) startCameraScreen();
        TextView name = camera.findViewById(R.id.tvName);
        assertEquals("Front View*", name.getText().toString());

        // The camera delivers its still.
        camera.onPicture(new JpegImage(jpeg(800, 600)));
        shadowOf(Looper.getMainLooper()).idle();

        // After a still the screen stays open and moves on instead of finishing.
        assertFalse(camera.isFinishing());
        assertEquals("Rear View*", name.getText().toString());
        // Slot 0 now has its photo path and a timestamp, while slot 1 is still empty.
        assertTrue(camera.list.get(0).getImagePath().endsWith("_front_view.jpg"));
        assertNotEquals(null, camera.list.get(0).getTimestamp());
        assertEquals(null, camera.list.get(1).getImagePath());
    }

    @Test
    public void aDeviceWithOneCameraOpensTheContinuousCamera() {
        CameraManager manager = (CameraManager) host.getSystemService(Context.CAMERA_SERVICE);
        // Only one camera id is registered this time.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        host.findViewById(R.id.cameraBoxi4w).performClick();
        CameraAPI1Activity camera = (CameraAPI1Activity) startCameraScreen();
        assertEquals("Front View*", ((TextView) camera.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void compressImageTurnsAPortraitPhotoByItsExifOrientation() throws Exception {
        File photo = new File(host.getFilesDir(), "portrait.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            // Stored 480 wide by 640 high; the EXIF tag below says it must be turned 90 degrees.
            out.write(jpeg(480, 640));
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // The same path is returned, so the photo is rewritten in place.
        assertEquals(photo.getPath(), CompressImage.CompressImageNew(photo.getPath(), host, "Left Side"));
        java.awt.image.BufferedImage saved = javax.imageio.ImageIO.read(photo);
        // Traced: 480x640 turned by 90 degrees is 640x480, and this call leaves the width at 640.
        assertEquals(640, saved.getWidth());
        assertEquals(480, saved.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the text as a device does
    public void aStampThatFailsLeavesThePhotoAsItWas() throws Exception {
        File photo = new File(host.getFilesDir(), "photo.jpg");
        // Kept so the file can be compared byte for byte after the call.
        byte[] taken = jpeg(640, 480);
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(taken);
        }
        // Without a stamp text the drawing fails.
        CompressImage.CompressImageNew(photo.getPath(), host, null);
        // Equal bytes mean the file was not rewritten when stamping failed.
        assertArrayEquals(taken, java.nio.file.Files.readAllBytes(photo.toPath()));
    }

    /** Starts the screen MFCStepOne asked for, from a parcelled copy of its intent as the system does. */
    private Activity startCameraScreen() {
        // Takes the intent the fragment passed to startActivityForResult.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The screen gets a copy read back from the Parcel, so only extras that survive parcelling
        // reach it, as on a device.
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Recycled only after the copy has been created from it.
        parcel.recycle();
        return Robolectric.buildActivity(CameraAPI1Activity.class, delivered).setup().get();
    }

    private static int iconOf(View row) {
        Drawable drawable = ((ImageView) row.findViewById(R.id.imageview)).getDrawable();
        // Returns 0 when the ImageView has no drawable.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private void layOut() {
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        // Measuring and laying out at a fixed 1080x1920 gives the RecyclerView a size, so it binds
        // rows that findViewHolderForAdapterPosition can then return.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A JPEG as a camera encodes it (on the JVM, outside the app under test). */
    private static byte[] jpeg(int w, int h) throws java.io.IOException {
        // A new TYPE_INT_RGB image is all black; only its size matters to the tests.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded by the JVM's ImageIO, not by the Android code under test.
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static int width(String path) throws java.io.IOException {
        // Decodes the file from disk and returns its width in pixels.
        return javax.imageio.ImageIO.read(new File(path)).getWidth();
    }

    /** A JPEG still as the camera's ImageReader hands it over: one plane with the file's bytes. */
    private static final class JpegImage extends Image {
        private final Plane plane;

        JpegImage(byte[] bytes) {
            plane = new Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    // A new buffer over the same bytes on each call, positioned at 0, so one read
                    // does not use up the bytes for the next.
                    return ByteBuffer.wrap(bytes);
                }
            };
        }

        @Override
        public int getFormat() {
            return android.graphics.ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            // Size, timestamp, transform and scaling mode are reported as 0.
            return 0;
        }

        @Override
        public int getHeight() {
            return 0;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            // The single plane holds the whole JPEG.
            return new Plane[]{plane};
        }

        @Override
        public void close() {
        }
    }
}
