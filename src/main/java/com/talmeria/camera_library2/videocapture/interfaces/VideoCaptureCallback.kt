/*
 * Declares the callback that is handed the capture info once a video is added.
 */
package com.talmeria.camera_library2.videocapture.interfaces

import com.talmeria.camera_library2.models.CaptureImageInfo

interface VideoCaptureCallback {
    fun videoAdded(captureImageInfo: CaptureImageInfo)
}
