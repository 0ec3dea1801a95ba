/*
 * Post-processes a captured JPEG in place: CompressImageNew turns a portrait image by its EXIF
 * orientation, then stamps the current date and time, a caller text and a watermark onto it, and
 * finally rewrites the file at a JPEG quality picked from its encoded size. Every step reads and
 * writes the same path and hands that path back, so callers get the input path unless it was null
 * or empty. Exceptions are printed and swallowed, leaving the file as of the last completed write.
 */
package com.talmeria.aiviewcamera.AIViewCamera.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.util.Log;

import com.talmeria.aiviewcamera.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class CompressImage {
    public static String TAG = "CompressImage";

    /**
     * Turns a portrait image by its EXIF orientation, stamps it and writes it back to the same path.
     * A null or empty path returns "". On an exception the path so far is returned.
     */
    public static String CompressImageNew(String selectedImagePath, Context mContext, String timeStampText) {
        Log.e(TAG, "" + selectedImagePath);
        if (null != selectedImagePath && !selectedImagePath.equalsIgnoreCase("")) {
            Bitmap bitmap1 = null;
            try {
                FileInputStream fs = null;
                File selectedImagepath = new File(selectedImagePath);
                try {
                    fs = new FileInputStream(selectedImagepath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Decodes the full image once to compare its height and width.
                bitmap1 = BitmapFactory.decodeStream(fs);

                if (bitmap1.getHeight() > bitmap1.getWidth()) {
                    // rotate image based on exif value
                    selectedImagePath = rotateImage(selectedImagePath);
                    // The stamp is drawn over the turned image, not the one decoded before.
                    bitmap1 = BitmapFactory.decodeFile(selectedImagePath);
                }
                // draw time stamp on captured image.

                selectedImagePath = drawTimeStampAndLogo(selectedImagePath, mContext, bitmap1, timeStampText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return selectedImagePath;
        }
        return "";
    }

    // A portrait image whose EXIF orientation asks for a turn is rotated and written back to the
    // same path as JPEG; the path is returned unchanged.
    public static String rotateImage(String selectedImage) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Passing options fills outWidth and outHeight from this decode, so the portrait check
            // below uses the stored pixel size.
            bitmap = BitmapFactory.decodeFile(selectedImage, options);
            if (options.outHeight > options.outWidth) {
                //Now check the Exif Data of image whether it is portrait or landscape

                ExifInterface ei = new ExifInterface(selectedImage);
                // A file with no orientation tag reads as ORIENTATION_UNDEFINED, which matches
                // none of the cases, so nothing is turned.
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                Log.d("EXIF", "Exif: " + orientation);

                //Now Rotate the bitmap according to its orientation
                Matrix matrix = new Matrix();
                // Value 6 turns 90 degrees, 3 turns 180 and 8 turns 270; any other value leaves
                // the matrix as identity.
                if (orientation == 6) {
                    matrix.postRotate(90);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                    Log.d("EXIF", "Exif: " + orientation);
                }
                // The file is only rewritten when a turn was set, so an image needing no turn
                // keeps its original bytes.
                if (bitmap != null && !matrix.isIdentity()) {
                    // Filtering smooths the turned pixels; with a 90 or 270 turn a 3000 by 4000
                    // bitmap comes out 4000 by 3000.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                    FileOutputStream out = new FileOutputStream(selectedImage);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return selectedImage;
    }


    public static String compressImageBasedOnSize(String selectedImagePath, Bitmap scaledBitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encodes at full quality into memory only to measure the size; the file is then
            // written once at the chosen quality.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            FileOutputStream fos = null;
            // Thresholds in bytes: over 2 MiB writes quality 60, over 1 MiB 70, over 500 KiB 90,
            // otherwise 100; a 1,500,000-byte encode lands at 70.
            if (bytes.length > (2 * 1024 * 1024)) {
                fos = new FileOutputStream(selectedImagePath);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            } else if (bytes.length > (1 * 1024 * 1024)) {
                fos = new FileOutputStream(selectedImagePath);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            } else if (bytes.length > (500 * 1024)) {
                fos = new FileOutputStream(selectedImagePath);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } else {
                fos = new FileOutputStream(selectedImagePath);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedImagePath;
    }

    public static String drawTimeStampAndLogo(String selectedImagePath, Context mContext, Bitmap originalBitmap, String timeStampText) {
        java.io.FileOutputStream out = null;
        try {
            int height = originalBitmap.getHeight();
            // A new ARGB_8888 bitmap of the same size receives the original plus the stamp, so the
            // decoded bitmap itself is not drawn on.
            Bitmap dest = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            File outputFile = new File(selectedImagePath);
            Canvas canvas = new Canvas(dest);

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(13);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // Text size is 70 divided by the screen density, truncated: at density 2.0 it is 35,
            // at 3.0 it is 23.
            paint.setTextSize(pxToDp(70, mContext));
            paint.setFakeBoldText(true);

            canvas.drawBitmap(originalBitmap, 0, 0, paint);

            Date date = new Date();
            java.text.DateFormat dateFormat = java.text.DateFormat.getDateTimeInstance();
            String currentDateandTime_final = dateFormat.format(date);

            // Each line is drawn twice, first as a white 13-pixel stroke and then as black fill at
            // the same spot, giving black text with a white outline; baselines sit at y 50 and
            // 120, x 20.
            canvas.drawText(currentDateandTime_final, 20, 50, paint);
            canvas.drawText(timeStampText, 20, 120, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            canvas.drawText(currentDateandTime_final, 20, 50, paint);
            canvas.drawText(timeStampText, 20, 120, paint);

            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.watermark);
            // The watermark's top edge sits 90 pixels above the bottom of the image, 20 pixels in.
            canvas.drawBitmap(icon, 20, height - 90, null);

            // Opened only once the stamp is drawn, so a failure above leaves the file as it was.
            out = new java.io.FileOutputStream(outputFile);
            // This full-quality write is then replaced by compressImageBasedOnSize, which reopens
            // the same path and writes at its chosen quality.
            dest.compress(Bitmap.CompressFormat.JPEG, 100, out);
            selectedImagePath = compressImageBasedOnSize(selectedImagePath, dest);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return selectedImagePath;
    }

    public static int pxToDp(int l, Context mContext) {
        // Divides by density, truncating: 70 at density 2.625 gives 26.
        int height = (int) (l / mContext.getResources().getDisplayMetrics().density);
        return height;
    }

    public static int dpToPx(int l, Context mContext) {
        // Multiplies by density, truncating: 10 at density 2.625 gives 26.
        int height = (int) (l * mContext.getResources().getDisplayMetrics().density);
        return height;
    }

}
