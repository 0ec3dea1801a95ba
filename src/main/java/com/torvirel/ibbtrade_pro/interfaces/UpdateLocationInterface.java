/*
 * Callback that receives a latitude and longitude as doubles.
 */
package com.torvirel.ibbtrade_pro.interfaces;

public interface UpdateLocationInterface {
    void getLocation(final double latitute, final double longitude);
}
