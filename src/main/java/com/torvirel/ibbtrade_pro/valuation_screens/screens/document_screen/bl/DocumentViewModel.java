/*
 * Holds the screen's field list and the built form elements as LiveData, and connects the asset
 * loader, the local database and DocumentUtility. buildUIObjects loads the field list, fetches the
 * saved record for a lead and publishes the built elements; validateFormData later reuses that
 * same list to assemble the result. getFormItems must be called before buildUIObjects, since only
 * it or setFormItems creates mFormItems.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.document_screen.bl;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.utility.JsonReader;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.datamodels.BasicDetailsResponse;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class DocumentViewModel extends ViewModel {


    private MutableLiveData<List<BaseFormElement>> mFormItems;
    private MutableLiveData<List<BasicDetailsResponse>> mUiList;

    /*
   Loads the BasicDetailsResponse list from the "document_ui" asset into mUiList
    */
    private void createUIElementPOJOListFromMetaJSON() {
        // Only malformed JSON is caught. On that path mUiList keeps its previous value, which is
        // null on a first call, and buildUIObjects then stops early.
        JsonReader jsonReader = new JsonReader();
        if (mUiList == null)
            mUiList = new MutableLiveData<>();
        try {
            String json = jsonReader.loadJSONFromAsset(MyApplication.getInstance().getApplicationContext(), "document_ui");
            Gson gson = new Gson();
            Type userListType = new TypeToken<ArrayList<BasicDetailsResponse>>() {
            }.getType();
            List<BasicDetailsResponse> list = gson.fromJson(json, userListType);
            mUiList.setValue(list);
        } catch (JsonSyntaxException e) {
            Timber.e(e);
        }
    }


    /**
     * Returns null when the lead has no stored document, and an empty object when reading or
     * parsing fails. buildUi treats both the same as having no saved values.
     */
    private JSONObject preFillData(String lead_id) {
        JSONObject prefilled = new JSONObject();
        String dbEntry = "";
        try {
            dbEntry = SqliteAdapterForDML.DML_INSTANCE.getDocument(MyApplication.getInstance().getBaseContext(), lead_id);
            if (null != dbEntry && !dbEntry.equalsIgnoreCase(""))
                prefilled = new JSONObject(dbEntry);
            else
                prefilled = null;
            Timber.i("preFillData: %s", prefilled);
        } catch (Exception e) {
            Timber.e(e);
        }
        return prefilled;
    }

    /**
     * Reloads the field list from the asset on every call, then posts the elements, which
     * observers receive through mFormItems.
     */
    public void buildUIObjects(String lead_id) {
        createUIElementPOJOListFromMetaJSON();
        List<BasicDetailsResponse> list = mUiList.getValue();
        //Early return implementation
        if (list == null) {
            return;
        }
        List<BaseFormElement> formElementList = new DocumentUtility().buildUi(preFillData(lead_id), list, lead_id);
        // We need to set UI to it's observer which will be called when there list value
        mFormItems.setValue(formElementList);

    }


    public MutableLiveData<List<BaseFormElement>> getFormItems() {
        if (mFormItems == null) {
            mFormItems = new MutableLiveData<>();
            return mFormItems;
        } else
            return mFormItems;
    }

    /**
     * Replacing the LiveData leaves observers of the old instance without later updates.
     */
    public void setFormItems(final MutableLiveData<List<BaseFormElement>> formItems) {
        mFormItems = formItems;
    }

    /**
     * Needs mUiList from an earlier buildUIObjects, so the same list in the same order maps tags
     * back to entries. If that list failed to load, no callback is called at all.
     */
    public void validateFormData(FormBuilder formBuilder, SubmitDataCallBack callBack) {
        List<BasicDetailsResponse> list = mUiList.getValue();
        //Early return implementation
        if (list == null) {
            return;
        }
        new DocumentUtility().submitData(formBuilder, list, callBack);

    }

    /**
     * Dropping both references means the next getFormItems and buildUIObjects create fresh
     * LiveData and reload the list.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        mFormItems = null;
        mUiList = null;
    }

}
