package com.talmeria.camera_library2.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** File extensions, upper case, that the gallery lists. */
val EXTENSION_WHITELIST = arrayOf("JPG")

/** Holds the permissions the capture screens need. */
class PermissionsFragment : Fragment() {

    companion object {
        val PERMISSIONS_REQUIRED = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        /** True when every permission in [PERMISSIONS_REQUIRED] is granted. */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
