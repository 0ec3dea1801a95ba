/*
 * Checks the capture screens' permissions and routes onward. hasPermissions checks camera,
 * microphone and fine location; when any is missing, the fragment asks for all of them as it is
 * created. Whether the user grants or denies, goOn then reads the screen name argument and either
 * moves on to the audio screen or pops back to the screen that came here.
 */
package com.talmeria.camera_library2.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** File extensions, upper case, that the gallery lists. */
val EXTENSION_WHITELIST = arrayOf("JPG")

/**
 * The permissions destination of the capture graphs: asks for [PERMISSIONS_REQUIRED] when any is
 * missing, then goes on to the screen its screen_name names.
 */
class PermissionsFragment : Fragment() {

    companion object {
        /**
         * Matched in onRequestPermissionsResult so that answers to other requests are ignored.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so a fragment created after everything is granted skips the dialog and
        // moves on at once.
        if (hasPermissions(requireContext())) goOn() else requestPermissions(PERMISSIONS_REQUIRED, REQUEST_CODE_PERMISSIONS)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // goOn runs whatever the grant results are, so the next screen is reached even when a
        // permission was denied.
        if (requestCode == REQUEST_CODE_PERMISSIONS) goOn()
    }

    /** The audio screen through its action; the video screen, which came here, back. */
    private fun goOn() {
        val navController = NavHostFragment.findNavController(this)
        // Only the exact string "audio" navigates forward; any other value pops the back stack.
        if (PermissionsFragmentArgs.fromBundle(requireArguments()).screenName == "audio") {
            navController.navigate(PermissionsFragmentDirections.actionPermissionsToAudio())
        } else {
            navController.popBackStack()
        }
    }
}
