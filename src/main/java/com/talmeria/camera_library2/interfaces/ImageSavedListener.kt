/*
 * Reports a successful image save with its DynamicViewInfo, possibly null.
 */
package com.talmeria.camera_library2.interfaces

import com.talmeria.camera_library2.models.DynamicViewInfo

interface ImageSavedListener {
    fun onImageSavedSuccess(mfcImageData: DynamicViewInfo?)
}
