package com.zenrevia.aws.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.zenrevia.aws.image_upload.model.ImageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Rotation here writes back over the given file, and only when EXIF reports 90, 180 or 270.
 */
public class ImageUtility {
    private static final int ANGLE_90 = 90;
    private static final int ANGLE_180 = 180;
    private static final int ANGLE_270 = 270;

    private ImageUtility() {
    }

    public static ImageUtility getInstance() {
        return new ImageUtility();
    }

    /**
     * This method is used to rotate image for correct angle which is in portrait mode
     * It can be helpful to use with ImageView
     *
     * @param photoPath Local file URI
     */
    public void getRightAngleImage(String photoPath) {
        try {
            int orientation_resource = getExifOrientation(photoPath);
            rotateImage(orientation_resource, photoPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to check Image orientation
     *
     * @param imagePath
     * @return If image orientation is portrait returns true else false
     */
    public boolean isImagePortrait(String imagePath) {

        if (imagePath == null || imagePath.isEmpty())
            return false;

        boolean portraitMode = false;
        int orientation_resource = getExifOrientation(imagePath);
        // An EXIF rotation of 90 or 270 counts as portrait without decoding; otherwise a
        // quarter-size decode compares width and height.
        if (orientation_resource == ANGLE_270 || orientation_resource == ANGLE_90) {
            portraitMode = true;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            options.inJustDecodeBounds = false;
            Bitmap OriginalImage = BitmapFactory.decodeFile(imagePath, options);
            if (OriginalImage == null)
                return false;

            if (OriginalImage.getWidth() < OriginalImage.getHeight()) {
                portraitMode = true;
            }
        }
        return portraitMode;
    }

    /**
     * This method will get angle of the rotated image
     *
     * @param file imagePath
     * @return Rotation angle in degrees, or -1 if the image is not rotated or can't be read
     */
    private int getExifOrientation(String file) {
        try {
            ExifInterface exif = new ExifInterface(file);

            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return ANGLE_180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return ANGLE_90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return ANGLE_270;
            }
            // Other orientation modes are ignored
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * This method will rotate image to perfect position and save it back to the same path
     *
     * @param degree    angle of the image
     * @param imagePath image path
     */
    private void rotateImage(int degree, String imagePath) {

        if (imagePath == null || imagePath.isEmpty())
            return;

        // -1 and 0 both mean no rotation is needed.
        if (degree <= 0) {
            return;
        }
        try {
            //rotate the image by the given degree
            Bitmap b = BitmapFactory.decodeFile(imagePath);
            Matrix matrix = new Matrix();

            // Only images stored wider than tall are rotated, so a file that is already portrait
            // is rewritten without turning.
            if (b.getWidth() > b.getHeight()) {
                matrix.setRotate(degree);
                b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
                        matrix, true);
            }

            FileOutputStream fOut = new FileOutputStream(imagePath);

            String outName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
            String ext = outName.substring(outName.lastIndexOf('.') + 1);

            FileOutputStream out = new FileOutputStream(imagePath);

            // PNG files are re-encoded as PNG and any other file as JPEG, at quality 100.
            if (ext.equalsIgnoreCase("png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

            fOut.flush();
            fOut.close();

            b.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to index the file so it shows in gallery apps.
     */
    public void galleryAddPic(Context context, String currentPhotoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile((new File(currentPhotoPath)));
        mediaScanIntent.setData(contentUri);

        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * @param ctx       Activity Context
     * @param imageData Image data object
     */
    public void saveImageToGallery(Context ctx, ImageData imageData) {

        if (imageData == null)
            return;

        File imageFile = imageData.getCameraImageFile();
        if (imageFile == null)
            return;

        String displayName = imageFile.getName(); // Stores display name
        String url = imageData.getCameraImageFile().getPath();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // From Android Q, the image is placed under Pictures via RELATIVE_PATH; older versions use
        // the MediaStore default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = ctx.getContentResolver();

        Uri uri = null;
        Bitmap myBitmap;
        try {
            myBitmap = BitmapFactory.decodeFile(url);
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                if (!myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("Error compressing the picture.");
                }
            } catch (Exception e1) {
                // the procedure to remove empty instances in case of failure
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                Log.e("ADD_IMG_GAL", "Error adding picture to gallery: " + e1.getMessage());
            }
        } catch (Exception e) {
            Log.e("ADD_IMG_GAL", "Error inserting picture in MediaStore: " + e.getMessage());
        }
    }

    /**
     * @param ctx Activity Context
     * @return Absolute path of the camera folder inside the app's files directory
     */
    public String getOutputDirectory(Context ctx) {
        // Uses the same folder name passed to the camera library as cameraFolderName, inside
        // private app storage.
        File mediaStorageDir = new File(ctx.getFilesDir(), "IBB_VALUATION_PRO_CAMERA");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        return mediaStorageDir.getAbsolutePath();
    }
}
