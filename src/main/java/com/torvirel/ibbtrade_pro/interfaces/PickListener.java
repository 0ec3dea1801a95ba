/*
 * Callback that receives a chosen date as a string.
 */
package com.torvirel.ibbtrade_pro.interfaces;

public interface PickListener {
    void onDateSet(final String date);
}
