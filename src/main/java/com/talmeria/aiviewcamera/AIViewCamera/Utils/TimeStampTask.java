/*
 * Rewrites a saved JPEG in place as a 1024-pixel-wide copy with the timestamp and location text in
 * its top-left corner and a watermark near its bottom-left. compressImage first reads only the
 * image bounds, reduces the long:short ratio by its gcd to choose the target height, decodes a
 * subsampled bitmap and scales it onto scaledBitmap. rotateImageIfRequired and
 * addWaterMarkAndTimeStamp then transform that shared bitmap and overwrite the file. Most failures
 * are logged, and any failure before the final write leaves the file as it was.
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
import android.os.AsyncTask;
import android.util.Log;

import com.talmeria.aiviewcamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public class TimeStampTask extends AsyncTask<Void, Void, Void> {

    private Bitmap scaledBitmap = null;
    private String TAG = TimeStampTask.class.getName();
    private String imagePath;
    private String timeStamp;
    private String latLong;
    private WeakReference<Context> contextRef;

    /**
     * The Context is held weakly; if it has been collected, contextRef.get() returns null and
     * addWaterMarkAndTimeStamp's catch stops the rewrite.
     */
    public TimeStampTask(String imagePath, Context ctx, String latLong, String timeStamp) {
        this.imagePath = imagePath;
        this.latLong = latLong;
        this.timeStamp = timeStamp;
        contextRef = new WeakReference<Context>(ctx);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            compressImage(latLong, timeStamp);
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
        return null;
    }

    private void compressImage(String latLong, String timeStamp) {
        int actualHeight;
        int actualWidth;
        int MAX_IMAGE_SIZE = 1024;
        String imageUri = "";
        Bitmap bmp = null;
        try {
            if (imagePath == null || imagePath.isEmpty()) {
                return;
            }
            imageUri = imagePath;
            Log.d(TAG, "Image URI" + imagePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, so bmp
            // stays null here.
            options.inJustDecodeBounds = true;
            bmp = BitmapFactory.decodeFile(imageUri, options);
            actualHeight = options.outHeight;
            actualWidth = options.outWidth;

            Log.d(TAG, "Image actual Width - " + actualWidth + " Image actual Height - " + actualHeight);
            // For a 4000x3000 or 3000x4000 photo the gcd is 1000 and the ratio is "4:3", giving a
            // 1024x768 target in both cases.
            String imgRatio = getImageRatio(actualHeight, actualWidth);
            int newWidth = Integer.parseInt(imgRatio.split(":")[0]);
            int newHeight = Integer.parseInt(imgRatio.split(":")[1]);

            float scale = MAX_IMAGE_SIZE / (float) newWidth;
            // The product is truncated after multiplying, e.g. 1024/4 = 256 gives 256*3 = 768, and
            // 1024/16 = 64.0 for 16:9 gives 576.
            newHeight = (int) (scale * newHeight);

            Log.d(TAG, "Compress image to width: " + MAX_IMAGE_SIZE + " Compress image to height: " + newHeight);
            // options still holds the full-size bounds at this point, which calculateInSampleSize
            // compares with 1024 by newHeight.
            options.inSampleSize = calculateInSampleSize(options, MAX_IMAGE_SIZE, newHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];
            try {
                // If decoding runs out of memory, bmp remains null and the drawBitmap call below
                // throws into the outer catch, so the file is not rewritten.
                bmp = BitmapFactory.decodeFile(imageUri, options);
            } catch (OutOfMemoryError exception) {
                Log.e(TAG, String.valueOf(exception.getMessage()));
            }
            try {
                scaledBitmap = Bitmap.createBitmap(MAX_IMAGE_SIZE, newHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError | Exception exception) {
                Log.e(TAG, String.valueOf(exception.getMessage()));
            }

            // After a real decode, outWidth and outHeight are the subsampled size, so each axis is
            // scaled separately to fill the target, e.g. 1000x750 gives 1.024 on both axes.
            float ratioX = MAX_IMAGE_SIZE / (float) options.outWidth;
            float ratioY = newHeight / (float) options.outHeight;
            float middleX = MAX_IMAGE_SIZE / 2.0f;
            float middleY = newHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            // Scaling is about the target's centre, and the bitmap is drawn centred on that same
            // point, so it ends at the canvas edges: for 1000x750 it is drawn at (12, 9) and 12
            // maps to 512 + (12 - 512) * 1.024 = 0.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            // Rotation happens before stamping so the text and watermark land upright in the
            // corners of the final image.
            rotateImageIfRequired();
            addWaterMarkAndTimeStamp(latLong, timeStamp);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    /**
     * The larger dimension always comes first, so portrait and landscape images of the same shape
     * share one ratio.
     */
    private String getImageRatio(int height, int width) {
        int divisor = gcd(height, width);
        if (height > width) {
            return height / divisor + ":" + width / divisor;
        } else {
            return width / divisor + ":" + height / divisor;
        }
    }

    /**
     * Euclid's algorithm, e.g. gcd(3000, 4000) -> gcd(4000, 3000) -> gcd(3000, 1000) -> gcd(1000,
     * 0) = 1000.
     */
    private int gcd(int w, int h) {
        return (h == 0) ? w : gcd(h, w % h);
    }

    private void rotateImageIfRequired() {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // EXIF orientation 6, 3 and 8 mean rotations of 90, 180 and 270 degrees; a missing tag
            // reads as 0 and any other value leaves the matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d(TAG, "Exif: " + orientation);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d(TAG, "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d(TAG, "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d(TAG, "Exif: " + orientation);
            }
            // A 90 or 270 degree rotation swaps the sides, e.g. 1024x768 becomes 768x1024, and the
            // pixels written later already carry the rotation.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    /**
     * For 4000x3000 against 1024x768 both ratios round to 4, and 12,000,000 / 16 = 750,000 is
     * under the 1,572,864 cap, so 4 is returned. For 3000x4000 the ratios are 5 and 3, and
     * 12,000,000 / 9 is under the cap, giving 3.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        try {
            if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
                // Calculate ratios of height and width to requested height and width
                final int heightRatio = Math.round((float) options.outHeight / (float) reqHeight);
                final int widthRatio = Math.round((float) options.outWidth / (float) reqWidth);
                // Choose the smallest ratio as inSampleSize value, this will guarantee
                // a final image with both dimensions larger than or equal to the
                // requested height and width.
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory, so this will help
            // limit the amount of memory used.
            final int totalPixels = options.outWidth * options.outHeight;

            // Anything more than 2x the requested pixels we'll sample down further
            final int totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Each step grows the divisor until the subsampled pixel count fits under twice the
            // requested pixels.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
        return inSampleSize;
    }

    /**
     * Each line of text is drawn twice at the same baselines, first as a white 8-pixel stroke and
     * then as a black fill, giving black text with a white outline. A null timeStamp or latlong
     * makes drawText throw, and the file is then not rewritten.
     */
    private void addWaterMarkAndTimeStamp(String latlong, String timeStamp) {
        FileOutputStream out = null;
        try {
            Canvas canvas = new Canvas(scaledBitmap);
            Paint paint = new Paint();
            paint.setStrokeWidth(8);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setTextSize(contextRef.get().getResources().getDimensionPixelSize(R.dimen.ai_timestamp_text_size));
            paint.setFakeBoldText(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawText(timeStamp, 12, 38, paint);
            canvas.drawText(latlong, 12, 63, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            canvas.drawText(timeStamp, 12, 38, paint);
            canvas.drawText(latlong, 12, 63, paint);

            //Add watermark
            Bitmap bitmap = BitmapFactory.decodeResource(contextRef.get().getResources(), R.drawable.watermark);
            // The watermark's top edge sits 30 pixels above the bottom of the possibly rotated
            // bitmap.
            canvas.drawBitmap(bitmap, 12, scaledBitmap.getHeight() - 30, null);

            // The source was fully decoded earlier, so the same path can be truncated and
            // rewritten here as a quality-100 JPEG.
            out = new FileOutputStream(new File(imagePath));
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        } finally {
            try {
                if (out != null) {
                    out.close();
                    out = null;
                }
            } catch (Exception exception) {
                Log.e(TAG, String.valueOf(exception.getMessage()));
            }
        }
    }

}
