/*
 * Makes a scaled-down JPEG copy of an image in the app cache. compressImage copies the source into
 * a "copied" cache folder and rotates portrait copies to match their EXIF orientation. It then
 * decodes a subsampled bitmap, draws it into a bitmap bounded by 612 x 816, and writes the result
 * over the copy. The source file is never modified.
 */
package com.zenrevia.aws.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.zenrevia.aws.image_upload.model.ImageData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

/**
 * Utility to compress the given image
 */
public class ImageCompression {
    private static final String TAG = "ImageCompression";

    /***
     *
     * @param captureImageInfo Image data holding the path of the image to compress
     * @return Path of the compressed copy in the cache, the original path if the bitmap can't be created,
     * or an empty string on failure
     */
    public String compressImage(ImageData captureImageInfo) {
        // Returns "" for a null or empty path, and also when copying fails.
        String imagePath = captureImageInfo.getImagePath();
        String newImagePath = "";
        Log.e(TAG, imagePath + "");

        if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
            // The cache folder is created on first use, and a copy with the same file name as an
            // earlier one overwrites it.
            File fileImg = new File(captureImageInfo.getContext().getCacheDir() + "/copied");
            try {
                if (!fileImg.exists()) {
                    fileImg.mkdirs();
                }
                // Keeps only the text after the last slash; a path without a slash is used whole
                // as the name.
                String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);//Input file name

                String path = fileImg.getPath();

                newImagePath = new File(path, fileName).getPath();

                File dest = new File(newImagePath);
                File src = new File(imagePath);
                copyFile(src, dest); // copy file to cache
            } catch (Exception e) {
                return "";
            }

            try {
                // Runs before the size is read, so the bounds below describe the possibly rotated
                // copy.
                rotateImageIfRequired(newImagePath); // Rotate image as it is

                Bitmap realImage = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and the
                // returned bitmap is null.
                Bitmap bmp = BitmapFactory.decodeFile(newImagePath, options);
                int actualHeight = options.outHeight;
                int actualWidth = options.outWidth;

                // max Height and max Width
                float maxHeight = 816.0f;
                float maxWidth = 612.0f;
                float imgRatio = actualWidth / actualHeight;

                // width and height values are set maintaining the aspect ratio of the image

                if (maxHeight < actualHeight ||
                        maxWidth < actualWidth)

                    if (imgRatio < .75f) {//portrait mode
                        // Portrait branch. A 2448x3264 image becomes 816/3264*2448 = 612 wide and
                        // 816 high. Images within both bounds skip all three branches and keep
                        // their size.
                        actualWidth = (int) (maxHeight / actualHeight * actualWidth);
                        actualHeight = (int) maxHeight;
                    } else {
                        if (imgRatio > .75f) { //landscape mode
                            // Landscape branch. A 3264x2448 image becomes 612 wide and
                            // 612/3264*2448 = 459 high.
                            actualHeight = (int) (maxWidth / actualWidth * actualHeight);
                            actualWidth = (int) maxWidth;
                        } else { //square mode
                            actualHeight = (int) maxHeight;
                            actualWidth = (int) maxWidth;
                        }
                    }
                // setting inSampleSize value allows to load a scaled down version of the original image
                options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

                // inJustDecodeBounds set to false to load the actual bitmap
                options.inJustDecodeBounds = false;

                // this options allow    android to run garbage collector it works with inPurgable and inInputShareable
                options.inPurgeable = true;
                options.inInputShareable = true;

                // inTempStorage creates a temporary array or bits this technique improve
                // processing
                // works only for the  images compressed using the JPEG algorithm
                int bufferSize = 1024 * 16;
                options.inTempStorage = new byte[bufferSize];

                // load the bitmap from its path
                try {
                    // The same options object now carries the sample size, so outWidth and
                    // outHeight are overwritten with the subsampled size used for ratioX and
                    // ratioY below.
                    bmp = BitmapFactory.decodeFile(newImagePath, options);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                try {
                    // Bitmap of the target size to draw into; if this allocation fails, the method
                    // returns the original path.
                    realImage = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                }

                if (realImage == null)
                    return imagePath;

                // For the 2448x3264 example, inSampleSize 4 decodes a 612x816 bitmap, so both
                // ratios are 1. Any rounding left over by subsampling is absorbed here.
                float ratioX = actualWidth / (float) options.outWidth;
                float ratioY = actualHeight / (float) options.outHeight;
                float middleX = actualWidth / 2.0f;
                float middleY = actualHeight / 2.0f;

                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

                Canvas canvas = new Canvas(realImage);
                canvas.setMatrix(scaleMatrix);
                // The decoded bitmap is centred on the target's midpoint, and the matrix scales
                // around that same point so the result fills the target.
                canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

                Matrix matrix = new Matrix();

                // The matrix is the identity, so this yields a same-size copy of realImage.
                Bitmap rotatedBitmap = Bitmap.createBitmap(realImage, 0, 0,
                        realImage.getWidth(), realImage.getHeight(),
                        matrix, true);
                try {
                    // Overwrites the cached copy as a quality-100 JPEG, whatever the source format
                    // was.
                    FileOutputStream out = new FileOutputStream(new File(newImagePath));
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // If a step after the copy throws, the path of the unprocessed copy is still returned.
        return newImagePath;
    }

    /**
     * Returns without copying when either file is null or the source doesn't exist; otherwise it
     * copies the whole source in one channel transfer.
     */
    private void copyFile(File src, File dest) throws IOException {

        if (src == null || dest == null || !src.exists())
            return;

        FileChannel inChannel = new FileInputStream(src).getChannel();

        if (!dest.exists()) {
            if (!dest.createNewFile()) {
                throw new IOException("Cant able to create file");
            }
        }
        FileChannel outChannel = new FileOutputStream(dest).getChannel();

        if (inChannel != null)
            outChannel.transferFrom(inChannel, 0, inChannel.size());

        if (inChannel != null)
            inChannel.close();

        if (outChannel.isOpen())
            outChannel.close();
    }

    /**
     * The decoded width and height come from the stored pixels, so the check is on raw dimensions
     * without EXIF applied.
     */
    private void rotateImageIfRequired(String imagePath) {

        try {
            File imageFile = new File(imagePath);
            InputStream in = new FileInputStream(imageFile);
            Bitmap bmp = BitmapFactory.decodeStream(in);
            int height = bmp.getHeight();
            int width = bmp.getWidth();

            if (height > width) rotateImage(imagePath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the smaller of the rounded height and width ratios. For 3264x2448 against 612x459,
     * round(3264/612) = 5 and round(2448/459) = 5 give 5. Images already within the target get 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                      int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round(height / (float) reqHeight);
            final int widthRatio = Math.round(width / (float) reqWidth);

            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * A portrait image whose EXIF orientation asks for a turn is rotated and written back to the
     * same path as JPEG.
     */
    private void rotateImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        // Only images stored taller than wide are examined. An orientation other than 90, 180 or
        // 270 leaves the matrix as the identity, so nothing is rewritten.
        if (actualHeight > actualWidth) {
            ExifInterface exif;
            Matrix matrix = new Matrix();
            try {
                exif = new ExifInterface(imagePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                }
                // The rotated bitmap replaces the file in place as a JPEG, so the old EXIF
                // orientation no longer matches the pixels.
                if (bitmap != null && !matrix.isIdentity()) {
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                            bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                    FileOutputStream out = new FileOutputStream(imagePath);
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
