/*
 * Checks that LocationService turns a GPS fix into a callback, stored coordinates and a geocoded
 * address, and that it registers for GPS updates only when the fine permission is granted and the
 * GPS provider is enabled. Robolectric supplies the permission grants, the location manager's
 * provider state and simulated fixes, and EchoGeocoder supplies the geocoder. Each test sets the
 * permission and provider state before it constructs the service, and idles the main looper before
 * it asserts, so queued work has run.
 */
package com.torvirel.ibbtrade_pro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The GPS is Robolectric's ShadowLocationManager; Google Play services are absent, so the client
 * that LocationService connects never connects (its settings check is not exercised here), and
 * the geocoder is the echoing shadow below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationServiceTest.EchoGeocoder.class)
public class LocationServiceTest {

    /** Stands in for the geocoding backend: the address's locality is the point it was asked for. */
    @Implements(Geocoder.class)
    public static class EchoGeocoder {
        /**
         * Builds one Address whose locality is the two coordinates as Java prints doubles, joined
         * by a comma, and returns it maxResults times. For example, 18.52 and 73.85 give
         * "18.52,73.85". A maxResults of 0 gives an empty list.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setLocality(latitude + "," + longitude);
            // The list holds the same Address object maxResults times, wrapped in an ArrayList so
            // that callers get a list they can change.
            return new ArrayList<>(Collections.nCopies(maxResults, address));
        }
    }

    @Test
    public void handsTheLocationManagersFixAndItsAddressToTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<double[]> fixes = new ArrayList<>();

        LocationService service = new LocationService(app, (lat, lon) -> fixes.add(new double[]{lat, lon}));
        // Before any fix arrives there is nothing to geocode, so the address list is empty rather
        // than null.
        assertTrue(service.getAddress(app).isEmpty()); // no fix yet

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        shadowOf(locationManager).simulateLocation(fix);
        // Runs the main-thread work queued by the simulated fix, so the callback and the service's
        // stored coordinates are set before the assertions.
        ShadowLooper.idleMainLooper();

        assertEquals(1, fixes.size());
        // The callback receives the fix's latitude, while the service keeps the longitude for
        // getLongitude.
        assertEquals(18.52, fixes.get(0)[0], 1e-9);
        assertEquals(73.85, service.getLongitude(), 1e-9);
        List<Address> addresses = service.getAddress(app);
        assertEquals(1, addresses.size());
        // The locality proves the address was looked up for the fix's own coordinates, through
        // EchoGeocoder.
        assertEquals("18.52,73.85", addresses.get(0).getLocality());

        service.onDestroy();
        // After onDestroy no listener remains registered with the location manager.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withGpsOffNoUpdatesAreRequested() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        new LocationService(app, (lat, lon) -> { });
        ShadowLooper.idleMainLooper();

        // With the GPS provider disabled, the service registers no listener even though the fine
        // permission is granted.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withOnlyCoarseLocationTheFinePermissionIsAskedForRatherThanGpsUpdates() {
        // A real activity is used so that the permission request can be made and then read back
        // from its shadow.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        new LocationService(activity, (lat, lon) -> { });
        ShadowLooper.idleMainLooper();

        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        // With only coarse location granted, the service asks for ACCESS_FINE_LOCATION and
        // registers no GPS listener.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
