/*
 * Holds small UI and file helpers for the capture screens. applyStencilImage shows an overlay
 * drawable found by name, addMandatoryStar adds a red asterisk in HTML markup to a label, and
 * createOutputDirectory picks where captured images go based on the CaptureImageInfo fields and
 * the API level.
 */
package com.talmeria.camera_library2.utils

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView

import com.talmeria.camera_library2.models.CaptureImageInfo

import java.io.File

class ImageHelper {
    fun addMandatoryStar(str: String?): String {
        // The result is HTML and shows the red star only when it is rendered as HTML.
        return str + "<font color='red' style='bold'>*</font>"
    }

    private fun getResourceIdOfDrawable(context: Context, imageUrl: String): Int {
        // getIdentifier returns 0 when no drawable has that name.
        return context.resources.getIdentifier(imageUrl, "drawable", context.packageName)
    }

    fun applyStencilImage(stencilName: String?, stencilImage: ImageView?) {
        // A null or blank name leaves the ImageView untouched.
        if (stencilName.isNullOrBlank().not()) {
            try {
                stencilImage?.let { stencil ->
                    stencil.visibility = View.VISIBLE
                    val id = getResourceIdOfDrawable(stencil.context, stencilName!!)
                    // An unknown name gives 0, so the current image is kept.
                    if (id > 0)
                        stencil.setImageResource(id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Method create and return directory path for captured image.
     */
    fun createOutputDirectory(captureImageInfo: CaptureImageInfo?, context: Context?): String? {
        // This stays null unless a non-blank cameraImageFolderPath is given, so a blank folder name
        // returns null.
        var cameraImageFolder: String? = null
        val cameraImageFolderPath = captureImageInfo?.cameraImageFolderPath

        // An explicit folder path wins. For example, cameraImageFolderPath "/x/y" returns "/x/y"
        // and the folder name is never read.
        if (cameraImageFolderPath.isNullOrBlank()) {
            val mediaFolderName = captureImageInfo?.cameraFolderName
            if (!mediaFolderName.isNullOrBlank()) {
                // On API 29 and later the bare folder name is returned, not an absolute path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return captureImageInfo?.cameraFolderName
                } else {
                    // On older APIs a subfolder is created in the first external media directory.
                    // For example, name "Cam" gives <mediaDir>/Cam.
                    val mediaDir = context?.externalMediaDirs?.firstOrNull()?.let {
                        File(it, mediaFolderName).apply { mkdirs() }
                    }
                    return if (mediaDir != null && mediaDir.exists()) {
                        mediaDir.absolutePath
                    } else {
                        // If there is no media directory or the folder could not be created, the
                        // app's internal files directory is returned, without the folder name.
                        context?.filesDir?.absolutePath
                    }
                }
            }
        } else {
            cameraImageFolder = cameraImageFolderPath
        }
        return cameraImageFolder
    }


}
