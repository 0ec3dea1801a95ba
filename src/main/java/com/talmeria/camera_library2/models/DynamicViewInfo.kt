/*
 * Holds the settings and results of one capture as mutable properties that Gson can map to and
 * from JSON under the snake_case keys given. Until a caller overwrites them, the defaults give
 * placeholder GPS text, zero coordinates, compression switched on and a 1024 resolution.
 * photoFile, isDefaultCamera and watermarkResource have private setters, and image has only a
 * getter, so outside code can read these but not assign them.
 */
package com.talmeria.camera_library2.models

import android.graphics.Bitmap
import android.location.Location
import android.media.Image
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File

class DynamicViewInfo {
    @SerializedName("display_name")
    @Expose
    var displayName: String? = null

    @SerializedName("stencil_name")
    var stencilName: String? = null

    @SerializedName("api_key")
    @Expose
    var apiKey: String? = null

    @SerializedName("api_key_value")
    @Expose
    var apiKeyValue = ""

    @SerializedName("audio_text")
    @Expose
    var audioText = ""

    @SerializedName("mandatory")
    @Expose
    var mandatory = false

    @SerializedName("page")
    @Expose
    var page = 0

    @SerializedName("image_path")
    @Expose
    var imagePath: String? = null

    @SerializedName("original_image_path")
    @Expose
    var originalImagePath: String? = null

    @Expose
    var photoFile: File? = null
        private set

    @SerializedName("time_stamp")
    @Expose
    var timestamp: String? = null

    /**
     * The default text matches the 0.0 latitude and longitude defaults below.
     */
    @Expose
    var latLonString: String? = "GPS  -  0.000000, 0.000000"

    @SerializedName("is_portrait")
    @Expose
    var isPortrait: Int? = 2

    @SerializedName("latitude")
    @Expose
    var latitude: Double? = 0.0

    @SerializedName("longitude")
    @Expose
    var longitude: Double? = 0.0

    @SerializedName("image_capture_angle")
    @Expose
    var imageCaptureAngle: Double? = 0.0

    @Expose
    var watermarkBitmap: Bitmap? = null

    @SerializedName("open_front_camera")
    @Expose
    var openFrontCamera = false

    @SerializedName("sample_images")
    @Expose
    var sampleImages: List<Bitmap>? = null

    @SerializedName("short_video_enabled")
    @Expose
    var shortVideoEnabled: Boolean? = null

    @SerializedName("short_video_duration")
    @Expose
    var shortVideoDuration: Int? = null

    @Expose
    var hideImageTimeText: Boolean? = false

    @Expose
    var hideImageLatLon: Boolean? = false

    @SerializedName("compress_image")
    @Expose
    var compressImage: Boolean? = true

    @SerializedName("image_resolution")
    @Expose
    var imageResolution = 1024f


    /**
     * Private backing field with an explicit getter, so callers can read the Image but cannot
     * replace it.
     */
    @Expose
    private var image: Image? = null
    fun getImage(): Image? {
        return image
    }


    @Expose
    var isDefaultCamera: Boolean = false
        private set

    @Expose
    var timeStampString:String? = null

    @Expose
    var location: Location? = null
    @Expose
    var watermarkResource: String? = null
        private set

}
