/*
 * Serves assigned leads to the Paging library one page at a time. Each load POSTs a JSON request
 * for a page number, parses the reply with Gson and drops leads that the local database marks
 * pending. It hands the rest to the paging callback with the next page number as key, and posts a
 * summary AssignedLeadsResponse on the EventBus for the screen. Only forward loading is used,
 * starting at page 1. Search text, bucket and access token are read from stored preferences on
 * every request, so a change applies to the next page fetched.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.page_data_source;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.model.AssignedLeadsResponse;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.model.AssignedResponse;
import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * DataSource --> Three Callback methods
 * 1) Initial Load
 * 2) Load Before
 * 3) Load After
 */

public class AssignedLeadsDataSource extends PageKeyedDataSource<Integer, AssignedLeadsData> {
    /**
     * Sent as per_page, so the server returns up to this many leads per page before local
     * filtering.
     */
    public static final int PAGE_SIZE = 5;
    private static final int FIRST_PAGE = 1;
    /**
     * Shared by all requests of this instance; callAPI supplies only the relative endpoint path.
     */
    private final RetrofitServicePostInvoker invoker = new RetrofitServicePostInvoker("https://valuation-api.example/", 2);
    private final Gson gson = new Gson();
    private AppSharedPreference mAppSharedPreference = new AppSharedPreference();

    AssignedLeadsDataSource() {
    }

    /**
     * A JSONException is only logged, and the object filled so far is still returned and sent. For
     * page 3, the body carries page 3, per_page 5, status "assigned", the stored search value and
     * token, and the stored bucket as status_type.
     */
    private JSONObject createRequest(int page) {
        Context context = MyApplication.getInstance().getApplicationContext();
        String access_token = mAppSharedPreference != null ? CommonMethods.getStringValueFromKey(context, "access_token") : null;
        String searchValue = CommonMethods.getStringValueFromKey(context, "assigned_search_value");
        String bucketValue = CommonMethods.getStringValueFromKey(context, "bucket_value");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("per_page", PAGE_SIZE);
            jsonObject.put("search_value", searchValue);
            jsonObject.put("access_token", access_token);
            jsonObject.put("status", "assigned");
            jsonObject.put("status_type", bucketValue);

        } catch (JSONException exp) {
            Timber.e(exp);
        }

