/*
 * Shows a date picker dialog opened on today's date and reports the chosen day to a PickListener
 * as a zero-padded yyyy-MM-dd string.
 */
package com.torvirel.ibbtrade_pro.utility;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.torvirel.ibbtrade_pro.interfaces.PickListener;

import java.util.Calendar;

/**
 * This class is used to pick the date.
 *
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * May stay null, in which case a chosen date is not reported.
     */
    private PickListener pickListener;

    /**
     * Sets date picker callback for the selected date.
     *
     * @param datePickerCallBack The callback.
     */
    public void setCallback(PickListener datePickerCallBack) {
        this.pickListener = datePickerCallBack;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if called before the fragment is attached, since the dialog needs an activity as
        // its context.
        if (getActivity() == null) {
            throw new IllegalStateException("DatePickerFragment " + this + " not attached to an activity.");
        }

        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar months start at 0, the same base DatePickerDialog expects, so no shift is
        // needed here.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    // Method is called when a user selects the date.
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String monthVal = "" + (monthOfYear + 1);
        String dayOfMonthVal = "" + (dayOfMonth);
        // monthOfYear is zero-based, so values below 9 are January to September. Example: 8
        // becomes "09", 9 becomes "10", and day 5 becomes "05".
        if (monthOfYear < 9)
            monthVal = "0" + (monthOfYear + 1);
        if (dayOfMonth < 10)
            dayOfMonthVal = "0" + (dayOfMonth);
        String selectedDate = year + "-" + monthVal + "-" + dayOfMonthVal;
        if (this.pickListener != null) {
            this.pickListener.onDateSet(selectedDate);
        }
    }

}
