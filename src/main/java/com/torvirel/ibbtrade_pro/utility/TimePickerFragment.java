/*
 * Shows a time picker opened at the current hour and minute and reports the chosen time to a
 * PickListener as text of the form HH-mm-00. Call setCallback and set24HourFormat before the
 * dialog is created, since onCreateDialog reads the format flag and onTimeSet reads the listener.
 */
package com.torvirel.ibbtrade_pro.utility;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.interfaces.PickListener;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener {

    private PickListener pickListener;
    private boolean is24HourFormat;

    public void setCallback(PickListener pickListener) {
        this.pickListener = pickListener;
    }

    public void set24HourFormat(boolean  is24HourFormat) {
        this.is24HourFormat = is24HourFormat;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the current time as the default time in the picker
        if (getActivity() == null) throw new IllegalStateException("DatePickerFragment " + this
                + " not attached to an activity.");

        final Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, this, h, m, is24HourFormat);
    }

    @Override
    public void onTimeSet(final TimePicker timePicker, final int hourOfDay, final int minute) {

        String hourText = hourOfDay + "";
        String minuteText = minute + "";

        // Both parts are zero-padded to two digits, so 9:05 becomes "09-05-00" and 14:30 becomes
        // "14-30-00".
        if (minute <= 9) {
            minuteText = "0" + minute;
        }
        if (hourOfDay < 10) {
            hourText = "0" + hourOfDay;
        }
        String timeText = hourText + "-" + minuteText + "-00";

        // With no callback set, the choice is dropped. The text is delivered through onDateSet,
        // the only listener method called here.
        if (pickListener != null) {
            pickListener.onDateSet(timeText);
        }
    }
}
