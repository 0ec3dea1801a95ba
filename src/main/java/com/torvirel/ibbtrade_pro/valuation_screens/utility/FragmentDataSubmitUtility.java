/*
 * Converts a validated form into one submission JSON object and returns it through the callback.
 * Each list entry at index i is paired with the form element tagged i + 10. Image entries collect
 * their JSON values into an "images" array. Other entries go under their API key, as a nested
 * object when the value parses and as a raw string when it does not.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.utility;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.models.UIJsonResponse;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDataSubmitUtility {

    /**
     * Offset from list index to element tag: index 0 maps to tag 10, and index 3 to tag 13.
     */
    private static final int TAG_VAL = 10;

    public void submitData(FormBuilder mFormBuilder, List<UIJsonResponse> mList, SubmitDataCallBack callBack) {
        JSONArray exterior_images = new JSONArray();
        // An invalid form yields onError with the localized prompt, and the list is never read.
        if (mFormBuilder.isValidForm()) {
            try {
                JSONObject submissionJSON = new JSONObject();
                // Reserves the key up front; it is overwritten with the collected array after the
                // loop.
                submissionJSON.put("images", "");
                for (int i = 0; i < mList.size(); i++) {
                    UIJsonResponse item = mList.get(i);
                    BaseFormElement element = mFormBuilder.getFormElement(i + TAG_VAL);
                    if (item.getDisplayType().equalsIgnoreCase("image")) {
                        // Image entries with no element or a null value are skipped, and malformed
                        // JSON is logged and skipped.
                        if (element != null && element.getValue() != null)
                        try {
                            exterior_images.put(new JSONObject(element.getValue()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (element != null)
                            try {
                                // A value of {"a":1} is stored as an object, while a plain value
                                // such as Good fails to parse and falls back to a string.
                                submissionJSON.put(item.getApiKey(), new JSONObject(element.getValue()));
                            } catch (JSONException e) {
                                submissionJSON.put(item.getApiKey(), element.getValue());
                            }
                        else
                            submissionJSON.put(item.getApiKey(), "");
                    }
                }
                submissionJSON.put("images", exterior_images);
                callBack.onSubmit(submissionJSON);
            } catch (JSONException e) {
                callBack.onError(e.getMessage());
            }
        } else {
            callBack.onError(MyApplication.getInstance().getApplicationContext().getString(R.string.please_fill_all_fields));
        }
    }
}
