/*
 * Notified by the audio capture activity with the updated capture info after recording.
 */
package com.talmeria.camera_library2.audiocapture.interfaces

import com.talmeria.camera_library2.models.CaptureImageInfo

interface AudioCaptureCallback {
    fun audioCaptured(imageData: CaptureImageInfo)
}
