/*
 * Builds the interior form for one lead. buildUIObjects parses the "interior" asset into field
 * descriptions and loads any stored interior JSON for the lead from SQLite. It then publishes,
 * through formItems, the elements that FragmentUiBuilder makes from both. getFormItems must be
 * called before buildUIObjects, since only getFormItems creates formItems. validateFormData hands
 * the parsed descriptions and a FormBuilder to FragmentDataSubmitUtility once those descriptions
 * exist.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.interior.bl;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class InteriorViewModel extends ViewModel {

    /**
     * Replaced by a fresh LiveData on every build, so it never carries a list from an earlier
     * call.
     */
    private MutableLiveData<List<UIJsonResponse>> mUiList;
    private MutableLiveData<List<BaseFormElement>> formItems;

    private void createUIElementPojoListFromMetaJSON() {

        JsonReader mJsonReader = new JsonReader();
        // Because the holder is new each time, a parse failure leaves its value null, and
        // buildUIObjects returns without publishing.
        mUiList = new MutableLiveData<>();

        try {
            String uiJsonString = mJsonReader.loadJSONFromAsset(
                    MyApplication.getInstance().getApplicationContext(),
                    "interior");
            Gson gson = new Gson();
            List<UIJsonResponse> jsonResponse = gson.fromJson(
                    uiJsonString,
                    new TypeToken<ArrayList<UIJsonResponse>>() {
                    }.getType()
            );

            mUiList.setValue(jsonResponse);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Yields null when nothing is stored, the parsed object when the text is valid JSON, and the
     * initial empty object when parsing throws, since the exception skips the reassignment.
     */
    private JSONObject preFillData(String leadId) {

        JSONObject uiProcessedData = new JSONObject();

        try {

            String interiorData = SqliteAdapterForDML.DML_INSTANCE.getInterior(
                    MyApplication.getInstance().getBaseContext(),
                    leadId);
            if (interiorData != null && !interiorData.equalsIgnoreCase("")) {
                uiProcessedData = new JSONObject(interiorData);
            } else {
                uiProcessedData=null;
            }

            Timber.i("preFillData: %s", uiProcessedData);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return uiProcessedData;
    }

    public void buildUIObjects(String leadId) {
        createUIElementPojoListFromMetaJSON();

        List<UIJsonResponse> uiFormItemsPojo = mUiList.getValue();
        if (uiFormItemsPojo == null) {
            return;
        }

        // FragmentUiBuilder receives the lead id and the prefill object, which may be null, empty
        // or populated, depending on what preFillData found.
        List<BaseFormElement> baseFormElements = FragmentUiBuilder.getInstance(leadId)
                .buildUI(preFillData(leadId), uiFormItemsPojo);

        // formItems is created only by getFormItems, so that call must precede this one.
        formItems.setValue(baseFormElements);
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

    public void validateFormData(FormBuilder mFormBuilder, SubmitDataCallBack callBack) {

        // Needs buildUIObjects to have parsed the asset; when the list is missing it returns
        // without ever invoking the callback.
        List<UIJsonResponse> uiFormItemsPojo = mUiList.getValue();
        if (uiFormItemsPojo == null) {
            return;
        }
        FragmentDataSubmitUtility fragmentDataSubmitUtility = new FragmentDataSubmitUtility();
        fragmentDataSubmitUtility.submitData(mFormBuilder, uiFormItemsPojo, callBack);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // With both holders dropped, getFormItems and buildUIObjects must run again before the
        // form can be shown or validated.
        formItems = null;
        mUiList = null;
    }
}
