/*
 * Defines three fixed timer choices, OFF, S3 and S10, for camera code.
 */
package com.talmeria.camera_library2

enum class CameraTimer {
    OFF, S3, S10
}
