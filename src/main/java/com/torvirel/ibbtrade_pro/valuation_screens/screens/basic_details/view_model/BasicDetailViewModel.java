/*
 * Holds the basic-details form for one lead. It picks a UI metadata set from the calling-screen
 * value, builds form elements from it, fills them from the lead's stored basic-details JSON and
 * hands submission to BasicDetailsUtility. prepareFormItems must run first, because preFillData
 * and populateValuationStateAndCity return early until both the metadata list and the element list
 * are set. Metadata entry y and form element y + TAG_VAL always denote the same field.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.basic_details.view_model;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.basic_details.bl.BasicDetailsUtility;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.datamodels.BasicDetailsResponse;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BasicDetailViewModel extends ViewModel {
    private final String lead_id;
    /**
     * The calendar uses a fixed GMT+5:30 zone, and date is formatted only once, when the view
     * model is built. So a direct valuation's datetime fields show the construction time, not the
     * time preFillData runs.
     */
    private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa dd MMM yyyy", Locale.ENGLISH);
    private final String date = simpleDateFormat.format(calendar.getTime());
    private final MutableLiveData<String> callingFrom = new MutableLiveData<>();
    private final MutableLiveData<List<BasicDetailsResponse>> basicDetailsUIList = new MutableLiveData<>();
    private final MutableLiveData<List<BaseFormElement>> formItems = new MutableLiveData<>();
    private final BasicDetailsUtility mBasicDetailsUtility = new BasicDetailsUtility();
    /**
     * Tag offset: metadata index 0 maps to form element 10 and index 3 maps to element 13.
     * BuildUI, getFormElement and SubmitData all receive this value.
     */
    private final int TAG_VAL = 10;

    public BasicDetailViewModel(String callingFrom, String lead_id) {
        this.callingFrom.setValue(callingFrom);
        this.lead_id = lead_id;
    }

    /**
     * Loads the "direct_evaluation" metadata when the calling value equals "directvaluation",
     * ignoring case, and "basic_ui_metaparams" for any other value. A null calling value leaves
     * the list untouched.
     */
    private void getUIParams() {
        String callingFrom = this.callingFrom.getValue();
        if (callingFrom == null)
            return;
        List<BasicDetailsResponse> mObject;
        if (callingFrom.equalsIgnoreCase("directvaluation"))
            mObject = mBasicDetailsUtility.getUIParams(MyApplication.getInstance().getApplicationContext(), "direct_evaluation");
        else
            mObject = mBasicDetailsUtility.getUIParams(MyApplication.getInstance().getApplicationContext(), "basic_ui_metaparams");
        basicDetailsUIList.setValue(mObject);
    }

    /**
     * Reloads the metadata on every call and replaces formItems with freshly built elements. If
     * the utility returns null metadata, nothing is built and the previous elements stay.
     */
    public void prepareFormItems(final Activity mActivity, final String valuationType) {
        getUIParams();
        final List<BasicDetailsResponse> basicDetailsResponses = basicDetailsUIList.getValue();
        if (basicDetailsResponses == null) return;
        List<BaseFormElement> builtElements = mBasicDetailsUtility.BuildUI(basicDetailsResponses, mActivity, TAG_VAL, callingFrom.getValue(), valuationType);
        formItems.setValue(builtElements);
    }

    public void preFillData(final FormBuilder formBuilder) {
        final List<BasicDetailsResponse> basicDetailsResponses = basicDetailsUIList.getValue();
        List<BaseFormElement> formElements = formItems.getValue();
        if (basicDetailsResponses == null)
            return;
        if (formElements == null)
            return;
        JSONObject jsonObject = null;
        // A basic-details string that does not parse as JSON is only logged. jsonObject then stays
        // null and no field is filled.
        try {
            jsonObject = new JSONObject(SqliteAdapterForDML.DML_INSTANCE
                    .getBasicDetails(MyApplication.getInstance().getBaseContext(), lead_id));
            Timber.i("preFillData: %s", jsonObject);
        } catch (JSONException e) {
            Timber.i("preFillData: %s", e.getMessage());
        }

        if (jsonObject == null)
            return;
        for (int y = 0; y < basicDetailsResponses.size(); y++) {
            BasicDetailsResponse details = basicDetailsResponses.get(y);
            BaseFormElement elements = formBuilder.getFormElement(y + TAG_VAL);
            try {
                // A field whose api key is absent from the stored JSON throws here. The catch
                // below skips just that field and the loop goes on.
                String value = String.valueOf(jsonObject.get(details.getApiKey()));
                // The sales-executive field is always locked. Its stored value is shown unless it
                // is a text field, which is hidden instead. The dealership field is only locked;
                // it gets its value from the general setValue below.
                if (details.getApiKey().equalsIgnoreCase("new_car_sales_executive")) {
                    if (!details.getDisplayType().equalsIgnoreCase("text")) {
                        elements.setValue(value);
                    } else {
                        elements.setDefalutHidden(true);
                    }
                    elements.setEditable(false);
                } else if (details.getApiKey().equalsIgnoreCase("new_car_dealership")) {
                    elements.setEditable(false);
                }

                // For datetime fields, a direct valuation shows the construction-time stamp and
                // ignores the stored value. Otherwise the stored value is reformatted into the
                // "hh:mm aa dd MMM yyyy" display pattern.
                if (details.getDisplayType().equalsIgnoreCase("datetime")) {
                    if (this.callingFrom.getValue().equalsIgnoreCase("directvaluation")) {
                        value = date;
                    } else {
                        value = CommonMethods.setDateFormat(value, "hh:mm aa dd MMM yyyy");
                    }
                }
                if (!details.getApiKey().equalsIgnoreCase("new_car_sales_executive")) {
                    elements.setValue(value);
                }
                // Options and dropdown fields get the value again here, which also covers the
                // sales-executive key skipped just above.
                if (details.getDisplayType().equalsIgnoreCase("options") ||
                        details.getDisplayType().equalsIgnoreCase("dropdown")) {
                    elements.setValue(value);
                }
                Timber.i("preFillData: " + y + " : " + value);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the valuation_state and valuation_city fields with values read through
     * CommonMethods under the keys state_name and city_name. A field whose update throws is
     * skipped without stopping the loop.
     */
    public void populateValuationStateAndCity(final FormBuilder formBuilder) {
        final List<BasicDetailsResponse> basicDetailsResponses = basicDetailsUIList.getValue();
        if (basicDetailsResponses == null)
            return;
        List<BaseFormElement> formElements = formItems.getValue();
        if (formElements == null)
            return;
        for (int y = 0; y < basicDetailsResponses.size(); y++) {
            BasicDetailsResponse details = basicDetailsUIList.getValue().get(y);
            BaseFormElement elements = formBuilder.getFormElement(y + TAG_VAL);
            try {
                if (details.getApiKey().equalsIgnoreCase("valuation_state")) {
                    elements.setValue(CommonMethods.getStringValueFromKey(MyApplication.getInstance()
                            .getApplicationContext(), "state_name"));
                }
                if (details.getApiKey().equalsIgnoreCase("valuation_city")) {
                    elements.setValue(CommonMethods.getStringValueFromKey(MyApplication.getInstance()
                            .getApplicationContext(), "city_name"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public MutableLiveData<List<BaseFormElement>> getFormItems() {
        return formItems;
    }

    public void setFormItems(final List<BaseFormElement> formItems) {
        this.formItems.setValue(formItems);
    }

    /**
     * Submits with the metadata list loaded by prepareFormItems and the same TAG_VAL offset, so
     * field y is read from element y + 10. The utility reports the outcome through callBack.
     */
    public void SubmitData(final FormBuilder mFormBuilder, final SubmitDataCallBack callBack) {
        final List<BasicDetailsResponse> basicDetailsResponses = basicDetailsUIList.getValue();
        mBasicDetailsUtility.SubmitData(mFormBuilder, basicDetailsResponses, TAG_VAL, callBack);
    }
}
