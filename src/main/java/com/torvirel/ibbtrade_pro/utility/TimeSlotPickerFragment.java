/*
 * Shows a full-screen dialog where the user picks one of four time slots and a date, then returns
 * both through an OnTimeSlotSelected callback when done is pressed. initViews wires the slot views
 * to onClick, which calls selectSlot to record the slot text and restyle the views. Tapping the
 * date label opens a DatePickerDialog whose listener updates the shared calendar and selectedDate.
 * Call setCallback and setSelectedDate before the view is created, because initViews reads
 * selectedDate only once to fill the date label.
 */
package com.torvirel.ibbtrade_pro.utility;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.interfaces.OnTimeSlotSelected;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSlotPickerFragment extends DialogFragment implements View.OnClickListener {

    private TextView displayDate;
    private TextView displayTimeSlot;
    private TextView done, cancel;
    private TextView timeSlot10to12, timeSlot12to2, timeSlot2to4, timeSlot4to6;
    private TextView[] textViewList;
    private String[] timeSlotArray;
    private String selectedSlot;
    private Date selectedDate;

    /**
     * This calendar supplies the date picker's initial values and is also updated by
     * datePickerListener, so reopening the picker starts at the last picked day. It starts at the
     * current time and is never set from selectedDate.
     */
    final Calendar calendar = Calendar.getInstance();
    private final SimpleDateFormat displayFormat = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());

    private OnTimeSlotSelected callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_slot_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The result of super is discarded and a plain Dialog is built instead. The no-title
        // feature is requested here because it must come before the content view is set, which
        // DialogFragment does later with the view from onCreateView.
        super.onCreateDialog(savedInstanceState);
        Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    private void initViews(View view){
        displayDate = view.findViewById(R.id.display_date);
        displayTimeSlot = view.findViewById(R.id.display_time_slot);
        done = view.findViewById(R.id.select_time_slot);
        cancel = view.findViewById(R.id.cancel_time_slot);
        timeSlot10to12 = view.findViewById(R.id.time_10_to_12);
        timeSlot12to2 = view.findViewById(R.id.time_12_to_2);
        timeSlot2to4 = view.findViewById(R.id.time_2_to_4);
        timeSlot4to6 = view.findViewById(R.id.time_4_to_6);

        // This order must match the indices 0 to 3 used in onClick and the entries of
        // time_slot_array, which needs at least four elements.
        textViewList = new TextView[]{timeSlot10to12, timeSlot12to2, timeSlot2to4, timeSlot4to6};
        timeSlotArray = getResources().getStringArray(R.array.time_slot_array);

        timeSlot10to12.setOnClickListener(this);
        timeSlot12to2.setOnClickListener(this);
        timeSlot2to4.setOnClickListener(this);
        timeSlot4to6.setOnClickListener(this);
        done.setOnClickListener(this);
        cancel.setOnClickListener(this);

        displayDate.setOnClickListener(view1 -> {
            createDatePicker();
        });
        // Preselects the first slot, so selectedSlot is set before the user taps anything and done
        // works without a tap.
        timeSlot10to12.performClick();
        if (selectedDate != null){
            String selDate = displayFormat.format(selectedDate);
            displayDate.setText(selDate);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_time_slot:
                // A null selectedDate is passed through unchanged when no date was given or
                // picked.
                if (selectedSlot == null || selectedSlot.trim().isEmpty()){
                    Toast.makeText(getContext(), "please select a slot", Toast.LENGTH_LONG).show();
                }
                else {
                    if (callback != null) {
                        callback.onTimeSlotSelected(selectedSlot, selectedDate);
                    }
                    dismiss();
                }
                break;
            case R.id.cancel_time_slot:
                dismiss();
                break;
            case R.id.time_10_to_12:
                selectSlot(0);
                break;
            case R.id.time_12_to_2:
                selectSlot(1);
                break;
            case R.id.time_2_to_4:
                selectSlot(2);
                break;
            case R.id.time_4_to_6:
                selectSlot(3);
                break;
        }

    }

    /**
     * Example: selectSlot(2) stores timeSlotArray[2] and shows it in displayTimeSlot. Only the
     * third view gets the selected background and white text, while the other three reset to the
     * unselected style.
     */
    void selectSlot(int selectedIndex) {
        selectedSlot = timeSlotArray[selectedIndex];
        displayTimeSlot.setText(selectedSlot);

        for (int i = 0; i < textViewList.length; i++) {
            if (i == selectedIndex) {
                textViewList[i].setBackground(getResources().getDrawable(R.drawable.time_slot_selected));
                textViewList[i].setTextColor(getResources().getColor(R.color.white));
            } else {
                textViewList[i].setBackground(getResources().getDrawable(R.drawable.time_slot_not_selected));
                textViewList[i].setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    final DatePickerDialog.OnDateSetListener datePickerListener = (view, year, month, dayOfMonth) -> {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Formatting to dd/MM/yyyy and parsing back drops the time of day, so selectedDate is
        // midnight of the picked day rather than the clock time kept in calendar. If parsing
        // fails, selectedDate and the label keep their old values.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String selDate = format.format(calendar.getTime());
        Date date = null;
        try {
            date = format.parse(selDate);
            selectedDate = date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            selDate = displayFormat.format(date);
            displayDate.setText(selDate);
        }
    };

    private void createDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), datePickerListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Past days cannot be picked. Setting the minimum one second before now keeps today
        // available.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                    }
                });
        // Setting the positive button replaces the dialog's own handling, so this handler calls
        // datePickerListener itself with the picker's current year, month and day.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        DatePicker datePicker = datePickerDialog.getDatePicker();
                        datePickerListener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                                datePicker.getDayOfMonth());
                    }
                });
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    public void setCallback(OnTimeSlotSelected callback) {
        this.callback = callback;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }
}
