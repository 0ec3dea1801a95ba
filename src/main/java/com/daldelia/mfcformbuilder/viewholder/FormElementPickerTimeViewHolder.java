/*
 * Renders a time row as a tap-only field. bind refreshes the views and builds a new
 * TimePickerDialog seeded from the holder's Calendar. On a pick, the hour and minute are written
 * into that Calendar, formatted, and passed to the ReloadListener only when they differ from the
 * stored value.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Time row (type 8): a non-typing field that opens a TimePickerDialog and stores the time as
 * "hh:mm a".
 */
public class FormElementPickerTimeViewHolder extends BaseViewHolder {
    private static final String TIME_FORMAT = "hh:mm a";

    private final AppCompatTextView mTextViewTitle;
    private final AppCompatEditText mEditTextValue;
    private final ReloadListener mReloadListener;
    /**
     * Created once per holder and updated by each pick, so a reopened dialog starts at the last
     * time picked in this holder, not at the element's stored value.
     */
    private final Calendar mCalendarCurrentTime = Calendar.getInstance();
    private TimePickerDialog mTimePickerDialog;
    private BaseFormElement mFormElement;
    private int mPosition;

    public FormElementPickerTimeViewHolder(View v, Context context, ReloadListener reloadListener) {
        super(v);
        mTextViewTitle = v.findViewById(R.id.formElementTitle);
        mEditTextValue = v.findViewById(R.id.formElementValue);
        mReloadListener = reloadListener;
    }

    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {
        mFormElement = formElement;
        mPosition = position;
        if (formElement.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        } else {
            mTextViewTitle.setText(formElement.getTitle());
        }
        mEditTextValue.setText(formElement.getValue());
        mEditTextValue.setHint(formElement.getHint());
        mEditTextValue.setEnabled(formElement.isEditable());
        mEditTextValue.setFocusableInTouchMode(false);

        // The dialog is built again on each bind; the final false argument selects the 12-hour
        // clock view, matching the hh:mm a format.
        mTimePickerDialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> {
            mCalendarCurrentTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendarCurrentTime.set(Calendar.MINUTE, minute);
            // Locale.US keeps the digits and the AM/PM marker fixed whatever the device locale;
            // for example, 14:05 becomes "02:05 PM".
            String newValue = new SimpleDateFormat(TIME_FORMAT, Locale.US).format(mCalendarCurrentTime.getTime());
            // An unchanged time triggers no update; a null stored value always differs, so the
            // first pick is always reported.
            if (!newValue.equals(mFormElement.getValue())) {
                mReloadListener.updateValue(mPosition, newValue);
            }
        }, mCalendarCurrentTime.get(Calendar.HOUR_OF_DAY), mCalendarCurrentTime.get(Calendar.MINUTE), false);

        mEditTextValue.setOnClickListener(v -> mTimePickerDialog.show());
    }
}
