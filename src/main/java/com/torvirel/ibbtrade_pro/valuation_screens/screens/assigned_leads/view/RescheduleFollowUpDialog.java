/*
 * Walks the user through rescheduling a lead's follow-up: a date picker, then either a time-slot
 * picker or an hour picker, then a remarks dialog, and finally a reschedule request sent through
 * the controller. Each step is started from the previous step's callback, so the chain only moves
 * on when the user confirms. rescheduleLead must run first, because it copies the activity, lead,
 * controller, adapter, picker mode and parent dialog into fields that every later step reads. On a
 * reply with status 200, the adapter's paged data source is invalidated so the list reloads, and
 * the parent bottom dialog is dismissed.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.TimePickerFragment;
import com.torvirel.ibbtrade_pro.utility.TimeSlotPickerFragment;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.bl.AssignedLeadsAdapterController;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.model.DialogArgumentModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class RescheduleFollowUpDialog {
    /**
     * Parent dialog taken from the argument model; it may be null and is dismissed only after a
     * successful reschedule.
     */
    private Dialog bottomDialog;
    private Activity mActivity;
    private AssignedLeadsData mAssignedLeadsData;
    private AssignedLeadsAdapterController mController;
    private AssignedLeadsAdapter mAssignedLeadsAdapter;
    /**
     * Chooses the second step: true shows the time-slot picker and false the hour picker, and the
     * two paths fill different arguments of showRemarks.
     */
    private boolean  isTimeSlotPicker;

    public void rescheduleLead(DialogArgumentModel dialogArgumentModel) {

        mActivity = dialogArgumentModel.getActivity();
        mAssignedLeadsData = dialogArgumentModel.getAssignedLeadsData();
        mController = dialogArgumentModel.getController();
        mAssignedLeadsAdapter = dialogArgumentModel.getAssignedLeadsAdapter();
        this.isTimeSlotPicker = dialogArgumentModel.isTimeSlotPicker();
        this.bottomDialog = dialogArgumentModel.getBottomDialog();
        final Calendar mcurrentTime;
        // One Calendar is shared with the listener: it seeds the picker with today and is then
        // overwritten with the chosen day, while its time-of-day fields keep the moment
        // rescheduleLead ran.
        mcurrentTime = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener datePickerListener = (view, selectedYear, selectedMonth, selectedDay) -> {

            mcurrentTime.set(Calendar.YEAR, selectedYear);
            mcurrentTime.set(Calendar.MONTH, selectedMonth);
            mcurrentTime.set(Calendar.DAY_OF_MONTH, selectedDay);

            // Formatting to dd/MM/yyyy and parsing back drops the time of day, so a calendar on
            // the picked day at 14:37 becomes that day at 00:00. If parsing failed, dateObj would
            // stay null and be passed on as is.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String dateStr = sdf.format(mcurrentTime.getTime());
            Date dateObj = null;
            try {
                dateObj = sdf.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (isTimeSlotPicker) {
                pickTimeSlot(mActivity, dateObj);
            } else {
                pickTime(mActivity, dateObj);
            }
        };

        createDatePicker(mcurrentTime, datePickerListener);
    }

    private void pickTimeSlot(Activity activity, Date dateObj) {
        TimeSlotPickerFragment timeSlotPickerFragment = new TimeSlotPickerFragment();
        // The slot fragment reports its own date together with the slot, and that date, not
        // dateObj, goes to showRemarks; hour is null on this path.
        timeSlotPickerFragment.setCallback((timeSlot, date) -> showRemarks(date, null, timeSlot));
        timeSlotPickerFragment.setSelectedDate(dateObj);
        // When the activity argument is null, the fragment is built but never shown, so the chain
        // ends without any message.
        if (activity == null) {
            return;
        }
        timeSlotPickerFragment.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "timePicker");
    }

    private void pickTime(Activity activity, Date dateObj) {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        // On this path the date from the date picker is reused and only the hour comes from the
        // fragment; timeslot is null.
        timePickerFragment.setCallback(hour -> showRemarks(dateObj, hour, null));
        timePickerFragment.set24HourFormat(true);
        if (activity == null) {
            return;
        }
        timePickerFragment.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "timePicker");
    }

    /**
     * The pickers in this class pass one of hour and timeslot and null for the other, and both
     * values are carried unchanged to callRescheduleApi.
     */
    public void showRemarks(Date dateObj, String hour, String timeslot) {
        final Dialog dialogAssignedLeadRemarks = new Dialog(mActivity);

        // Reuses the reject pop-up layout; initializeRemarkDialog relabels it and hides its
        // spinner so it serves as a free-text remarks form, stretched to full width with a wrapped
        // height.
        dialogAssignedLeadRemarks.setContentView(R.layout.pop_reject);
        Window alertDialogWindow = dialogAssignedLeadRemarks.getWindow();
        if (alertDialogWindow != null) {
            alertDialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
        }
        initializeRemarkDialog(dialogAssignedLeadRemarks, dateObj, hour, timeslot);
    }

    private void initializeRemarkDialog(final Dialog dialogAssignedLeadRemarks, final Date dateObj, final String hour, final String timeslot) {

        TextView followUpRemarksLabel = dialogAssignedLeadRemarks.findViewById(R.id.textView19);
        Spinner spinner = dialogAssignedLeadRemarks.findViewById(R.id.assign_remark);
        ImageButton btnDialogCancel = dialogAssignedLeadRemarks.findViewById(R.id.cancelDialog);
        Button btnSubmit = dialogAssignedLeadRemarks.findViewById(R.id.submitbtn);
        btnSubmit.setBackgroundResource(R.drawable.orange_button);
        followUpRemarksLabel.setText("FollowUp Remarks");
        final EditText rescheduledFollowUpRemarksEditText = dialogAssignedLeadRemarks.findViewById(R.id.reject_reason_text);
        rescheduledFollowUpRemarksEditText.setVisibility(View.VISIBLE);
        rescheduledFollowUpRemarksEditText.setHint("Enter Remarks");
        spinner.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(view -> {
            String followUpRemarks = rescheduledFollowUpRemarksEditText.getText().toString();

            // Whitespace-only remarks count as empty: the field shows an error and the dialog
            // stays open. Otherwise the untrimmed text is sent and the dialog closes at once,
            // before any reply arrives.
            if (followUpRemarks.trim().isEmpty()) {
                rescheduledFollowUpRemarksEditText.setError("Please fill remarks");
            } else {
                callRescheduleApi(dateObj, hour, followUpRemarks, timeslot);
                dialogAssignedLeadRemarks.dismiss();
            }
        });

        btnDialogCancel.setOnClickListener(view -> dialogAssignedLeadRemarks.dismiss());
        dialogAssignedLeadRemarks.show();
    }

    /**
     * Builds the date dialog so that it opens on the calendar's current day.
     */
    private void createDatePicker(final Calendar mcurrentTime, final DatePickerDialog.OnDateSetListener datePickerListener) {
        final DatePickerDialog mDatePickerDialog = new DatePickerDialog(mActivity, R.style.MyDatePickerDialogTheme,
                datePickerListener, mcurrentTime.get(Calendar.YEAR),
                mcurrentTime.get(Calendar.MONTH), mcurrentTime.get(Calendar.DAY_OF_MONTH));

        // Past days are blocked; subtracting one second from now keeps today itself selectable.
        mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        mDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
            }
        });
        // The positive button is replaced with a handler that reads the picker's current values
        // and calls the listener directly, so confirming starts the time step.
        mDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, mActivity.getString(R.string.ok), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                DatePicker datePicker = mDatePickerDialog.getDatePicker();
                datePickerListener.onDateSet(datePicker, datePicker.getYear(), datePicker
                        .getMonth(), datePicker.getDayOfMonth());
            }
        });
        // Back presses and outside taps do not close the dialog; only its two buttons do.
        mDatePickerDialog.setCancelable(false);
        mDatePickerDialog.show();
    }

    private void callRescheduleApi(final Date dateStr, final String timeStr, final String followUpRemarks, final String timeslot) {

        // The date goes to the server as yyyy-MM-dd and the lead id as its decimal string, and the
        // controller's prepareRequest builds the body from these plus the time, remarks and slot.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        JSONObject request = mController.prepareRequest(mActivity, sdf.format(dateStr),Integer.toString(mAssignedLeadsData.getLeadId()), timeStr, followUpRemarks, timeslot);
        mController.rescheduleLeadApiCall(mActivity, request, new HttpCallResponse() {
            @Override
            public void onResponse(final JSONObject jObj) {
                try {
                    // A null reply is ignored, with no message shown to the user.
                    if (jObj == null) {
                        return;
                    }

                    if (jObj.getInt("status_code") == 200) {

                        // Invalidating the current list's data source makes the paged list load
                        // again, so the rescheduled lead shows its new state.
                        if (mAssignedLeadsAdapter.getCurrentList() != null) {
                            mAssignedLeadsAdapter.getCurrentList().getDataSource().invalidate();
                        }
                        CommonMethods.alertMessage(mActivity, mActivity.getString(R.string.reschedule_successfully));
                        if (bottomDialog != null) {
                            bottomDialog.dismiss();
                        }
                    } else {
                        // Any other status is passed with the server message to the shared status
                        // handler; a missing status_code or message key throws and ends in the
                        // toast below.
                        String errorMessage = jObj.getString("message");
                        CommonMethods.handleServerStatus(jObj.getInt("status_code"), mActivity, errorMessage);
                    }
                } catch (Exception e) {
                    Toast.makeText(mActivity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // Network failures are shown as a toast so the user gets feedback.
            @Override
            public void onFailure(final Throwable t) {
                // getLocalizedMessage can return null; toString then still gives at least the
                // exception class name.
                String message = t.getLocalizedMessage();
                Toast.makeText(mActivity, message != null ? message : t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
