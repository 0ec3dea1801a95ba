/*
 * Callback that receives a chosen time string together with its date.
 */
package com.torvirel.ibbtrade_pro.interfaces;

import java.util.Date;

public interface OnTimeSlotSelected {
    void onTimeSlotSelected(final String time, final Date date);
}
