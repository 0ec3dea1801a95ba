/*
 * Fetches master count data from the server with the stored access token and publishes the parsed
 * response through LiveData. The first data entry's assigned-lead ids are then checked against the
 * pending leads held in the local database, and any pending lead that is no longer assigned is
 * deleted. When a deletion happens, deletedStatus becomes true, and setDeleted lets the screen
 * reset it.
 */
package com.torvirel.ibbtrade_pro.home_screen.view_model;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.home_screen.model.CountData;
import com.torvirel.ibbtrade_pro.home_screen.model.MasterDataResponse;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityViewModel extends ViewModel {

    private final MutableLiveData<MasterDataResponse> mCountModelMutableLiveData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> deletedStatus = new MutableLiveData<>();


    public MutableLiveData<MasterDataResponse> getCountModelMutableLiveData() {
        return mCountModelMutableLiveData;
    }

    private JSONObject prepareRequest() {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("access_token", CommonMethods.getStringValueFromKey(MyApplication.getInstance().getApplicationContext(), "access_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObject;
    }

    public void getCountApiCall() {

        // A new invoker is built on each call, so repeated calls share no connection state.
        RetrofitServicePostInvoker mInvoker = new RetrofitServicePostInvoker("https://valuation-apis.ibbtrade.com/");
        mInvoker.invokePost("api/cpt_4w/getMasterData", prepareRequest(), new HttpCallResponse() {
            @Override
            public void onResponse(final JSONObject jObj) {
                if (jObj == null) return;
                final MasterDataResponse response = new Gson().fromJson(jObj.toString(), MasterDataResponse.class);
                // Deletion runs only when the data list is non-null and non-empty and its first
                // entry is non-null; the response is published below in every case.
                if (response.getData() != null && !response.getData().isEmpty() && response.getData().get(0) != null) {
                    final CountData countData = response.getData().get(0);
                    deleteUnAssignedPendingLeads(countData.getAssignedLeads());
                }
                mCountModelMutableLiveData.setValue(response);
            }

            @Override
            public void onFailure(final Throwable t) {

            }
        });
    }

    private void deleteUnAssignedPendingLeads(final List<Integer> assignedLeads) {

        if (assignedLeads == null) return;

        // The database work is posted to the main looper, which also satisfies LiveData.setValue's
        // main-thread rule at the end.
        new Handler(Looper.getMainLooper()).post(() -> {

            final List<String> pendingLeads = SqliteAdapterForDML.DML_INSTANCE.getAssignedPendingLeads(MyApplication.getInstance().getBaseContext());
            if (pendingLeads == null) return;

            boolean deleted = false;
            for (final String s : pendingLeads) {
                // Local ids are strings, so each is parsed before the lookup; a non-numeric id
                // throws NumberFormatException. Example: assigned [12, 15] and pending ["12",
                // "20"] delete only "20" and set deleted to true.
                if (!assignedLeads.contains(Integer.parseInt(s))) {
                    SqliteAdapterForDML.DML_INSTANCE.deletePendingData(MyApplication.getInstance().getBaseContext(), s);
                    deleted = true;
                }
            }
            // True is set only when the flag is null or false, so observers are not notified again
            // while it is already true.
            if (deleted && (deletedStatus.getValue() == null || !deletedStatus.getValue()))
                deletedStatus.setValue(true);
        });
    }

    public MutableLiveData<Boolean> getDeletedStatus() {
        return deletedStatus;
    }

    /**
     * Resetting the flag to false lets a later deletion notify observers again.
     */
    public void setDeleted(boolean s) {
        deletedStatus.setValue(s);
    }
}
