/*
 * Loads the exterior form layout from a JSON asset, joins it with any answers already saved for a
 * lead in the local database, and publishes the built form elements through LiveData. Callers must
 * call getFormItems before BuildUIObjects, because getFormItems creates the holder and
 * BuildUIObjects sets its value directly. BuildUIObjects also loads the layout list, which
 * validateFormData later reads, so it must run first. onCleared drops both holders, so the next
 * round creates them again.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.exterior.bl;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvirel.ibbtrade_pro.R;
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

import org.json.JSONObject;

import timber.log.Timber;

public class ExteriorViewModel extends ViewModel {
    private MutableLiveData<List<UIJsonResponse>> UiList;
    private MutableLiveData<List<BaseFormElement>> formItems;

    /**
     * Gson turns the asset text into the layout list. On any failure it only logs, so the holder
     * keeps its previous value. For a new holder that value is null, which makes BuildUIObjects
     * stop early.
     */
    private void createUIElementPojoListFromMetaJSON() {
        JsonReader jsonReader = new JsonReader();

        if (UiList == null)
            UiList = new MutableLiveData<>();

        try {
            String json = jsonReader.loadJSONFromAsset(MyApplication.getInstance().getApplicationContext(), "exterior");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // UIJsonResponse objects rather than generic maps.
            List<UIJsonResponse> uiObjects = new Gson().fromJson(json, new TypeToken<ArrayList<UIJsonResponse>>() {
            }.getType());
            UiList.setValue(uiObjects);
        } catch (Exception e) {
            Timber.e(e);


        }
    }

    public ExteriorViewModel() {
    }

    /**
     * There are three outcomes. It returns null when nothing is saved or the saved text is empty,
     * and a parsed object otherwise. If reading or parsing throws, it returns the empty JSONObject
     * created first, because the assignment never happens.
     */
    private JSONObject preFillData(final String lead_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            SqliteAdapterForDML sqliteAdapterForDML = SqliteAdapterForDML.DML_INSTANCE;
            String exterior = sqliteAdapterForDML.getExterior(MyApplication.getInstance().getBaseContext(), lead_id);
            if (exterior == null || exterior.equalsIgnoreCase("")) {
                jsonObject = null;
            } else {
                jsonObject = new JSONObject(exterior);
            }
            Timber.i("preFillData: %s", jsonObject);
        } catch (Exception e) {
            Timber.e(e);

        }
        return jsonObject;
    }

    public void BuildUIObjects(final String lead_id) {
        createUIElementPojoListFromMetaJSON();
        final List<UIJsonResponse> items = UiList.getValue();
        // A null value means the asset could not be read or parsed, so no form is built.
        if (items == null) return;

        FragmentUiBuilder builder = FragmentUiBuilder.getInstance(lead_id);

        List<BaseFormElement> baseFormElements = builder.buildUI(preFillData(lead_id), items);
        // LiveData.setValue must run on the main thread. The holder must already exist from
        // getFormItems.
        formItems.setValue(baseFormElements);
    }

    public MutableLiveData<List<BaseFormElement>> getFormItems() {
        if (formItems == null)
            formItems = new MutableLiveData<>();

        return formItems;
    }

    /**
     * Observers attached to the holder being replaced get no further values from BuildUIObjects.
     */
    public void setFormItems(final MutableLiveData<List<BaseFormElement>> formItems) {
        this.formItems = formItems;
    }

    /**
     * Reports an error through the callback if the layout list was never loaded, so a spinner the
     * caller has already shown is hidden.
     */
    public void validateFormData(final FormBuilder formBuilder, SubmitDataCallBack pSubmitDataCallBack) {
        final List<UIJsonResponse> items = UiList.getValue();
        if (items == null) {
            pSubmitDataCallBack.onError(MyApplication.getInstance().getString(R.string.failed_to_update_data));
            return;
        }
        // Hands the form and the same layout list it was built from to the submit utility, which
        // reports back through the callback.
        new FragmentDataSubmitUtility().submitData(formBuilder, items, pSubmitDataCallBack);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        formItems = null;
        UiList = null;
    }
}
