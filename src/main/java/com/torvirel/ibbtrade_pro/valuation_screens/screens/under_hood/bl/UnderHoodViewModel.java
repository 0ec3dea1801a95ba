/*
 * Loads the under-the-hood form description from the "under_the_hood" asset, builds form elements
 * prefilled with the lead's saved answers, and publishes them through formItems. On submit,
 * validateFormData walks the metadata and the form side by side, pairing the entry at index i with
 * the form element tagged i + TAG_VAL. It assembles one JSON object from them: field values under
 * each entry's api key, plus "images" and "video" arrays gathered from the media entries.
 * getFormItems must run before buildUIObjects, which writes into formItems without creating it.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.under_hood.bl;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragment_utility.FragmentUiBuilder;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.models.UIJsonResponse;
import com.torvirel.ibbtrade_pro.utility.JsonReader;
import com.torvirel.ibbtrade_pro.valuation_screens.utility.ValuationScreenConstants;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class UnderHoodViewModel extends ViewModel {

    private MutableLiveData<List<BaseFormElement>> formItems;

    private MutableLiveData<List<UIJsonResponse>> mUiList;



    /**
     * Creates a new mUiList on each call. Malformed JSON leaves its value null, so buildUIObjects
     * and validateFormData then return early.
     */
    private void createUIElementPOJOListFromMetaJSON() {
        JsonReader jsonReader = new JsonReader();
        mUiList = new MutableLiveData<>();
        try {
            String jsonString = jsonReader.loadJSONFromAsset(MyApplication.getInstance().getApplicationContext(), "under_the_hood");
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<UIJsonResponse>>() {
            }.getType();
            List<UIJsonResponse> uiList = gson.fromJson(jsonString, listType);
            mUiList.setValue(uiList);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when nothing is saved for the lead (null or empty string), the initial empty
     * object when the saved text fails to parse, and otherwise the parsed answers.
     */
    private JSONObject preFillData(String lead_id){
        JSONObject jsonObject = new JSONObject();
            try {

                String data = SqliteAdapterForDML.DML_INSTANCE.getUnderHood(MyApplication.getInstance().getBaseContext(), lead_id);

                if (data!=null && !data.equalsIgnoreCase("")){
                     jsonObject = new JSONObject(data);
                }else {
                    jsonObject = null;
                }

                Timber.i("preFillData: %s" , jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        return jsonObject;
    }

    public void buildUIObjects(String leadId) {

        createUIElementPOJOListFromMetaJSON();
        List<UIJsonResponse> uiList = mUiList.getValue();

        if (uiList == null) {
            return;
        }

        List<BaseFormElement> formDataList = FragmentUiBuilder.getInstance(leadId).buildUI(preFillData(leadId),uiList);

        formItems.setValue(formDataList);
    }

    public MutableLiveData<List<BaseFormElement>> getFormItems() {
        if (formItems == null) {
            formItems = new MutableLiveData<>();
        }
        return formItems;
    }

    public void setFormItems(MutableLiveData<List<BaseFormElement>> formItems) {
        this.formItems = formItems;
    }


    /**
     * Validates the form; if valid, collects the field values, images and videos and hands them to the callback.
     */
    public void validateFormData(FormBuilder mFormBuilder, SubmitDataCallBack callBack) {
        List<UIJsonResponse> uiList = mUiList.getValue();
        // The media arrays are local, so a repeated submit never carries media over from an
        // earlier attempt.
        JSONArray mJsonArrayImages = new JSONArray();
        JSONArray mJsonArrayVideo = new JSONArray();
        // Without metadata the callback is not called at all, neither for success nor for an
        // error.
        if (uiList == null) {
            return;
        }
        if (mFormBuilder.isValidForm()) {
            try {
                JSONObject submitDataJsonObject = new JSONObject();
                // Placeholder for the key; after the loop it is overwritten with the collected
                // image array.
                submitDataJsonObject.put("images", "");

                for (int i = 0; i < uiList.size(); i++) {
                    UIJsonResponse uiJsonResponse = uiList.get(i);
                    // Metadata order must match the form's tags: entry 0 goes with tag TAG_VAL,
                    // and entry 2 with TAG_VAL + 2. When no element carries that tag, the result
                    // is null.
                    BaseFormElement baseFormElement = mFormBuilder.getFormElement(i + ValuationScreenConstants.TAG_VAL);

                    if (uiJsonResponse.getDisplayType().equalsIgnoreCase("image")) {
                        try {
                            // Each media value is expected to be a JSON object. A value that fails
                            // to parse, or a missing element, is logged and skipped, and the rest
                            // of the form is still submitted.
                            JSONObject object = new JSONObject(baseFormElement.getValue());
                            mJsonArrayImages.put(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (uiJsonResponse.getDisplayType().equalsIgnoreCase("video")) {
                        try {
                            JSONObject object = new JSONObject(baseFormElement.getValue());
                            mJsonArrayVideo.put(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if(baseFormElement!=null) {
                            try{
                                // Values that are themselves JSON objects are nested as objects.
                                // Any other text, such as a plain answer, falls into the catch and
                                // is stored as a string.
                                JSONObject object = new JSONObject(baseFormElement.getValue());
                                submitDataJsonObject.put(uiJsonResponse.getApiKey(), object);
                            }catch (Exception e) {
                                submitDataJsonObject.put(uiJsonResponse.getApiKey(), baseFormElement.getValue());
                            }

                        }
                        else {
                            // A field with no form element still gets its key with an empty
                            // string, so each non-media entry yields a key.
                            submitDataJsonObject.put(uiJsonResponse.getApiKey(), "");
                        }
                    }

                }

                JSONArray images = new JSONArray();
                images.put(mJsonArrayImages);
                submitDataJsonObject.put("images", mJsonArrayImages);
                // Video objects go under "video"; the array is empty when the form has no video
                // entries or none parsed.
                submitDataJsonObject.put("video", mJsonArrayVideo);

                callBack.onSubmit(submitDataJsonObject);


            } catch (Exception exec) {
                // Any other failure, such as a null display type, aborts the whole submit and
                // passes the exception message to onError instead of delivering a partial object.
                Timber.e("Error while preparing json data %s", exec.getMessage());
                callBack.onError(exec.getMessage());
            }
        } else {
            // An invalid form skips collection entirely and reports the localized fill-all-fields
            // message.
            callBack.onError(MyApplication.getInstance().getApplicationContext().getString(R.string.please_fill_all_fields));
        }
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // After both holders are dropped, a later getFormItems and buildUIObjects start fresh.
        formItems = null;
        mUiList = null;
    }

}
