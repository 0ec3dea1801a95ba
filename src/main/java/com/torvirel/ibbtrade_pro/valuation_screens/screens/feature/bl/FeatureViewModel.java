/*
 * Builds the feature form for one lead and passes its submission to a shared utility.
 * buildUIObjects parses the "features" asset into field descriptions held in UiList. It also loads
 * any stored feature JSON for the lead from SQLite and publishes, through formItems, the elements
 * that FragmentUiBuilder makes from both. getFormItems must run before buildUIObjects, because
 * only getFormItems creates formItems. validateFormData reads UiList, so it does nothing useful
 * until buildUIObjects has filled it.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.feature.bl;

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

public class FeatureViewModel extends ViewModel {

  /**
   * Parsed field descriptions, created on first use and kept across calls, so a later parse
   * failure leaves the previous list in place.
   */
  private MutableLiveData<List<UIJsonResponse>> UiList;
  private MutableLiveData<List<BaseFormElement>> formItems;

  private void createUIElementPOJOListFromMetaJSON() {

    JsonReader jsonReader = new JsonReader();

    if (UiList == null) {
      UiList = new MutableLiveData<>();
    }

    try {
      String uiJsonString = jsonReader.loadJSONFromAsset(
          MyApplication.getInstance().getApplicationContext(),
          "features");
      Gson gson = new Gson();
      List<UIJsonResponse> uiJsonResponse = gson.fromJson(
          uiJsonString,
          new TypeToken<ArrayList<UIJsonResponse>>() {
          }.getType()
      );

      UiList.setValue(uiJsonResponse);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the stored JSON for the lead, or null when nothing is stored (a null or empty string).
   * When the stored text fails to parse, it returns an empty JSONObject, because the exception
   * skips the reassignment of the initial empty object.
   */
  private JSONObject preFillData(String leadId) {

    JSONObject uiProcessedData = new JSONObject();

    try {

      String featuresData = SqliteAdapterForDML.DML_INSTANCE.getFeature(
          MyApplication.getInstance().getBaseContext(),
          leadId);
      if (featuresData != null && !featuresData.equalsIgnoreCase("")) {
        uiProcessedData = new JSONObject(featuresData);
      } else {
        uiProcessedData = null;
      }

      Timber.i("preFillData: %s", uiProcessedData);
    } catch (JSONException e) {
      Timber.e(e);
    }

    return uiProcessedData;
  }

  public void buildUIObjects(String leadId) {
    createUIElementPOJOListFromMetaJSON();
    List<UIJsonResponse> uiFormItemsPojo = UiList.getValue();
    if (uiFormItemsPojo == null) {
      return;
    }
    List<BaseFormElement> baseFormElements = FragmentUiBuilder.getInstance(leadId)
        .buildUI(preFillData(leadId), uiFormItemsPojo);

    // formItems exists only after getFormItems has run, so callers must get and observe it before
    // building.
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

  /**
   * Hands the FormBuilder and the parsed field descriptions to FragmentDataSubmitUtility, which
   * reports through the callback; nothing is submitted before buildUIObjects has filled UiList.
   */
  public void validateFormData(FormBuilder mFormBuilder, SubmitDataCallBack callBack) {
    List<UIJsonResponse> uiFormItemsPojo = UiList.getValue();
    if (uiFormItemsPojo == null) {
      return;
    }
    FragmentDataSubmitUtility fragmentDataSubmitUtility = new FragmentDataSubmitUtility();
    fragmentDataSubmitUtility.submitData(mFormBuilder, uiFormItemsPojo, callBack);
  }

  @Override
  public void onCleared() {
    super.onCleared();
    // The fragment also calls this directly when its view is destroyed; getFormItems then
    // recreates formItems, and the next buildUIObjects recreates UiList.
    formItems = null;
    UiList = null;
  }
}
