/*
 * Holds the library's shared keys in a companion object, so callers read them as CamConstant.NAME
 * without an instance. Members declared with val rather than const val are runtime properties, not
 * compile-time constants.
 */
package com.talmeria.camera_library2.utils

// Constants
class CamConstant {

    companion object {
        // Constants for keys
        val SCREEN_NAME = "screen_name"
        val SCREEN_CAMERA = "camera"
        val SCREEN_AUDIO = "audio"
        val SCREEN_VIDEO = "video"
        const val REQUEST_CODE = 200
        const val CLICKED_POSITION = "placeHolderPosition"
        const val IMAGE_NAME = "imageName"
        val DEFAULT_CAMERA = "defaultCamera"
        val FILE_DIRECTORY = "fileDirectory"
        val CONTINUOUS_CAMERA = "continuousCamera"

        const val STENCIL_NAME = "stencil"
        const val ORIGINAL_IMAGE = "_original"
        const val ACTION_IMAGE_DETAILS = "imageInfo"
        const val SELFI_CAMERA_REQUIRED = "isSelfiCameraRequired"
        const val WATERMARK_RESOURCE_ID = "watermarkResourceId"

        const val RESULT = "result"

        /**
         * Plain millisecond count as an Int.
         */
        const val DELAY_MILLISECONDS = 100

        /**
         * Suffix that starts with a dot.
         */
        const val FILE_PROVIDER_NAME = ".fileprovider"
    }
}
