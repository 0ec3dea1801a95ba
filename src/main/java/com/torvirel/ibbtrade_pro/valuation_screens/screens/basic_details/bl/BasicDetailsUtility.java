/*
 * Turns a JSON asset that describes form fields into form-builder elements, and later turns the
 * filled form back into a JSON object. getUIParams parses the asset into a list of field
 * descriptions. BuildUI creates one element per supported row, tagged TAG_VAL plus the row's
 * index, and SubmitData walks the same list and looks each element up by that tag, so both calls
 * need the same list in the same order and the same TAG_VAL. When no element comes back for a tag,
 * SubmitData writes an empty string. Dealership and sales-executive rows are shown only to CPT
 * users with no stored store manager, and on submit they decide the source value.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.basic_details.bl;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.JsonReader;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.DialogListAPICallback;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.datamodels.BasicDetailsResponse;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementDialogList;
import com.daldelia.mfcformbuilder.model.FormElementEditText;
import com.daldelia.mfcformbuilder.model.FormElementPickerDate;
import com.daldelia.mfcformbuilder.model.FormElementPickerSingle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class BasicDetailsUtility {

    //read data from assets sub json file
    public List<BasicDetailsResponse> getUIParams(Context mContext, String ScreenName) {

        // Any failure while reading or parsing is logged and not thrown; the empty list created
        // here is then returned.
        JsonReader jsonReader = new JsonReader();
        List<BasicDetailsResponse> mList = new ArrayList<BasicDetailsResponse>();

        try {
            String jsonAPIResponse = jsonReader.loadJSONFromAsset(mContext, ScreenName);
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<BasicDetailsResponse>>() {
            }.getType();
            mList = gson.fromJson(jsonAPIResponse, listType);
        } catch (Exception e) {
            Timber.e(" %s", e.getMessage());
        }

        return mList;
    }

    //prepare form data and pass it to the callback
    public void SubmitData(FormBuilder builder, List<BasicDetailsResponse> mList, int TAG_VAL, final SubmitDataCallBack callBack) {
        // An invalid form never reaches onSubmit; the caller gets onError with the fill-all-fields
        // text.
        if (builder.isValidForm()) {
            try {
                // Creates a new JSON object
                JSONObject jsonObject = new JSONObject();
                // assignedToStoreManager collects the sales-executive answer. planPurchaseLocation
                // holds the dealership answer and starts as yes, which is also the value used when
                // no dealership element exists.
                String assignedToStoreManager ="";
                String planPurchaseLocation ="yes";
                for (int i = 0; i < mList.size(); i++) {
                    BasicDetailsResponse basicDetailsResponse = mList.get(i);
                    BaseFormElement baseFormElement = builder.getFormElement(TAG_VAL + i);

                    if (baseFormElement != null) {

                        if (basicDetailsResponse.getApiKey().equalsIgnoreCase("new_car_dealership")) {
                            planPurchaseLocation =  baseFormElement.getValue();
                        }
                        // This check uses planPurchaseLocation as it stands at this row, so a
                        // source row placed before the dealership row is judged with the default
                        // yes. The form element itself is set to assignedToStoreManager, which is
                        // still empty unless the sales-executive row came earlier.
                        if (basicDetailsResponse.getApiKey().equalsIgnoreCase("source") && planPurchaseLocation.equalsIgnoreCase("yes")) {
                            baseFormElement.setValue(assignedToStoreManager);
                        }
                        try {
                            // Values that parse as a JSON object are nested as objects and all
                            // others stay strings, so {"id":3} is stored as an object while Petrol
                            // stays the string Petrol.
                            jsonObject.put(basicDetailsResponse.getApiKey(), new JSONObject(baseFormElement.getValue()));
                        } catch (Exception e) {
                            jsonObject.put(basicDetailsResponse.getApiKey(), baseFormElement.getValue());
                        }
                    } else {
                        // A row with no element for its tag, such as a row BuildUI skipped, is
                        // written as an empty string.
                        jsonObject.put(basicDetailsResponse.getApiKey(), "");
                    }
                    // This entry overwrites the put above with assignedToStoreManager, which takes
                    // this element's value while it is still empty or equals others; with no
                    // element it keeps its current value.
                    if (basicDetailsResponse.getApiKey().equalsIgnoreCase("new_car_sales_executive")) {
                        if (assignedToStoreManager.isEmpty() || assignedToStoreManager.equalsIgnoreCase("others")) {
                            if (baseFormElement != null) {
                                assignedToStoreManager = baseFormElement.getValue();
                            }
                        }
                        jsonObject.put(basicDetailsResponse.getApiKey(), assignedToStoreManager);
                    }
                }
                // When the dealership answer is yes or absent, source ends as the sales-executive
                // value, so executive A gives source A. When the answer is no, this final
                // overwrite is skipped.
                if (planPurchaseLocation.equalsIgnoreCase("yes")) {
                    jsonObject.put("source", assignedToStoreManager);
                }
                // onSubmit runs inside the try, so an exception thrown by the callback itself is
                // also logged and reported through onError.
                callBack.onSubmit(jsonObject);
                Timber.i("Prepared data %s", jsonObject.toString());
            } catch (Exception e) {
                Timber.e("Error while preparing json data %s", e.getMessage());
                callBack.onError(e.getMessage());
            }
        } else {
            callBack.onError(MyApplication.getInstance().getApplicationContext().getString(R.string.please_fill_all_fields));
        }
    }

    //Build UI dynamically for android
    public List<BaseFormElement> BuildUI(final List<BasicDetailsResponse> mList, final Activity activity, final int TAG_VAL, final String ScreenName, final String date) {
        // Tags follow the row index, not the position in the returned list, so skipped rows leave
        // gaps in the tag sequence.
        List<BaseFormElement> baseFormElements = new ArrayList<>();
        // The access token is read once and added to the request data of every dialog-list row
        // that has request data.
        String token = CommonMethods.getStringValueFromKey(MyApplication.getInstance().getApplicationContext(), "access_token");
        for (int i = 0; i < mList.size(); i++) {
            BasicDetailsResponse basicDetailsResponse = mList.get(i);

            //Option picker
            if (basicDetailsResponse.getDisplayType().equalsIgnoreCase("options") ||
                    basicDetailsResponse.getDisplayType().equalsIgnoreCase("dropdown")) {
                FormElementPickerSingle formElementPicker = FormElementPickerSingle.createInstance()
                        .setTitle(basicDetailsResponse.getDisplayName())
                        .setHint("select")
                        .setRequired(basicDetailsResponse.getMandatory())
                        .setOptions(basicDetailsResponse.getOptions())
                        .setTag(TAG_VAL + i)
                        .setAction(basicDetailsResponse.getAction());
                formElementPicker.setDefalutHidden(basicDetailsResponse.isDefaultHidden());
                formElementPicker.setApikey(basicDetailsResponse.getApiKey());
                // The dealership picker is dropped for non-CPT users and whenever a store manager
                // is already stored; continue also skips every later check for this row.
                if (basicDetailsResponse.getApiKey().equalsIgnoreCase("new_car_dealership")) {
                    if (!CommonMethods.isLoggedUserIsCPTUser() || !CommonMethods.getStringValueFromKey(activity, "assigned_to_storemanager").isEmpty()) {
                        continue;
                    }
                }
                baseFormElements.add(formElementPicker);
            }

            //Edit text view
            if (basicDetailsResponse.getDisplayType().equalsIgnoreCase("edit_text")) {
                FormElementEditText formElementEditText = FormElementEditText.createInstance()
                        .setTitle(basicDetailsResponse.getDisplayName())
                        .setRequired(basicDetailsResponse.getMandatory())
                        .setHint(basicDetailsResponse.getPicker_hint())
                        .setTag(TAG_VAL + i)
                        .setValidationMessage(basicDetailsResponse.getValidationMessage())
                        .setValidationRegex(basicDetailsResponse.getValidationRegex())
                        .setInputType(basicDetailsResponse.getInputType());

                formElementEditText.setActions(basicDetailsResponse.getAction());
                formElementEditText.setApikey(basicDetailsResponse.getApiKey());
                // Sales-executive edit_text rows are never added here.
                if (!basicDetailsResponse.getApiKey().equalsIgnoreCase("new_car_sales_executive")) {
                    baseFormElements.add(formElementEditText);
                }
            }

            //Dialog list picker
            if (basicDetailsResponse.getDisplayType().equalsIgnoreCase("dialog_list")) {

                // When the row carries request data, the access token is put into it so the list
                // dialog's own request includes the token; rows without request data are passed on
                // unchanged.
                DialogListParamsData additionalParams = basicDetailsResponse.getDropDownDataParams();
                JsonObject request_data = additionalParams.getRequest_data();
                if (request_data != null) {
                    request_data.addProperty("access_token", token);
                    additionalParams.setRequest_data(request_data);
                }
                FormElementDialogList formElementDialogList = FormElementDialogList.createInstance()
                        .setTitle(basicDetailsResponse.getDisplayName())
                        .setRequired(basicDetailsResponse.getMandatory())
                        .setHint("--select--")
                        .setAction(basicDetailsResponse.getAction())
                        .setApiKey(basicDetailsResponse.getApiKey())
                        .setScreenName(basicDetailsResponse.getDisplayName())
                        .setDialogListDataParams(additionalParams)
                        .setPickerHint(basicDetailsResponse.getPicker_hint())
                        .setTag(TAG_VAL + i);
                formElementDialogList.setValidationMessage(basicDetailsResponse.getValidationMessage());
                // Only the JSON body is checked: a status_code of 401 shows a session-expired
                // alert, while other codes and the HTTP-code callback do nothing here. A body that
                // cannot be parsed only prints a stack trace.
                formElementDialogList.setDialogListAPICallback(new DialogListAPICallback() {
                    @Override
                    public void responseHTTPCode(int httpCode) {

                    }

                    @Override
                    public void responseJSONString(String jsonString) {
                        try {
                            JSONObject jObj = new JSONObject(jsonString);
                            if (jObj.getInt("status_code") == 401) {
                                // Invalid Access Token
                                CommonMethods.alertMessage(activity, "Session Expired Please Login Again");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Follows the same visibility rule as the dealership picker; the element is built
                // first and then discarded when the rule skips it.
                if (basicDetailsResponse.getApiKey().equalsIgnoreCase("new_car_sales_executive")) {
                    if (!CommonMethods.isLoggedUserIsCPTUser() || !CommonMethods.getStringValueFromKey(activity, "assigned_to_storemanager").isEmpty()) {
                        continue;
                    }
                }
                baseFormElements.add(formElementDialogList);
            }

            // Like the skip checks above, an edit_text sales-executive field is added only for
            // CPT users with no assigned store manager. The edit_text block does not add it.
            if (CommonMethods.isLoggedUserIsCPTUser() && CommonMethods.getStringValueFromKey(activity, "assigned_to_storemanager").isEmpty()) {
                if (basicDetailsResponse.getApiKey().equalsIgnoreCase("new_car_sales_executive")) {
                    if (basicDetailsResponse.getDisplayType().equalsIgnoreCase("edit_text")) {
                        FormElementEditText formElementEditText = FormElementEditText.createInstance()
                                .setTitle(basicDetailsResponse.getDisplayName())
                                .setInputType(basicDetailsResponse.getInputType())
                                .setRequired(basicDetailsResponse.getMandatory())
                                .setTag(TAG_VAL + i);
                                baseFormElements.add(formElementEditText);
                    }
                }
            }

            //Date pickers
            if (basicDetailsResponse.getDisplayType().equalsIgnoreCase("datetime")) {
                FormElementPickerDate datePickerEt = null;
                // Only the directvaluation screen, compared ignoring case, pre-fills the picker
                // with the date argument; other screens start empty. Both variants are set
                // non-editable and use the yyyy-MM-dd HH:mm:ss format.
                if (ScreenName.equalsIgnoreCase("directvaluation")) {
                    datePickerEt = FormElementPickerDate.createInstance()
                            .setTitle(basicDetailsResponse.getDisplayName())
                            .setRequired(basicDetailsResponse.getMandatory())
                            .setHint("--select--")
                            .setValue(date)
                            .setEditable(false)
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .setTag(TAG_VAL + i);
                } else {
                    datePickerEt = FormElementPickerDate.createInstance()
                            .setTitle(basicDetailsResponse.getDisplayName())
                            .setRequired(basicDetailsResponse.getMandatory())
                            .setHint("--select--")
                            .setEditable(false).setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .setTag(TAG_VAL + i);
                }
                baseFormElements.add(datePickerEt);
            }

        }
        // Elements come back in row order, with unsupported display types and skipped rows left
        // out.
        return baseFormElements;
    }

}
