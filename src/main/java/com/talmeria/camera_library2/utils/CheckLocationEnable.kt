/*
 * Checks whether the GPS provider is on and, when it is off, asks the user to turn it on through a
 * two-button dialog. The caller's callback is stored in a field and later called from the dialog's
 * buttons, after isGPSEnable has already returned.
 */
package com.talmeria.camera_library2.utils

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

import com.talmeria.camera_library2.R

class CheckLocationEnable {

    /**
     * Replaced on each isGPSEnable call, so only the latest caller's callback is notified.
     */
    var mLocationCheckCallBack: LocationCheckCallBack? = null

    interface LocationCheckCallBack {
        fun cancel()
        fun okay()

    }

    /**
     * Returns at once. The dialog's outcome arrives later through the callback, and only when the
     * result is false.
     */
    fun isGPSEnable(context: Context, locationCheckCallBack: LocationCheckCallBack?): Boolean {
        var gps_enabled = false
        mLocationCheckCallBack = locationCheckCallBack
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked. Network-based location being on still gives false.
        gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gps_enabled)
            showPermissionDialog(context)
        return gps_enabled
    }

    private fun enableGPS(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    private fun showPermissionDialog(context: Context) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        // OK opens the location settings screen first, then dismisses the dialog and calls okay().
        alertDialogBuilder.setPositiveButton(R.string.ok) { dialog, each ->
            enableGPS(context)
            dialog.dismiss()
            mLocationCheckCallBack?.let {
                it.okay()
            }
        }
        // Cancel only dismisses the dialog and calls cancel(). A null callback is skipped.
        alertDialogBuilder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
            mLocationCheckCallBack?.let {
                it.cancel()
            }
        }
        alertDialogBuilder.setTitle(context.getString(R.string.enable_location))
        alertDialogBuilder.setMessage(context.getString(R.string.enable_location_message))
        alertDialogBuilder.create()
        alertDialogBuilder.show()
    }
}
