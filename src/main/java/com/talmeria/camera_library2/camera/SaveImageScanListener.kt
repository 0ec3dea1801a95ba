package com.talmeria.camera_library2.camera

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/**
 * Scan callback that only logs the URI the media scanner gave the saved image; path is ignored.
 */
internal object SaveImageScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.d("CameraFragment", "Image capture scanned into media store: $uri")
    }
}
