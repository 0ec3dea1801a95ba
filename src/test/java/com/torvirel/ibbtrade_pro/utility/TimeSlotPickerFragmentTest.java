/*
 * Shows TimeSlotPickerFragment in a bare activity with a fixed day and a callback that records
 * what it receives. It checks the header's date and default slot, that tapping a slot only changes
 * the displayed slot, and that Done hands back the slot text and the same Date and then removes
 * the fragment. The day is set before show, and the main looper is idled after show and after
 * Done.
 */
package com.torvirel.ibbtrade_pro.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvirel.ibbtrade_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.GregorianCalendar;

/** The reschedule flow's slot picker: the tapped slot and the chosen day go back on Done. */
@RunWith(RobolectricTestRunner.class)
public class TimeSlotPickerFragmentTest {

    @Test
    public void doneHandsBackTheTappedSlotAndTheDay() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // GregorianCalendar months are zero-based, so this is 3 May 2030.
        Date day = new GregorianCalendar(2030, 4, 3).getTime();
        Object[] picked = new Object[2];
        TimeSlotPickerFragment picker = new TimeSlotPickerFragment();
        // The callback's two arguments are stored so that the test can check them after Done.
        picker.setCallback((slot, date) -> {
            picked[0] = slot;
            picked[1] = date;
        });
        // The day is set before show, so the header shows it when the view is built.
        picker.setSelectedDate(day);
        picker.show(activity.getSupportFragmentManager(), "timePicker");
        // Runs the pending fragment transaction so requireView has a view.
        shadowOf(Looper.getMainLooper()).idle();

        View view = picker.requireView();
        TextView shownSlot = view.findViewById(R.id.display_time_slot);
        // The header shows the weekday, short month and day; the first slot is selected by
        // default.
        assertEquals("Fri, May 3", ((TextView) view.findViewById(R.id.display_date)).getText().toString());
        assertEquals("10 AM - 12 PM", shownSlot.getText().toString());
        view.findViewById(R.id.time_2_to_4).performClick();
        assertEquals("2 PM - 4 PM", shownSlot.getText().toString());
        // Tapping a slot only updates the display; the callback has not run yet.
        assertNull(picked[0]);

        view.findViewById(R.id.select_time_slot).performClick();
        // Runs what Done posts before the callback values and the fragment's state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 PM - 4 PM", picked[0]);
        assertEquals(day, picked[1]);
        // After Done the fragment is no longer added.
        assertFalse(picker.isAdded());
    }
}
