/*
 * Holds the settings and callbacks for an image, video and audio capture session, built through a
 * nested fluent builder. Callers chain setter calls on Builder, each of which returns that same
 * Builder through apply, and then call build. Build copies every builder field, in order, into a
 * new CaptureImageInfo. Nothing is checked, so any field left unset keeps its builder default.
 */
package com.talmeria.camera_library2.models

import android.graphics.Bitmap
import com.talmeria.camera_library2.audiocapture.interfaces.AudioCaptureCallback
import com.talmeria.camera_library2.interfaces.ImageCaptureCallback
import com.talmeria.camera_library2.videocapture.interfaces.VideoCaptureCallback

/**
 * Every property is a nullable var, so readers must handle null and may change values after build.
 * frontCameraRequired is nullable here even though Builder always supplies a non-null value for
 * it.
 */
class CaptureImageInfo(
    var imageList: ArrayList<DynamicViewInfo>?,
    var captureImageCallback: ImageCaptureCallback?,
    var captureVideoCallback: VideoCaptureCallback?,
    var captureAudioCallback: AudioCaptureCallback?,
    var watermarkBitmap: Bitmap?,
    var defaultCamera: Boolean?,
    var frontCameraRequired: Boolean?,
    var cameraImageFolderPath: String?,
    var cameraFolderName: String?,
    var continuousCamera: Boolean?,
    var hideImageTimeText: Boolean?,
    var hideImageLatLon: Boolean?,
    var hideGallery: Boolean?,
    var galleryImageDelete: Boolean?,
    var galleryImageShare: Boolean?,
    var position: Int?,
) {
    /**
     * Defaults are true for frontCameraRequired and galleryImageShare, false for hideGallery and
     * galleryImageDelete, and null for everything else. As a data class, Builder's copy is
     * shallow, so a copied builder shares the same list, bitmap and callback objects.
     */
    data class Builder(
        var imageList: ArrayList<DynamicViewInfo>? = null,
        var captureImageCallback: ImageCaptureCallback? = null,
        var captureVideoCallback: VideoCaptureCallback? = null,
        var captureAudioCallback: AudioCaptureCallback? = null,
        var watermarkBitmap: Bitmap? = null,
        var defaultCamera: Boolean? = null,
        var frontCameraRequired: Boolean = true,
        var cameraImageFolderPath: String? = null,
        var cameraFolderName: String? = null,
        var continuousCamera: Boolean? = null,
        var hideImageTimeText: Boolean? = null,
        var hideImageLatLon: Boolean? = null,
        var hideGallery: Boolean? = false,
        var galleryImageDelete: Boolean? = false,
        var galleryImageShare: Boolean? = true,
        var position: Int? = null

        ) {
        fun setCaptureImageCallback(captureImageCallback: ImageCaptureCallback) = apply { this.captureImageCallback = captureImageCallback }
        fun setCaptureVideoCallback(captureVideoCallback: VideoCaptureCallback) = apply { this.captureVideoCallback = captureVideoCallback }
        fun setCaptureAudioCallback(captureAudioCallback: AudioCaptureCallback) = apply { this.captureAudioCallback = captureAudioCallback }
        /**
         * Stores the caller's list reference rather than a copy, so later changes to that list
         * also show in any object built from it.
         */
        fun setImageDataList(imageList: ArrayList<DynamicViewInfo>) = apply { this.imageList = imageList }
        fun setPosition(position: Int) = apply { this.position = position }
        /**
         * This is the only setter that accepts null, so it can clear a watermark set earlier.
         */
        fun setWatermarkBitmap(watermarkBitmap: Bitmap?) = apply { this.watermarkBitmap = watermarkBitmap }
        fun setDefaultCamera(defaultCamera: Boolean) = apply { this.defaultCamera = defaultCamera }
        fun continuousCamera(continuousCamera: Boolean) = apply { this.continuousCamera = continuousCamera }
        fun hideImageTimeText(hideImageTimeText: Boolean) = apply { this.hideImageTimeText = hideImageTimeText }
        fun hideImageLatLon(hideImageLatLon: Boolean) = apply { this.hideImageLatLon = hideImageLatLon }
        fun galleryImageDelete(imageDelete: Boolean) = apply { this.galleryImageDelete = imageDelete }
        fun galleryImageShare(imageShare: Boolean) = apply { this.galleryImageShare = imageShare }
        fun hideGallery(hideGallery: Boolean) = apply { this.hideGallery = hideGallery }
        fun frontCameraRequired(frontCameraRequired: Boolean) = apply { this.frontCameraRequired = frontCameraRequired }
        fun cameraImageFolderPath(cameraImageFolderPath: String) = apply { this.cameraImageFolderPath = cameraImageFolderPath }
        fun cameraFolderName(cameraImageFolderName: String) = apply { this.cameraFolderName = cameraImageFolderName }
        /**
         * The arguments match the constructor only by position, and eight neighbouring Boolean
         * flags share one type. Swapping two of them would still compile but would route each
         * setting to the wrong property.
         */
        fun build() = CaptureImageInfo(
            imageList,
            captureImageCallback,
            captureVideoCallback,
            captureAudioCallback,
            watermarkBitmap,
            defaultCamera,
            frontCameraRequired,
            cameraImageFolderPath,
            cameraFolderName,
            continuousCamera,
            hideImageTimeText,
            hideImageLatLon,
            hideGallery,
            galleryImageDelete,
            galleryImageShare,
            position
        )
    }
}
