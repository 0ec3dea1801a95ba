/*
 * Contract for starting a capture from a nullable ImageCapture, returning an optional Job.
 */
package com.talmeria.camera_library2.interfaces

import androidx.camera.core.ImageCapture
import kotlinx.coroutines.Job

interface CameraClickHandlers {
    fun takePicture(imageCapture: ImageCapture?): Job?
}
