/*
 * Loads the test drive form definition from the "test_drive" asset, combines it with any saved
 * test drive JSON for a lead, and publishes the resulting form elements as LiveData for the screen
 * to render. getFormItems must be called before buildUIObjects, which sets a value on that holder
 * without creating it. buildUIObjects must run before validateFormData, since only it fills
 * mUiList. Validation then reuses that same definition to turn the filled form back into JSON
 * through FragmentDataSubmitUtility.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.testdrive.bl;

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

public class TestDriveViewModel extends ViewModel {

    /**
     * Parsed form definition; null until buildUIObjects runs, and replaced on every call.
     */
    private MutableLiveData<List<UIJsonResponse>> mUiList;
    /**
     * Created lazily by getFormItems; the fragment calls that before buildUIObjects sets a value
     * here.
     */
    private MutableLiveData<List<BaseFormElement>> mFormItems;

    private void createUIElementPojoListFromMetaJSON() {
        JsonReader jsonReader = new JsonReader();
        // A fresh holder on every call; if parsing throws JsonSyntaxException, its value stays
        // null and buildUIObjects treats that as no definition.
        mUiList = new MutableLiveData<>();
        try {
            final String json = jsonReader.loadJSONFromAsset(MyApplication.getInstance().getApplicationContext(), "test_drive");

            final Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson builds UIJsonResponse objects rather
            // than untyped maps.
            final List<UIJsonResponse> uiList = gson.fromJson(json, new TypeToken<ArrayList<UIJsonResponse>>() {}.getType());

            mUiList.setValue(uiList);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private JSONObject preFillData(String leadId){
        JSONObject lead_data=new JSONObject();
        try {
            String data1 = SqliteAdapterForDML.DML_INSTANCE.getTestDrive(MyApplication.getInstance().getBaseContext(),leadId);
            // Null or empty stored text gives null, so the builder receives null rather than an
            // empty object when nothing was saved; malformed text is logged and the initial empty
            // object is returned.
            if(data1!=null && !data1.equalsIgnoreCase("")) {
                lead_data=new JSONObject(data1);
            }
            else {
                lead_data=null;
            }
            Timber.i("preFillData: %s", lead_data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lead_data;
    }

    public void buildUIObjects(final String leadId) {
        createUIElementPojoListFromMetaJSON();
        // setValue stores the value synchronously, so the list parsed just above is readable here.
        List<UIJsonResponse> ui = mUiList.getValue();

        // With no parsed definition, the form list is left untouched and no form is shown.
        if (ui == null) {
            return;
        }

        // FragmentUiBuilder merges the saved values, or null, into the definition to produce the
        // form elements.
        final List<BaseFormElement> formItems = FragmentUiBuilder.getInstance(leadId).buildUI(preFillData(leadId),ui);
        mFormItems.setValue(formItems);
    }

    public MutableLiveData<List<BaseFormElement>> getFormItems() {
        if (mFormItems == null)
            mFormItems = new MutableLiveData<>();
        return mFormItems;
    }

    public void setFormItems(MutableLiveData<List<BaseFormElement>> formItems) {
        this.mFormItems = formItems;
    }

    /*
     * object for validating the form data
     * */
    public void validateFormData(FormBuilder mFormBuilder, SubmitDataCallBack submitDataCallBack) {
        // Uses the same definition the form was built from, so the submitted JSON follows its
        // fields; without one, neither onSubmit nor onError is called.
        List<UIJsonResponse> ui = mUiList.getValue();
        if (ui == null) return;
        new FragmentDataSubmitUtility().submitData(mFormBuilder, ui, submitDataCallBack);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Drops both holders; the next getFormItems call would create a new, empty one.
        mFormItems=null;
        mUiList=null;
    }
}
