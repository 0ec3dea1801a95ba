/*
 * Tracks the device position for one caller. The owner creates it with an activity context, which
 * is cast to AppCompatActivity for permission and settings dialogs, and an
 * UpdateLocationInterface. The constructor connects a GoogleApiClient and runs getLocation once.
 * If GPS is off, that run offers the location-settings dialog; if fine-location permission is
 * missing, it asks for permission; otherwise it registers this object for GPS fixes. Each fix is
 * stored and its coordinates are pushed to the callback. getAddress reverse-geocodes the stored
 * coordinates, and onDestroy stops updates and disconnects the client.
 */
package com.torvirel.ibbtrade_pro.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.torvirel.ibbtrade_pro.interfaces.UpdateLocationInterface;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class LocationService extends Service implements LocationListener {
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;
    private static final int geocoderMaxResults = 1;
    private LocationManager locationManager;
    private GoogleApiClient googleApiClient;
    private UpdateLocationInterface callBack;
    private double latitude;
    private Location location;
    private final Context mContext;
    private double longitude;

    public LocationService(Context context, UpdateLocationInterface callback) {
        this.mContext = context;
        callBack = callback;
        // Building the client comes before getLocation, because requestGPSSettings uses it for the
        // settings check.
        googleApiClient = getAPIClientInstance();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
        getLocation();
    }

    /**
     * Runs only from the constructor, so updates start only if GPS was on and permission was
     * granted at construction time; enabling either later needs a new instance.
     */
    private void getLocation() {
        locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);

        // getting GPS status
        final boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // getting network status
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!isGPSEnabled) {
            requestGPSSettings();
        } else {
            // The cast requires the context to be an AppCompatActivity, or a ClassCastException is
            // thrown.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                CommonMethods.checkMPermissions((AppCompatActivity) mContext, 101);
            } else {
                // Updates arrive at most every 1000 ms and only after 20 m of movement, on the
                // Looper of the calling thread, which therefore needs one, such as the main
                // thread.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        1000,
                        20, this);
            }

        }

    }

    /**
     * Does nothing until a first fix exists; until then latitude and longitude stay 0.0.
     */
    public void updateGPSCoordinates() {
        if (this.location != null) {
            latitude = this.location.getLatitude();
            longitude = this.location.getLongitude();
            callBack.getLocation(latitude, longitude);
        }

    }

    private GoogleApiClient getAPIClientInstance() {

        return new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API)
                .build();
    }


    /**
     * The request is used only to check settings, never to receive fixes: 2000 ms interval, 500 ms
     * fastest, balanced power.
     */
    public void requestGPSSettings() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setInterval(2000);
        mLocationRequest.setFastestInterval(500);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        builder.setAlwaysShow(true); // this is the key ingredient

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        // Status codes other than the three handled below are ignored.
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can
                    // initialize location requests here.
                    Timber.i("All location settings are satisfied.");
                    Toast.makeText(mContext, "GPS is enabled", Toast.LENGTH_SHORT).show();

                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be
                    // fixed by showing the user a dialog.

                    Timber.i("Location settings are not satisfied. Show the user a dialog to upgrade location settings ");

                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        status.startResolutionForResult((AppCompatActivity) mContext, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        Timber.e(e.toString());

                    }

                    break;

                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are inadequate, and cannot be fixed here. Dialog not created.
                    Timber.i("Location settings are inadequate, and cannot be fixed here. Dialog " +
                            "not created.");
                    Toast.makeText(mContext, "Location settings are inadequate, and cannot be fixed here", Toast.LENGTH_SHORT).show();


                    break;
            }
        });

    }

    /**
     * Returns an empty list when there is no fix yet or the geocoder throws IOException. Otherwise
     * it returns at most one English-locale address for the stored coordinates.
     */
    public List<Address> getAddress(Context context) {
        List<Address> addresses = new ArrayList<>();
        if (location != null) {
            Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
            try {
                addresses = geocoder.getFromLocation(
                        latitude,
                        longitude,
                        geocoderMaxResults);
            } catch (IOException e) {
                Timber.e(e);
            }
        }
        return addresses;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix replaces the previous one before the callback is notified.
        this.location = location;
        updateGPSCoordinates();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Stops the GPS updates and disconnects the client; the owner calls it when it is done with
     * this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
        googleApiClient.disconnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}
