package com.talmeria.camera_library2.camera

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

internal class CaptureFlashRunnable(private val fragment: CameraFragment) : Runnable {
    override fun run() {
        // Flash the screen to signal that the image was captured
        fragment.binding.cameraUiContainer.foreground = ColorDrawable(Color.WHITE)
        // The white foreground is cleared after 50 ms, so the flash is a brief white frame over
        // the camera UI.
        fragment.binding.cameraUiContainer.postDelayed(
            { fragment.binding.cameraUiContainer.foreground = null }, 50L)
    }

}
