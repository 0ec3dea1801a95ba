/*
 * Receives an updated Location for the camera side, which may be null.
 */
package com.talmeria.camera_library2.interfaces

import android.location.Location

interface CameraLocationUpdated {
    fun locationUpdated(location: Location?)
}
