package com.talmeria.camera_library2.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.exifinterface.media.ExifInterface

import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.models.DynamicViewInfo

import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

class ImageUtility {
    companion object {
        var TAG: String? = ImageUtility::class.qualifiedName
    }


    /**
     * Used from Q upward: reads the picture through the content resolver, so originalImagePath
     * must be a content Uri string, not a file path.
     */
    private fun compressImageAboveVersion28(
        context: Context?,
        dynamicViewInfoModel: DynamicViewInfo?,
    ) {
        try {
            if (dynamicViewInfoModel == null) return
            val watermarkBitmap = dynamicViewInfoModel.watermarkBitmap
            val imagePath: String =
                dynamicViewInfoModel.originalImagePath
                    ?: return
            if (imagePath.isEmpty()) return
            val options = BitmapFactory.Options()

            var imageWidth = 0
            var imageHeight = 0
            var imageRatio = "16:9"

            //Fetching the width and height of original picture without allocating memory
            options.inJustDecodeBounds = true
            var bmp: Bitmap? = null
            // Only the bounds are filled in here; with inJustDecodeBounds set, decodeStream gives
            // no pixels, and bmp is only a fallback source for the size.
            context?.contentResolver
                ?.openInputStream(Uri.parse(imagePath))
                ?.let {
                    bmp = BitmapFactory.decodeStream(it, Rect(0, 0, 0, 0), options)
                    it.close()
                }

            imageWidth = options.outWidth
            imageHeight = options.outHeight
            if (imageWidth == 0) imageWidth = bmp?.width ?: 0
            if (imageHeight == 0) imageHeight = bmp?.height ?: 0
            Log.d(
                TAG,
                "Image actual Width - $imageWidth Image actual Height - $imageHeight"
            )

            // With both sides 0 the default "16:9" is kept, so the target size below can still be
            // computed.
            if (imageHeight != 0 || imageWidth != 0) {
                imageRatio = getImageRatio(imageHeight, imageWidth)
            }

            //Target width is the configured resolution, target height keeps the image ratio
            val compressedImageHeight =
                (dynamicViewInfoModel.imageResolution * imageRatio.split(Regex(":"))[1].toInt() / imageRatio.split(Regex(":"))[0].toInt()).toInt()
            val compressedImageWidthPx =
                dynamicViewInfoModel.imageResolution.toInt()
            Log.d(
                TAG,
                "Compress image to width: $compressedImageWidthPx Compress image to height: $compressedImageHeight"
            )
//            Image is compressed according the calculated width and height
            options.inJustDecodeBounds = false
            var originalImage = context?.contentResolver!!.openInputStream(Uri.parse(imagePath))!!
                .use { BitmapFactory.decodeStream(it, null, options) }!!

            var destBitmap: Bitmap? = null

            try {

                destBitmap = Bitmap.createBitmap(
                    compressedImageWidthPx,
                    compressedImageHeight,
                    Bitmap.Config.ARGB_8888
                )

            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Scale factors map the original size onto the target; options holds the size of the
            // decoded picture, so both must be non-zero.
            var ratioX: Float = compressedImageWidthPx / options.outWidth.toFloat()
            var ratioY: Float = compressedImageHeight / options.outHeight.toFloat()


            var middleX: Float = compressedImageWidthPx / 2.0f
            var middleY: Float = compressedImageHeight / 2.0f

            var scaleMatrix = Matrix()
            // Scaling about the target centre, with the source drawn centred on that same point,
            // keeps the picture centred after the resize.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

            var canvas = Canvas(destBitmap!!)
            canvas.setMatrix(scaleMatrix)

            // A mutable ARGB_8888 copy of the decoded picture is drawn.
            var potraitPictureBitmap = originalImage.copy(Bitmap.Config.ARGB_8888, true)
            potraitPictureBitmap?.let {
                canvas.drawBitmap(
                    potraitPictureBitmap,
                    middleX - (originalImage.width / 2).toFloat(),
                    middleY - (originalImage.height / 2).toFloat(),
                    Paint(Paint.FILTER_BITMAP_FLAG)
                )
            }

            // Rotation comes after scaling, so target width and height are in the unrotated frame
            // of the picture.
            val scaledBitmap = rotateImageIfRequired(destBitmap, dynamicViewInfoModel, context)

            addWaterMarkAndTimeStamp(
                context,
                scaledBitmap,
                watermarkBitmap,
                dynamicViewInfoModel
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            Toast.makeText(context, context?.getString(R.string.picture_not_captured), Toast.LENGTH_SHORT).show()
        }
    }

    //Compress Image for Version below Q
    private fun compressImageVersionBelow28(
        context: Context?,
        dynamicViewInfoModel: DynamicViewInfo?,
    ) {
        try {
            if (dynamicViewInfoModel == null) return
            val watermarkBitmap = dynamicViewInfoModel.watermarkBitmap
            val imagePath = dynamicViewInfoModel.imagePath ?: return
            if (imagePath.isEmpty()) return
            val options = BitmapFactory.Options()

            var imageWidth = 0
            var imageHeight = 0
            var imageRatio = "16:9"

            //Fetching the width and height of original picture without allocating memory
            options.inJustDecodeBounds = true
            val bmp: Bitmap?
            bmp = try {
                BitmapFactory.decodeFile(imagePath, options)
                    ?: decodeBitmapWithOption(imagePath, options)
            } catch (e: Exception) {
                decodeBitmapWithOption(imagePath, options)
            }

            imageWidth = options.outWidth
            imageHeight = options.outHeight
            Log.d(
                TAG,
                "Image actual Width - $imageWidth Image actual Height - $imageHeight"
            )

            if (imageHeight != 0 || imageWidth != 0) {
                imageRatio = getImageRatio(imageHeight, imageWidth)
            }

            //Target width is the configured resolution, target height keeps the image ratio
            val compressedImageHeight =
                (dynamicViewInfoModel.imageResolution * imageRatio.split(Regex(":"))[1].toInt() / imageRatio.split(Regex(":"))[0].toInt()).toInt()
            val compressedImageWidthPx =
                dynamicViewInfoModel.imageResolution.toInt()
            Log.d(
                TAG,
                "Compress image to width: $compressedImageWidthPx Compress image to height: $compressedImageHeight"
            )
//            Image is compressed according the calculated width and height
            options.inSampleSize =
                calculateInSampleSize(options, compressedImageWidthPx, compressedImageHeight)

            // Must be reset, or the decode below only reads bounds again and returns no pixels.
            options.inJustDecodeBounds = false
            options.inTempStorage = ByteArray(16 * 1024)
            var originalImage: Bitmap? = bmp
            // On OutOfMemoryError the original picture is left as it is.
            try {
                originalImage = BitmapFactory.decodeFile(imagePath, options)
            } catch (exception: OutOfMemoryError) {
                exception.printStackTrace()
                Toast.makeText(context, context?.getString(R.string.picture_not_captured), Toast.LENGTH_SHORT).show()
                return
            }
            var destBitmap: Bitmap? = null
            try {
                destBitmap = Bitmap.createBitmap(compressedImageWidthPx, compressedImageHeight, Bitmap.Config.ARGB_8888);
            } catch (exception: OutOfMemoryError) {
                exception.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // outWidth and outHeight are now the sampled size, so these ratios scale the sampled
            // bitmap, not the original.
            var ratioX : Float =  compressedImageWidthPx/options.outWidth.toFloat()
            var ratioY : Float =  compressedImageHeight/options.outHeight.toFloat()

            var middleX : Float =  compressedImageWidthPx/2.0f
            var middleY : Float = compressedImageHeight/2.0f

            val scaleMatrix =  Matrix()
            scaleMatrix.setScale(ratioX,ratioY, middleX,middleY);

            val canvas = Canvas(destBitmap!!)
            canvas.setMatrix(scaleMatrix)
            originalImage?.let {
                canvas.drawBitmap(it, middleX-it.width/2,middleY-it.height/2, Paint(Paint.FILTER_BITMAP_FLAG))
            }

            val scaledBitmap = rotateImageIfRequired(destBitmap, dynamicViewInfoModel, context)

            addWaterMarkAndTimeStamp(
                context,
                scaledBitmap,
                watermarkBitmap,
                dynamicViewInfoModel
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            Toast.makeText(context, context?.getString(R.string.picture_not_captured), Toast.LENGTH_SHORT).show()
        }
    }

    //Compresses the image with the decoder suited to the running SDK version
    fun compressImage(
        context: Context?,
        dynamicViewInfoModel: DynamicViewInfo?,
    ) {
        // The split is at Q (API 29), though the method names say 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            compressImageAboveVersion28(context, dynamicViewInfoModel)
        } else {
            compressImageVersionBelow28(context, dynamicViewInfoModel)
        }
    }


//    Fallback decoding with a sample size of 2
    private fun decodeBitmapWithOption(
        imagePath: String,
        options: BitmapFactory.Options
    ): Bitmap? {
        return try {
            options.inSampleSize = 2
            BitmapFactory.decodeFile(imagePath, options)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }


    //Calculates compressed image ratio
    private fun getImageRatio(imageHeight: Int, imageWidth: Int): String =
        "${imageWidth / gcd(imageHeight, imageWidth)}:${imageHeight / gcd(imageHeight, imageWidth)}"

    //Calculates gcd of given values
    private fun gcd(p: Int, q: Int): Int {
        // Euclid's algorithm; gcd(4000, 3000) = 1000. With one side 0 it returns the other side.
        return if (q == 0) {
            p
        } else {
            gcd(q, p % q)
        }
    }

    //Rotates the bitmap according to the EXIF orientation of the original picture
    private fun rotateImageIfRequired(
        bitmap: Bitmap?,
        dynamicViewInfoModel: DynamicViewInfo,
        context: Context?
    ): Bitmap? {
        var rotatedBitmap = bitmap
        try {
            // From Q upward the EXIF data is read from a stream opened on the Uri; below Q the
            // path is opened directly.
            val exifInterface: ExifInterface? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val originalImagePath = dynamicViewInfoModel.originalImagePath
                    val stream = if (originalImagePath != null) {
                        context?.contentResolver?.openInputStream(Uri.parse(originalImagePath))
                    } else {
                        null
                    }
                    stream?.let { ExifInterface(it) }
                } else {
                    dynamicViewInfoModel.originalImagePath?.let { ExifInterface(it) }
                }
            val orientation: Int? = exifInterface?.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            Log.d(TAG, "Exif: $orientation")
            val matrix = Matrix()
            // Only plain rotations are handled; flipped and undefined orientations leave the
            // matrix as identity, and the bitmap is copied unchanged.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90f)
                    Log.d(TAG, "Exif: $orientation")
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f)
                    Log.d(TAG, "Exif: $orientation")
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270f)
                    Log.d(TAG, "Exif: $orientation")
                }
            }
            if (rotatedBitmap != null) {
                rotatedBitmap = Bitmap.createBitmap(
                    rotatedBitmap,
                    0,
                    0,
                    rotatedBitmap.width,
                    rotatedBitmap.height,
                    matrix,
                    true
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return rotatedBitmap
    }

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link BitmapFactory}. This implementation calculates
     * the closest inSampleSize that will result in the final decoded bitmap having a width and
     * height equal to or larger than the requested width and height. This implementation does not
     * ensure a power of 2 is returned for inSampleSize which can be faster when decoding but
     * results in a larger bitmap which isn't as useful for caching purposes.
     *
     * @param options   An options object with out* params already populated (run through a decode*
     *                  method with inJustDecodeBounds==true
     * @param reqWidth  The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @return The value to be used for inSampleSize
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int,
        reqHeight: Int
    ): Int {
        var sampleSize = 1
        try {
            // For 4000x3000 against 1600x1200: round(2.5) = 3 and round(2.5) = 3, so the sample
            // size is 3.
            if ((options.outHeight > reqHeight) || options.outWidth > reqWidth) {
                sampleSize = min(
                    Math.round(options.outHeight.toFloat() / reqHeight),
                    Math.round(options.outWidth.toFloat() / reqWidth)
                )
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory, so this is a good
            // precaution which is not done above.
            while (options.outWidth * options.outHeight / (sampleSize * sampleSize) > reqWidth * reqHeight * 2) {
                ++sampleSize
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return sampleSize
    }



    //Adds timestamp and watermark to image
    private fun addWaterMarkAndTimeStamp(
        context: Context?,
        scaledBitmap: Bitmap?,
        waterMark: Bitmap?,
        dynamicViewInfoModel: DynamicViewInfo
    ) {
        var out: FileOutputStream? = null
        try {

            val imageLatLong = dynamicViewInfoModel.latLonString
            val timeStamp = dynamicViewInfoModel.timeStampString


            val canvas = Canvas(scaledBitmap!!)
            val paint = Paint()
            paint.strokeWidth = 8f

            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            context?.resources?.getDimensionPixelSize(R.dimen.ai_timestamp_text_size)
                ?.let {
                    paint.textSize = it.toFloat()
                }

            paint.isFakeBoldText = true
            paint.color = Color.WHITE
            // A white stroke is drawn first, then black fill at the same spots, giving black text
            // with a white outline that can be read on any background.
            paint.style = Paint.Style.STROKE

            // The text is hidden only when the flag is true; a null flag still draws it.
            if (timeStamp != null && dynamicViewInfoModel.hideImageTimeText != true) {
                canvas.drawText(timeStamp, 12f, 38f, paint)
            }
            if (imageLatLong != null && dynamicViewInfoModel.hideImageLatLon != true) {
                canvas.drawText(imageLatLong, 12f, 70f, paint)
            }

            paint.style = Paint.Style.FILL
            paint.color = Color.BLACK


            if (timeStamp != null && dynamicViewInfoModel.hideImageTimeText != true) {
                canvas.drawText(timeStamp, 12f, 38f, paint)
            }
            if (imageLatLong != null && dynamicViewInfoModel.hideImageLatLon != true) {
                canvas.drawText(imageLatLong, 12f, 70f, paint)
            }
            if (waterMark != null) {
                // The watermark is pinned to the top right corner, 12 px from the top.
                canvas.drawBitmap(waterMark, scaledBitmap.width - waterMark.width.toFloat(), 12f, null)
            }


            val file: File

            val imagePath = dynamicViewInfoModel.imagePath
            if (!imagePath.isNullOrEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Q upward imagePath is a content Uri, and the result is written back
                    // through the resolver.
                    out =
                        context?.contentResolver?.openOutputStream(Uri.parse(imagePath)) as FileOutputStream?
                } else {
                    file = File(imagePath)
                    out = FileOutputStream(file)
                }
                // Quality 100 is used; the size reduction comes from the pixel dimensions alone.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out!!)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Toast.makeText(context, context?.getString(R.string.picture_not_captured), Toast.LENGTH_SHORT).show()
        } finally {
            try {
                out?.close()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
