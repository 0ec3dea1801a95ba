/*
 * Loads the under-body form description from the "Underbody" asset into a list of UIJsonResponse
 * entries, combines it with any answers saved for the lead into form elements, and publishes them
 * through formItems for the fragment to observe. getFormItems must run before buildUIObjects,
 * because buildUIObjects writes into formItems without creating it; the fragment keeps this order.
 * buildUIObjects also fills mUiList, which validateFormData later reads to check and collect the
 * answers.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.under_body.bl;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragment_utility.FragmentUiBuilder;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.models.UIJsonResponse;
import com.torvirel.ibbtrade_pro.utility.JsonReader;
import com.torvirel.ibbtrade_pro.valuation_screens.utility.FragmentDataSubmitUtility;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class UnderTheBodyViewModel extends ViewModel {

    /**
     * Form elements handed to the observing fragment; created lazily by getFormItems and dropped
     * in onCleared.
     */
    private MutableLiveData<List<BaseFormElement>> formItems;

    private MutableLiveData<List<UIJsonResponse>> mUiList;

    /**
     * Replaces mUiList with a new LiveData on each call, so every build starts from freshly read
     * metadata. Malformed JSON is only logged and leaves the value null, which makes
     * buildUIObjects and validateFormData return without doing anything.
     */
    private void createUIElementPOJOListFromMetaJSON() {
        JsonReader jsonReader = new JsonReader();
        mUiList = new MutableLiveData<>();
        try {
            String jsonString = jsonReader.loadJSONFromAsset(MyApplication.getInstance().getApplicationContext(), "Underbody");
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
     * Returns null when the lead has no saved under-body data (null or empty string), so the
     * builder gets no prefill. If the saved text is not valid JSON it returns the empty object
     * created at the start, since the assignment never happens.
     */
    private JSONObject preFillData(String leadID) {
        JSONObject jsonObject = new JSONObject();
        try {
            String data = SqliteAdapterForDML.DML_INSTANCE.getUnderBody(MyApplication.getInstance().getBaseContext(), leadID);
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

        // Prefill is read on each call, so reopening the screen shows the latest answers saved for
        // this lead.
        List<BaseFormElement> formDataList = FragmentUiBuilder.getInstance(leadId).buildUI(preFillData(leadId), uiList);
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
     * Validates the form and hands its data to the callback.
     */
    public void validateFormData(FormBuilder mFormBuilder, SubmitDataCallBack callBack) {
        List<UIJsonResponse> uiList = mUiList.getValue();
        if (uiList == null) {
            return;
        }
        new FragmentDataSubmitUtility().submitData(mFormBuilder, uiList, callBack);
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // After both holders are nulled, getFormItems creates a new one and buildUIObjects
        // recreates mUiList, so the next view can rebuild the form.
        formItems = null;
        mUiList = null;
    }

}
