/*
 * Tells a listener that a CaptureImageInfo, possibly null, was added.
 */
package com.talmeria.camera_library2.interfaces

import com.talmeria.camera_library2.models.CaptureImageInfo

interface ImageCaptureCallback {
    fun imageAdded(captureImageInfo: CaptureImageInfo?)
}