        return jsonObject;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull
            LoadInitialCallback<Integer, AssignedLeadsData> callback) {
        // Ignores the requested load size and always starts from page 1. The result's previous key
        // is null, so loadBefore is not reached.
        callAPI(callback, null, FIRST_PAGE);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AssignedLeadsData> callback) {
        // paging only moves forward
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull
            LoadCallback<Integer, AssignedLeadsData> callback) {
        // params.key is the next key passed to an earlier onResult, which is the last fetched page
        // plus one.
        callAPI(null, callback, params.key);
    }

    /**
     * Exactly one of the two callbacks is non-null: loadInitial passes the initial one and
     * loadAfter the other. Both are carried unchanged into any request for a later page.
     */
    private void callAPI(final LoadInitialCallback<Integer, AssignedLeadsData> initialCallback, final LoadCallback<Integer, AssignedLeadsData> callback, int page) {
        String overridenUrl = "api/cpt_4w/getLeadListing";
        invoker.invokePost(overridenUrl, createRequest(page), new HttpCallResponse() {
            @Override
            public void onResponse(JSONObject jobj) {
                // Returns without calling a paging callback or posting an event.
                if (jobj == null) {
                    return;
                }

                AssignedLeadsResponse assignedLeadsResponse = new AssignedLeadsResponse();
                Timber.i(jobj.toString());
                // The JSONObject is turned back into text because Gson parses from a string here.
                AssignedResponse mAssignedResponse = gson.fromJson(jobj.toString(), AssignedResponse.class);
                List<AssignedLeadsData> mAssignedLeadsDataList = mAssignedResponse != null ? mAssignedResponse.getData() : null;

                if (mAssignedResponse != null) {
                    
                    // Removing leads that are already pending locally
                    boolean hadLeads = mAssignedLeadsDataList != null && !mAssignedLeadsDataList.isEmpty();
                    // hadLeads is taken before filtering. A page the server returned empty is
                    // therefore passed on as empty, while a page emptied only by filtering
                    // triggers the next request. For example, if page 2 holds five leads that are
                    // all pending, page 3 is fetched; if it yields leads, they go to the same
                    // callback with next key 4.
                    mAssignedLeadsDataList = removePendingFromList(mAssignedLeadsDataList);
                    if (hadLeads && mAssignedLeadsDataList.isEmpty()) {
                        // Every lead on this page is pending locally, so load the next page instead
                        callAPI(initialCallback, callback, page + 1);
                        return;
                    }
                    assignedLeadsResponse.setMessage(mAssignedResponse.getStatus());
                    assignedLeadsResponse.setStatusCode(mAssignedResponse.getStatusCode());
                    assignedLeadsResponse.setAssignedResponseList(mAssignedLeadsDataList);
                    assignedLeadsResponse.setCount(mAssignedResponse.getTotal());
                    assignedLeadsResponse.setTodaysTotal(mAssignedResponse.getTodaysTotal());
                    assignedLeadsResponse.setTotalNotContacted(mAssignedResponse.getTotalNotContacted());
                    assignedLeadsResponse.setTotalUpcoming(mAssignedResponse.getTotalUpcoming());
                }

                // With a null list neither callback runs, yet the event is still posted with no
                // flag set. A page emptied by filtering is skipped in favour of the next page;
                // otherwise the next key is page + 1.
                if (mAssignedLeadsDataList != null && initialCallback != null) {
                    initialCallback.onResult(mAssignedLeadsDataList, null, page + 1);
                    assignedLeadsResponse.setInitialCall(true);
                } else if (mAssignedLeadsDataList != null && callback != null) {
                    callback.onResult(mAssignedLeadsDataList, page + 1);
                    assignedLeadsResponse.setAfterCall(true);
                }
                // Posted after the callback has run and the flag is set, so the subscriber sees
                // which load produced the event.
                EventBus.getDefault().post(assignedLeadsResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.e(t);
                // Posted as an error, so the screen stops waiting and shows it.
                AssignedLeadsResponse failed = new AssignedLeadsResponse();
                // Set locally rather than taken from a server reply; no paging callback is called
                // on this path.
                failed.setStatusCode(500);
                failed.setMessage(MyApplication.getInstance().getString(R.string.check_network_connection));
                EventBus.getDefault().post(failed);
            }
        });
    }
    
    /**
     * A lead counts as pending when the local database returns a non-blank string for its id.
     * Null, empty or whitespace-only means not pending.
     */
    private boolean isDataPresent(String lead_id){
        String client_response = SqliteAdapterForDML.DML_INSTANCE.isPending(MyApplication.getInstance().getApplicationContext(), lead_id);
        return client_response != null && !client_response.trim().equalsIgnoreCase("");
    }
    
    /**
     * Mutates and returns the same list, and a null list comes back null. The loop walks a copy,
     * because removing from the list being iterated would throw ConcurrentModificationException.
     */
    private List<AssignedLeadsData> removePendingFromList(List<AssignedLeadsData> mAssignedLeadsDataList){
        if(mAssignedLeadsDataList != null){
            List<AssignedLeadsData> tempList = new ArrayList<>(mAssignedLeadsDataList);
    
            for (AssignedLeadsData item : tempList) {
                if (isDataPresent(String.valueOf(item.getLeadId()))){
                    // Removes the first element equal to item, as judged by AssignedLeadsData's
                    // equals.
                    mAssignedLeadsDataList.remove(item);
                }
            }
        }
        return mAssignedLeadsDataList;
    }
}
