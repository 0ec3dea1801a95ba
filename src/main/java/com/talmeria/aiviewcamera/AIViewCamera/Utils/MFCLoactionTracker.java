/*
 * Reads one location fix when constructed and keeps its latitude and longitude; the values never
 * change afterwards, so a fresh position needs a new instance.
 */
package com.talmeria.aiviewcamera.AIViewCamera.Utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * The device's last known position (GPS, else network) at construction; 0.0, 0.0 when none is
 * known or location may not be read.
 */
public class MFCLoactionTracker {
    private double latitude;
    private double longitude;

    public MFCLoactionTracker(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first, and the network provider only when GPS has no cached fix;
            // neither call waits for a new fix.
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            // Concatenating with "" means a null message is logged as the text "null".
            Log.e("MFCLoactionTracker", "" + e.getMessage());
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
