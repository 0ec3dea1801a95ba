/*
 * Wraps the fused location provider so that a camera screen receives a stream of device positions.
 * The init block sets up one shared request and callback, and the callback forwards each result to
 * the CameraLocationUpdated passed in. Callers start updates with startLocationUpdates and end
 * them with stopLocationUpdates, which removes that same callback object. The stored context is
 * used for permission checks, the location-mode check, the settings dialog and launching the
 * settings screen. The class extends Service but takes its context through the constructor.
 */
package com.talmeria.camera_library2.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.Log

import androidx.core.app.ActivityCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.talmeria.camera_library2.interfaces.CameraLocationUpdated

class CameraLocationTracker(private var mContext: Context, locationUpdated: CameraLocationUpdated) : Service() {

    /*** Initialization **/
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Built once and reused by every call to startLocationUpdates.
     */
    private val locationRequest: LocationRequest = LocationRequest()

    /*** Location Call back ***/
    private lateinit var locationCallback: LocationCallback

    init {
        // With both intervals at 3000 ms and a 2 m minimum displacement, updates come about every
        // 3 s, and only after the device has moved at least 2 m.
        locationRequest.interval = 3000
        locationRequest.fastestInterval = 3000
        locationRequest.smallestDisplacement = 2f
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // The client is bound to the context passed to the constructor.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Batches with no fix are dropped, so lastLocation is read only when the list
                // holds at least one location.
                if (locationResult == null || locationResult.locations.isEmpty())
                    return
                // Only the newest location in a batch reaches the listener.
                locationUpdated.locationUpdated(locationResult.lastLocation)
            }
        }
    }


    /**
     * Start request location update
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Nothing is requested while both permissions are missing; the dialog is shown when
        // location is also off. In every other case updates are requested.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!isLocationEnabled()) showSettingsAlert()
            return
        }
        // A null Looper makes the provider deliver callbacks on the calling thread's looper.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */)
    }

    /**
     * Stop request location update
     */
    fun stopLocationUpdates() {
        // Removal matches by the callback instance, which is why one callback is kept for the
        // object's lifetime.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Check location is enable or not
     */
    private fun isLocationEnabled(): Boolean {
        var locationMode = 0
        // On API 28 and later the LocationManager flag is read directly. Older releases read the
        // secure LOCATION_MODE setting, which is treated as off when it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isLocationEnabled
        } else {
            locationMode = Settings.Secure.getInt(mContext.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF)
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        }
    }

    /**
     * Function to show settings alert dialog.
     * On pressing Settings button will lauch Settings Options.
     */
    private fun showSettingsAlert() {
        // Only failures while building or showing the dialog reach the catch below.
        try {
            val alertDialog = AlertDialog.Builder(mContext)
            // Setting Dialog Title
            alertDialog.setTitle("Location service disabled")
            // The dialog cannot be cancelled and offers only a positive button, so back presses
            // and outside taps leave it open.
            alertDialog.setCancelable(false)
            // Setting Dialog Message
            alertDialog.setMessage("Location service is not enabled. Click on SETTINGS to enable it")

            // On pressing Settings button
            alertDialog.setPositiveButton("Settings") { dialog, which ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Opens the system location settings, then finishes the host screen, so returning
                // from settings does not land back on it.
                mContext.startActivity(intent)
                (mContext as Activity).finish()
            }

            // Showing Alert Message
            alertDialog.show()
        } catch (e: Exception) {
            // Logged under TAG and not rethrown, so startLocationUpdates still returns normally.
            Log.e(TAG, "Exception in showSettingsAlert() : ${e.message}")
        }
    }

    override fun onBind(p0: Intent?): IBinder {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * Holds the fully qualified class name, used as the log tag.
         */
        var TAG = CameraLocationTracker::class.qualifiedName
    }
}
