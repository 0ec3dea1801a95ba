/*
 * Saves one captured photo as two JPEG files in the directory stored under the "fileDirectory"
 * preference, then stamps the second copy and reports it. run takes the bytes either from the
 * first plane of the camera Image or, when isDefaultCamera is set, from the whole of photoFile. It
 * writes those bytes unchanged to an "_original" file and to a plain file, then hands the plain
 * file's path, the current location and the date to TimeStampTask. The listener is then called on
 * the main thread with that path and date string; any exception is logged and ends the run early.
 */
package bl;

import InterFaces.ImageSavedListener;

import android.content.Context;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talmeria.aiviewcamera.AIViewCamera.Utils.MFCLoactionTracker;
import com.talmeria.aiviewcamera.AIViewCamera.Utils.PreferenceManager;
import com.talmeria.aiviewcamera.AIViewCamera.Utils.TimeStampTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

public final class ImageSaver implements Runnable {

    private static final String TAG = ImageSaver.class.getSimpleName();

    private final Image image;
    private File photoFile;
    private String imagePath = "";
    private final Context context;
    private final String apiKey;
    private boolean isDefaultCamera;
    private final ImageSavedListener imageSavedListener;

    public ImageSaver(String assetApiKey, Context context, Image img, boolean isDefaultCamera, File photoFileTem, ImageSavedListener imageSavedListener) {
        this.image = img;
        this.apiKey = assetApiKey;
        this.context = context;
        this.photoFile = photoFileTem;
        this.isDefaultCamera = isDefaultCamera;
        this.imageSavedListener = imageSavedListener;
    }

    @Override
    public void run() {
        byte[] bytes;
        FileOutputStream output = null;
        try {
            if (!isDefaultCamera) {
                // Only plane 0 is read, and all of its remaining bytes are copied as they are.
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
            } else {
                RandomAccessFile f = new RandomAccessFile(photoFile, "r");
                bytes = new byte[(int)f.length()];
                f.readFully(bytes);
                f.close();
            }
            //Save Original Image
            imagePath = createImageFile(true, apiKey, context).getAbsolutePath();
            // Each createImageFile call reads the clock again, and only the first adds the
            // "_original" suffix, so the two names differ even within the same millisecond.
            output = new FileOutputStream(imagePath);
            output.write(bytes);
            output.close();

            //Save the copy that gets the timestamp
            imagePath = createImageFile(false, apiKey, context).getAbsolutePath();
            output = new FileOutputStream(imagePath);
            output.write(bytes);

            MFCLoactionTracker locationTracker = new MFCLoactionTracker(context);
            String gps = "";
            // At least two and at most six decimals are kept: 12.3456789 prints as "12.345679",
            // 5.1 as "5.10" and 0.5 as ".50".
            DecimalFormat d = new DecimalFormat("#.00####");
            // gps stays empty when the latitude reads exactly 0.0, so the stamp then carries no
            // coordinates.
            if (locationTracker.getLatitude() != 0.0) {
                gps = "GPS  -  " + d.format(locationTracker.getLatitude()) + "  ,  " + d.format(locationTracker.getLongitude());
            }
            String dateAndTime = DateFormat.getDateTimeInstance().format(new Date());

            //Adding TimeStamp to Image
            TimeStampTask timeStampTask = new TimeStampTask(imagePath,context,gps, dateAndTime);
            timeStampTask.execute();

            // The listener gets the path of the copy being stamped, not the original, and runs on
            // the main thread rather than this worker.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (imageSavedListener != null)
                    imageSavedListener.onImageSavedSuccess(imagePath, dateAndTime);
            });

        } catch (Exception e) {
            // The exception is logged with its stack trace, and finally still runs.
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        } finally {
            // The Image is closed even on failure so its buffers are released; output is closed
            // here as well, which covers the second stream still open when the try block ends.
            if (image != null) {
                image.close();
            }
            if (null != output) {
                try {
                    output.close();
                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                }
            }
        }
    }


    /**
     * Builds a path without creating the file, named from the current milliseconds and the key,
     * such as <millis>_<key>_original.jpg; mkdir creates only the last directory level. A null
     * return makes the caller's getAbsolutePath throw into its catch.
     */
    private File createImageFile(boolean isOriginal, String assetApiKey, Context context) {
        try {
            File file = new File(new PreferenceManager(context).getString("fileDirectory"));
            if (!file.exists()) {
                file.mkdir();
            }
            String imageFileName = System.currentTimeMillis() + "_" + assetApiKey + (isOriginal ? "_original" : "") + ".jpg";
            return new File(file, imageFileName);
        } catch (Exception e) {
            Log.e(TAG, "Exception in creatingImageFile :: " + e.getMessage());
            return null;
        }
    }
}
