/*
 * Binds a date form element to a read-only text field that opens a DatePickerDialog, then stores
 * the picked date and checks it against other fields. bind builds the dialog and uses the
 * element's date format to choose which picker columns to show. onDateSet formats the chosen date,
 * updates the adapter through ReloadListener, saves the date in the shared DataStore under its
 * apikey and posts a CallBackData. compareDates reads other fields' last values from that same
 * DataStore, so it only sees fields that have already saved a value. On the default EventBus the
 * holder listens for its own CallBackData, which triggers broadcastAction, and for MessageEvents
 * addressed to its action.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.DataStore;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.datamodels.CompareWith;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.CallBackData;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementPickerDate;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FormElementPickerDateViewHolder extends BaseViewHolder implements ActionReceiver {

    private AppCompatEditText mEditTextValue;
    private AppCompatTextView mTextViewTitle;
    private DialogListParamsData mDialogListParamsData;
    private FormElementPickerDate mFormElementPickerDate;
    private BaseFormElement mFormElement;
    private ReloadListener mReloadListener;
    private int mPosition;
    /**
     * Created once per holder and updated by every pick. A dialog built on a later bind of this
     * holder therefore opens on the last date picked through it, whichever element it now shows.
     */
    private Calendar mCalendarCurrentDate;
    /**
     * Set only when the element has dialog-list params; saveSelectedQueryPrams uses it only in
     * that case.
     */
    private String mAdapterSource;
    /**
     * Rebuilt on every bind, so it follows the current element's format and future-date rule.
     */
    private DatePickerDialog mDatePickerDialog;
    private LinearLayout mParentLinearLayout;
    private Context mContext;

    public FormElementPickerDateViewHolder(View itemView, Context context, ReloadListener reloadListener) {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.formElementTitle);
        mEditTextValue = itemView.findViewById(R.id.formElementValue);
        mParentLinearLayout = itemView.findViewById(R.id.parent_layout);
        mReloadListener = reloadListener;

        mCalendarCurrentDate = Calendar.getInstance();
        mContext = context;
        // Registered in the constructor rather than in bind, so registration happens once per
        // holder; the guard skips it if this instance is already a subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void bind(int position, final BaseFormElement baseFormElement, final Context context) {
        // EventBusUtility receives the parent layout together with this holder as the
        // ActionReceiver.
        EventBusUtility.initEventBus(baseFormElement, mParentLinearLayout,this);
        mFormElement = baseFormElement;
        mPosition = position;
        mEditTextValue.setEnabled(baseFormElement.isEditable());
        mEditTextValue.setMinimumHeight(25);

        if (!baseFormElement.isValid()) {
            mEditTextValue.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        } else {
            mEditTextValue.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));
        }

        mFormElementPickerDate = (FormElementPickerDate) baseFormElement;

        // Dialog-list params are optional; when present, their adapter source becomes a second key
        // under which the picked date is saved.
        mDialogListParamsData = mFormElementPickerDate.getDialogListDataParams();
        if (mDialogListParamsData != null)
            mAdapterSource = mDialogListParamsData.getAdapterSource();

        mEditTextValue.setPadding(16, 30, 16, 30);
        mEditTextValue.setEnabled(baseFormElement.isEditable());
        mTextViewTitle.setEnabled(baseFormElement.isEditable());

        /**
         * Date format customize
         */
        String dateFormat = ((FormElementPickerDate) mFormElement).getDateFormat();
        // A non-empty format decides which picker columns appear, and with no format the plain
        // dialog is built. Both branches assign mDatePickerDialog, which the max-date step right
        // below needs.
        if (dateFormat != null && !dateFormat.isEmpty()) {
            customizeDateFormat(dateFormat);
        } else {
            mDatePickerDialog = new DatePickerDialog(context, date, mCalendarCurrentDate
                    .get(Calendar.YEAR), mCalendarCurrentDate.get(Calendar.MONTH),
                    mCalendarCurrentDate.get(Calendar.DAY_OF_MONTH));
        }

        // Caps the picker at the current moment, so when future dates are not allowed nothing
        // later than now can be chosen.
        if (!((FormElementPickerDate) mFormElement).isSelectFutureDate()) {
            mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }


        // From Lollipop on, the soft keyboard is kept from opening on focus; on older versions the
        // text is made selectable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mEditTextValue.setShowSoftInputOnFocus(false);
        } else {
            mEditTextValue.setTextIsSelectable(true);
        }
        mEditTextValue.setText(baseFormElement.getValue());
        mEditTextValue.setHint(baseFormElement.getHint());
        if (baseFormElement.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(baseFormElement.getTitle()));
        } else mTextViewTitle.setText(baseFormElement.getTitle());

        // With no cursor and no focus from touch, a tap reaches the click listener and opens the
        // dialog instead of editing the text.
        mEditTextValue.setCursorVisible(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mEditTextValue.setShowSoftInputOnFocus(false);
        }

        mEditTextValue.setFocusableInTouchMode(false);

        mEditTextValue.setOnClickListener(view -> mDatePickerDialog.show());
        /**
         *  Handle Drawable click
         */
        mEditTextValue.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int availableWidth = mEditTextValue.getRight() - mEditTextValue.getCompoundDrawables()[2]
                        .getBounds().width();
                if (event.getRawX() >= (availableWidth)) {
                    mEditTextValue.setFocusableInTouchMode(true);
                    mEditTextValue.requestFocus(67108864);
                    mEditTextValue.setFocusableInTouchMode(false);
                    return true;
                }
            }
            return false;
        });

        // Lollipop and later get a transparent right drawable; older versions get an empty error
        // string instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mEditTextValue.setCompoundDrawables(null
                    , null,
                    mContext.getDrawable(android.R.drawable
                            .screen_background_light_transparent)
                    , null);
        } else {
            mEditTextValue.setError("");
        }
        // The apikey is kept as the id that postAction stamps on its CallBackData and that
        // onItemSelected matches against.
        type = mFormElementPickerDate.getApikey();
    }

    /**
     *  Customizes the picker columns from the date format
     */
    private void customizeDateFormat(String dateFormat) {
        // The first separator found, checked in the order ".", "/", "-", space, splits the format;
        // with none, the whole format is one part. For example, "MM/yyyy" contains no "." but does
        // contain "/", which gives the parts "MM" and "yyyy".
        String delimiter = dateFormat.contains(".") ? "." : (dateFormat.contains("/") ?
                "/" : (dateFormat.contains("-") ? "-" : (dateFormat.contains(" ") ? " " : null)));
        String[] separatedPatternSequence;

        if (delimiter != null) {
            separatedPatternSequence = dateFormat.split(delimiter);
        } else {
            separatedPatternSequence = new String[]{dateFormat};
        }

        String day = null;
        String month = null;
        String year = null;

        // Each part is classified by its letters: any d or D marks the day, an upper-case M marks
        // the month, and any y or Y marks the year. A part matching none of these is ignored.
        // Tracing "MM/yyyy": "MM" has no d but has M, so month is set; "yyyy" sets year; day stays
        // null.
        for (String patten : separatedPatternSequence) {
            if (patten.toLowerCase().contains("d")) {
                day = patten;
            } else if (patten.contains("M")) {
                month = dateFormat;
            } else if (patten.toLowerCase().contains("y")) {
                year = patten;
            }
        }

        // In the example above, day is null while month and year are set, so initPickerFormat
        // takes its partial branch and hides the day column.
        initPickerFormat(day, month, year);
    }

    private void initDefaultDatePicker() {
        mDatePickerDialog = new DatePickerDialog(mContext, date,
                mCalendarCurrentDate.get(Calendar.YEAR), mCalendarCurrentDate.get(Calendar.MONTH),
                mCalendarCurrentDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Only a partial format changes the picker; when all three parts are missing, or all are
     * present, the plain default dialog is used. Otherwise a Holo light themed dialog is built and
     * each column whose part is missing is hidden. On Lollipop and later the column is found by
     * system resource id; on older versions it is found by reading DatePicker fields by name
     * through reflection.
     */
    private void initPickerFormat(String day, String month, String year) {
        if ((day == null || day.isEmpty()) && (month == null || month.isEmpty()) &&
                (year == null || year.isEmpty())) {
            initDefaultDatePicker();
        } else if (!(day == null || day.isEmpty()) && !(month == null || month.isEmpty()) &&
                !(year == null || year.isEmpty())) {
                initDefaultDatePicker();
        } else {
            mDatePickerDialog = new DatePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog, date,
                    mCalendarCurrentDate.get(Calendar.YEAR), mCalendarCurrentDate.get(Calendar.MONTH),
                    mCalendarCurrentDate.get(Calendar.DAY_OF_MONTH));

            DatePicker datePicker = mDatePickerDialog.getDatePicker();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int resourceIdDay = 0;
                // A zero id means the system has no view with that name, and a null view means the
                // picker does not contain it; in either case the column is left as it is.
                if (day == null || day.isEmpty()) {
                    resourceIdDay = Resources.getSystem().
                            getIdentifier("day", "id", "android");
                    if (resourceIdDay != 0) {
                        View dayPicker = datePicker.findViewById(resourceIdDay);
                        if (dayPicker != null) dayPicker.setVisibility(View.GONE);
                    }
                }

                int resourceIdMonth = 0;
                if (month == null || month.isEmpty()) {
                    resourceIdMonth = Resources.getSystem().
                            getIdentifier("month", "id", "android");
                    if (resourceIdMonth != 0) {
                        View monthPicker = datePicker.findViewById(resourceIdMonth);
                        if (monthPicker != null) monthPicker.setVisibility(View.GONE);
                    }
                }

                int resourceIdYear = 0;
                if (year == null || year.isEmpty()) {
                    resourceIdYear = Resources.getSystem().
                            getIdentifier("year", "id", "android");
                    if (resourceIdYear != 0) {
                        View yearPicker = datePicker.findViewById(resourceIdYear);
                        if (yearPicker != null) yearPicker.setVisibility(View.GONE);
                    }
                }
            } else {
                // Reflection reads the DatePicker's own declared fields; a field that cannot be
                // read is logged and skipped, which leaves its column visible.
                Field[] datePickerDialogFields = datePicker.getClass().getDeclaredFields();
                Object dateSpinnerObjInstance;
                Object pickerObjInstance;


                for (Field datePickerDialogField : datePickerDialogFields) {
                    if (day == null || day.isEmpty()) {
                        if ((datePickerDialogField.getName().equals("mDayPicker")) ||
                                (datePickerDialogField.getName().equals("mDaySpinner"))) {
                            datePickerDialogField.setAccessible(true);
                            dateSpinnerObjInstance = null;
                            try {
                                dateSpinnerObjInstance = datePickerDialogField.get(datePicker);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            if (dateSpinnerObjInstance != null) {
                                final View datePickerSpinner = (View) dateSpinnerObjInstance;
                                datePickerSpinner.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (month == null || month.isEmpty()) {
                        if ((datePickerDialogField.getName().equals("mMonthPicker")) ||
                                (datePickerDialogField.getName().equals("mMonthSpinner"))) {
                            datePickerDialogField.setAccessible(true);
                            dateSpinnerObjInstance = null;
                            try {
                                dateSpinnerObjInstance = datePickerDialogField.get(datePicker);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            if (dateSpinnerObjInstance != null) {
                                final View datePickerSpinner = (View) dateSpinnerObjInstance;
                                datePickerSpinner.setVisibility(View.GONE);
                            }
                        }

                        if (year == null || year.isEmpty()) {
                            if ((datePickerDialogField.getName().equals("mYearPicker")) ||
                                    (datePickerDialogField.getName().equals("mYearSpinner"))) {
                                datePickerDialogField.setAccessible(true);
                                pickerObjInstance = null;
                                try {
                                    pickerObjInstance = datePickerDialogField.get(datePicker);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                                if (pickerObjInstance != null) {
                                    final View datePickerSpinner = (View) pickerObjInstance;
                                    datePickerSpinner.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Date Picker
     */
    private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
            mCalendarCurrentDate.set(Calendar.YEAR, year);
            mCalendarCurrentDate.set(Calendar.MONTH, monthOfYear);
            mCalendarCurrentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String dateFormat = ((FormElementPickerDate) mFormElement).getDateFormat();

            // Without a format, nothing is written, saved or compared.
            if (dateFormat == null) {
                return;
            }

            // Locale.US keeps the formatted text independent of the device locale, so compareDates
            // parses the same strings that are stored here.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.US);
            String presentValue = mFormElement.getValue();
            String newDateValue = simpleDateFormat.format(mCalendarCurrentDate.getTime());

            // The adapter update, the dialog-list save and the CallBackData post happen only when
            // the formatted date differs from the current value; picking the same date again skips
            // them.
            if (!presentValue.equals(newDateValue)) {
                // update value
                mReloadListener.updateValue(mPosition, newDateValue);
                saveSelectedQueryPrams(newDateValue);
                postAction(newDateValue);
            }

            // The date is saved in the DataStore under the apikey on every pick, even when
            // unchanged, so other date fields that compare against this key can read it.
            if (mFormElement.getApikey() != null) {
                saveSelectedValue(mFormElement.getApikey(), newDateValue);
            } else {
                saveSelectedValue(mFormElementPickerDate.getApikey(), newDateValue);
            }

            // A stored value that does not match the format throws during parsing; the exception
            // is only logged, and the field keeps whatever error state it had.
            try {
                compareDates(mFormElement);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * compare dates
     *
     * @param formElement
     */
    private void compareDates(BaseFormElement formElement) throws ParseException {
        // Returns quietly when there is no element or no comparison rule.
        if (formElement == null) {
            return;
        }

        if (formElement.getCompareWithList() == null) {
            return;
        }

        // Cleared before the checks; once any other field with a stored value fails, later
        // passing ones do not clear the result.
        formElement.setError(true);
        mEditTextValue.setError(null);

        String dateFormat = ((FormElementPickerDate) mFormElement).getDateFormat();
        String valueToCompare = formElement.getValue();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.US);

        Date toCompareDate = simpleDateFormat.parse(valueToCompare != null ? valueToCompare :
                mFormElementPickerDate.getDateFormat());
        Date withCompareDate;

        DataStore dataStore = DataStore.getInstance();

        String valueForCompare;
        boolean failed = false;

        // Each rule names another field by apiKey and is checked against that field's last saved
        // value; rules whose key has no stored value are skipped. Every failing rule shows its own
        // validation message, so when several rules fail, the last failing rule's message stays on
        // the field.
        for (CompareWith compareWith : formElement.getCompareWithList()) {
            valueForCompare = dataStore.getDialogListLastSelectedValue(compareWith.getApiKey());
            if (valueForCompare != null) {
                withCompareDate = simpleDateFormat.parse(valueForCompare);
                if (!processDateComparision(toCompareDate, withCompareDate, compareWith.getCondition())) {
                    failed = true;
                    formElement.setError(false);
                    mEditTextValue.requestFocus();
                    mEditTextValue.setError(compareWith.getValidation_message());
                } else if (!failed) {
                    formElement.setError(true);
                    mEditTextValue.setError(null);
                }
            }
            // Runs for every rule, including those that were skipped.
            mEditTextValue.invalidate();
            mEditTextValue.requestLayout();
        }
    }

    /**
     * Compare dates with selected condition
     *
     * @param toCompareDate that compare with
     * @param withDate      date
     * @param compareCode   condition
     * @return boolean
     */
    private boolean processDateComparision(Date toCompareDate, Date withDate, String compareCode) {
        // Any null input counts as a failed comparison.
        if (toCompareDate == null) {
            return false;
        }

        if (withDate == null) {
            return false;
        }

        if (compareCode == null) {
            return false;
        }
        boolean conditionResult = false;

        // Each code compares millisecond values: ">>" means after, ">=" not before, "<<" before,
        // "<=" not after, "==" the same instant and "!=" a different one. An unknown code always
        // passes. For example, with "<<" a date 86400000 ms earlier than withDate passes, and the
        // same date fails.
        switch (compareCode) {
            case ">>":
                conditionResult = (toCompareDate.getTime() > withDate.getTime());
                break;
            case ">=":
                conditionResult = (toCompareDate.getTime() >= withDate.getTime());
                break;
            case "<<":
                conditionResult = (toCompareDate.getTime() < withDate.getTime());
                break;
            case "<=":
                conditionResult = (toCompareDate.getTime() <= withDate.getTime());
                break;
            case "==":
                conditionResult = (toCompareDate.getTime() == withDate.getTime());
                break;
            case "!=":
                conditionResult = (toCompareDate.getTime() != withDate.getTime());
                break;
            default:
                conditionResult = true;
                break;
        }
        return conditionResult;
    }

    /**
     * The date is saved under the adapter source only when params exist, so a dependent dialog
     * list can read it as its previous selection.
     */
    private void saveSelectedQueryPrams(String selectedData) {
        if (mDialogListParamsData != null) {
            // Save last selected data
            // Last selected data used when dialog list depend on previous selected value like city -> area
            saveSelectedValue(mAdapterSource, selectedData);
        }
    }

    /**
     * Save selected value
     *
     * @param adapterSource like city
     * @param selectedData  selected value like India
     */
    private void saveSelectedValue(String adapterSource, String selectedData) {
        DataStore dataStore = DataStore.getInstance();
        dataStore.setDialogListLastSelectedValue(adapterSource, selectedData);
    }

    @Override
    public void actionReceived(Event event) {
        // Events from the action system are passed straight to EventBusUtility; unlike in the
        // image holder, no event type opens the dialog here.
        EventBusUtility.handleAction(mFormElement,event);
    }

    private String type;

    /**
     * Posts a CallBackData stamped with this element's apikey; the bus delivers it to
     * onItemSelected in every subscriber, and this holder reacts to it because the id matches its
     * own type.
     */
    private void postAction(String originalValue) {
        CallBackData data= new CallBackData();
        data.setValue(originalValue);
        data.setId(type);
        data.setAction(true);
        EventBus.getDefault().post(data);
    }

    /**
     * Runs on the posting thread for every CallBackData on the bus; only an id equal to this
     * holder's apikey broadcasts the element's action.
     */
    @Subscribe
    public void onItemSelected(CallBackData data) {
        if (data.getId().equals(type))
        broadcastAction(mFormElement,mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent messageEvent) {
        if (mFormElement ==null )return;
        if (mFormElement.getAction() ==null )return;
        if (mFormElement.getAction().getReceivers_id() ==null )return;

        if ( mFormElement.getAction().getReceivers_id().contains(messageEvent.actionId))
        {
            actionReceived(messageEvent.event);
        }
    }
}
