/*
 * Turns a list of field descriptions into form elements prefilled from a saved JSON record, and
 * later turns the filled form back into one JSON object for a callback. buildUi gives the element
 * for list entry i the tag i + TAG_VAL, and submitData fetches each element by that same tag, so
 * both calls need the same list in the same order. Entries of type singleimage are read from and
 * written to a shared "images" array. In submitData every other entry is keyed by its API key at
 * the top level. Entries whose display type matches none of the handled kinds get no element.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.document_screen.bl;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.datamodels.BasicDetailsResponse;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementEditText;
import com.daldelia.mfcformbuilder.model.FormElementImages;
import com.daldelia.mfcformbuilder.model.FormElementPickerDate;
import com.daldelia.mfcformbuilder.model.FormElementPickerSingle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class DocumentUtility {
    /**
     * Offset added to a list index to form an element tag; for example the third entry (i = 2) is
     * tagged 12 in both buildUi and submitData.
     */
    public static final int TAG_VAL = 10;

    /**
     * Builds one element per recognised entry, in list order. The tag comes from the loop index,
     * not from a running count of built elements. A skipped entry therefore leaves a gap in the
     * tags instead of shifting later ones, which keeps the tags aligned with submitData.
     */
    public List<BaseFormElement> buildUi(JSONObject preFilledJSON, List<BasicDetailsResponse> list, String lead_id) {
        List<BaseFormElement> formItems = new ArrayList<>();
        FormElementImages formElementImages;
        FormElementEditText formElementEditText;
        for (int i = 0; i < list.size(); i++) {
            BasicDetailsResponse uiElement = list.get(i);
            String stringval = "";
            // Stays empty when the images array exists but holds no object whose key matches this
            // entry's API key; if several objects match, the last one wins.
            String imgvalue = "";
            try {
                // A null preFilledJSON or a missing "images" array lands in the catch, so every
                // singleimage element then starts with a single-space value instead of an empty one.
                JSONArray images_json_Array = preFilledJSON.getJSONArray("images");
                //Image Array building for binding with the image element value
                for (int j = 0; j < images_json_Array.length(); j++) {
                    JSONObject image_json_object = images_json_Array.getJSONObject(j);
                    // Keys are matched ignoring case, and the whole matching object, serialised as
                    // text, becomes the image element's value.
                    if (image_json_object.getString("key").equalsIgnoreCase(uiElement.getApiKey()))
                        imgvalue = image_json_object.toString();
                }
            } catch (Exception e) {
                imgvalue = " ";
            }
            // A missing key makes getString throw, and a null preFilledJSON fails the same way;
            // either case leaves stringval empty, so the field starts blank.
            try {
                //Picking value from the database
                stringval = preFilledJSON.getString(uiElement.getApiKey());
            } catch (Exception e) {
                //No need of any action
            }
            // Display types are compared ignoring case, so "Dropdown" and "DROPDOWN" both select
            // this branch.
            if (uiElement.getDisplayType().equalsIgnoreCase("dropdown")) {
                FormElementPickerSingle formElementSinglePicker = FormElementPickerSingle.createInstance()
                        .setTitle(uiElement.getDisplayName())
                        .setRequired(uiElement.getMandatory())
                        .setOptions(uiElement.getOptions())
                        .setAction(uiElement.getAction())
                        .setHint("--select--")
                        .setValue(stringval)
                        .setAction(uiElement.getAction())
                        .setTag(i + TAG_VAL);
                formElementSinglePicker.setApikey(uiElement.getApiKey());
                formElementSinglePicker.setDefalutHidden(uiElement.isDefaultHidden());
                formItems.add(formElementSinglePicker);
            } else if (uiElement.getDisplayType().equalsIgnoreCase("image") || uiElement.getDisplayType().equalsIgnoreCase("singleimage")) {
                formElementImages = FormElementImages.createInstance()
                        .setTitle(uiElement.getDisplayName())
                        .setapikey(uiElement.getApiKey())
                        .setRequired(uiElement.getMandatory())
                        // submitData keeps singleimage values in the "images" array, image values under their own key.
                        .setValue(uiElement.getDisplayType().equalsIgnoreCase("image") ? stringval : imgvalue)
                        .setLeadID(lead_id)
                        .setTag(i + TAG_VAL);
                formElementImages.setActions(uiElement.getAction());
                formElementImages.setDefalutHidden(uiElement.isDefaultHidden());
                formItems.add(formElementImages);

            } else if (uiElement.getDisplayType().equalsIgnoreCase("edit_text")) { //Reconstruct edit text
                formElementEditText = FormElementEditText.createInstance()
                        .setTitle(uiElement.getDisplayName())
                        .setRequired(uiElement.getMandatory())
                        .setValue(stringval)
                        .setTag(i + TAG_VAL)
                        .setValidationMessage(uiElement.getValidation_message())
                        .setValidationRegex(uiElement.getValidation_regex())
                        .setInputType(uiElement.getInput_type());
                formElementEditText.setApikey(uiElement.getApiKey());
                formElementEditText.setActions(uiElement.getAction());
                formElementEditText.setDefalutHidden(uiElement.isDefaultHidden());
                formItems.add(formElementEditText);
            } else if (uiElement.getDisplayType().equalsIgnoreCase("datetime")) {
                // Dates are read and written as yyyy-MM-dd, and future dates may be picked.
                FormElementPickerDate formElementPickerDate = FormElementPickerDate.createInstance()
                        .setTitle(uiElement.getDisplayName())
                        .setRequired(uiElement.getMandatory())
                        .setHint(uiElement.getPicker_hint())
                        .setDateFormat("yyyy-MM-dd")
                        .setEditable(true)
                        .setAction(uiElement.getAction())
                        .setSelectFutureDate(true)
                        .setValue(stringval).setTag(i + TAG_VAL);
                formElementPickerDate.setDefalutHidden(uiElement.isDefaultHidden());
                formItems.add(formElementPickerDate);
            }

        }
        return formItems;

    }

    /**
     * When the form validates, the result is built and passed to callBack.onSubmit; if building
     * throws, callBack.onError gets the exception message instead.
     */
    public void submitData(FormBuilder formBuilder, List<BasicDetailsResponse> list, SubmitDataCallBack callBack) {
        JSONArray images_json_Array = new JSONArray();
        boolean isvalid;
        isvalid = formBuilder.isValidForm();
        if (isvalid) {
            try {
                JSONObject finalJsonObject = new JSONObject();
                // Placeholder; it is replaced by the collected images array once the loop ends.
                finalJsonObject.put("images", "");
                for (int i = 0; i < list.size(); i++) {
                    BasicDetailsResponse uiElement = list.get(i);
                    BaseFormElement formElement = formBuilder.getFormElement(i + TAG_VAL);
                    if (uiElement.getDisplayType().equalsIgnoreCase("singleimage")) {
                        try {
                            // Empty values are left out of the array. A value that is not JSON
                            // object text makes the constructor throw, and the exception is only
                            // printed, so that image is dropped too. An example is the single
                            // space buildUi uses when the saved images could not be read.
                            if (formElement != null && !formElement.getValue().equalsIgnoreCase(""))
                                images_json_Array.put(new JSONObject(formElement.getValue()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (formElement != null) {
                            try {
                                // Values that parse as a JSON object are nested as objects.
                                // Anything else, such as plain text "abc", fails to parse and is
                                // stored as a string by the catch.
                                finalJsonObject.put(uiElement.getApiKey(), new JSONObject(formElement.getValue()));
                            } catch (Exception e) {
                                finalJsonObject.put(uiElement.getApiKey(), formElement.getValue());
                            }
                        } else {
                            // When no element comes back for the tag, the key is still sent, with
                            // an empty string as its value.
                            finalJsonObject.put(uiElement.getApiKey(), "");
                        }
                    }

                }
                finalJsonObject.put("images", images_json_Array);
                Timber.i("Prepared data %s", finalJsonObject.toString());
                callBack.onSubmit(finalJsonObject);

            } catch (Exception e) {
                Timber.e(e, "error while parsing JSON");
                callBack.onError(e.getMessage());
            }

        } else {
            // A failed validation reports only a generic message from the string resources.
            callBack.onError(MyApplication.getInstance().getApplicationContext().getString(R.string.please_fill_all_fields));
        }
    }

}
