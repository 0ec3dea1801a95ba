/*
 * Loads the rows for a dialog list and publishes them through one LiveData that this ViewModel
 * keeps. When the element's data params have api_call set, it hands a new DialogListResponseData
 * to QueryOnlineData; otherwise it hands it, with the offline JSON array as a string, to
 * QueryOfflineData. Both helpers get setDialogListModelMutableLiveData as their callback. Each
 * request returns the same LiveData instance, so observers also see results from later requests. A
 * NullPointerException thrown during either query call is caught and printed, and the LiveData
 * keeps its previous value.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.QueryOfflineData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.QueryOnlineData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListResponseData;

/**
 * Loads the dialog list data either from the API or from the offline data set
 */

@SuppressWarnings({"MissingPermission", "unused"})
public class DialogListDataViewModel extends ViewModel {

    // Created once per ViewModel and returned by every request, so observers stay attached across
    // reloads.
    private MutableLiveData<DialogListResponseData> dialogListModelMutableLiveData = new MutableLiveData<>();
    // Replaced with a new instance on each request before it is handed to a query helper to fill.
    private DialogListResponseData responseData;


    // Returns null for null metadata without starting a query. The form element and its data
    // params must be non-null, because the api_call check runs outside the catch blocks below.
    public MutableLiveData<DialogListResponseData> getDialogListModelMutableLiveData(DialogListMetaData dialogListMetaData, String base_URL) {


        if (dialogListMetaData == null) {
            return null;
        }

        responseData = new DialogListResponseData();



        if (dialogListMetaData.getFormElementDialogList().getDialogListDataParams().isApi_call()) {
            getOnlineData(dialogListMetaData, base_URL);
        } else {
            getOfflineData(dialogListMetaData);
        }


        return dialogListModelMutableLiveData;
    }


    // LiveData.setValue must run on the main thread, so the query helpers have to invoke this
    // callback there.
    private void setDialogListModelMutableLiveData(DialogListResponseData responseData) {
        dialogListModelMutableLiveData.setValue(responseData);
    }

    /**
     * Get Online Dialog List Data
     * @param dialogListViewModel DialogListMetaData model
     * @param base_URL BASE_URL string
     */

    private void getOnlineData(DialogListMetaData dialogListViewModel, String base_URL) {
        try {
            new QueryOnlineData().postCall(dialogListViewModel, responseData, base_URL, this::setDialogListModelMutableLiveData);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Get offline dialog list data
     * @param dialogListViewModel DialogListMetaData model
     */

    private void getOfflineData(DialogListMetaData dialogListViewModel) {

        // If no offline array was set, the toString call below throws a NullPointerException
        // inside the try block, which is caught, so no value is published.
        JsonArray responseJsonArray = dialogListViewModel.getFormElementDialogList().getDialogListDataParams().getOfflineDataJsonArray();

        try {
            new QueryOfflineData().queryOfflineDataSet(
                    responseJsonArray.toString(), dialogListViewModel, responseData, this::setDialogListModelMutableLiveData);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
