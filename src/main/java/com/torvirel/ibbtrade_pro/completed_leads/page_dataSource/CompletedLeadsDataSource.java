/*
 * Fetches completed leads page by page for the paging library by posting a JSON request and
 * handing each parsed page to the pager. loadInitial and loadAfter both go through callAPI, which
 * builds the body with prepareRequest and parses the reply. Pages start at 1, and each result
 * hands on the next page number as its key. The static from, to and filterStatus fields are shared
 * by every instance. Each reply is also posted as a CompletedLeadsResponse on the default
 * EventBus.
 */
package com.torvirel.ibbtrade_pro.completed_leads.page_dataSource;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.completed_leads.model.CompletedLeadsData;
import com.torvirel.ibbtrade_pro.completed_leads.model.CompletedLeadsResponse;
import com.torvirel.ibbtrade_pro.completed_leads.model.CompletedReportRequest;
import com.torvirel.ibbtrade_pro.completed_leads.model.CompletedResponse;
import com.torvirel.ibbtrade_pro.completed_leads.model.CustomWhere;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CompletedLeadsDataSource extends PageKeyedDataSource<Integer, CompletedLeadsData> {

    /**
     * prepareRequest appends a time of day to each, so from covers the start of its day and to
     * covers the end of its day.
     */
    public static String from = "", to = "";
    /**
     * When false, the date range is left out of the request and from and to are ignored.
     */
    public static boolean filterStatus = false;

    private static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 5;
    private static final String COLUMN_NAME = "client_inspections.valuation_completed_time";
    private static final String DEFAULT_FROM_END = " 00:00:00";
    private static final String DEFAULT_TO_END = " 23:59:59";

    private final RetrofitServicePostInvoker invoker =
            new RetrofitServicePostInvoker("https://valuation.example/", 2);
    private final Gson gson = new Gson();

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, CompletedLeadsData> callback) {
        // The null after-callback tells callAPI to answer through the initial callback.
        callAPI(callback, null, FIRST_PAGE);
    }

    /**
     * Does nothing, so no page before the first is ever requested.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, CompletedLeadsData> callback) {
    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, CompletedLeadsData> callback) {
        // params.key is the number handed on by the previous result, for example 2 after page 1.
        callAPI(null, callback, params.key);
    }


    /**
     * The two conditions form an inclusive range on the valuation-completed time. The access token
     * and search text are read from stored values on every call, so a change applies from the next
     * page. If Gson's output cannot be parsed into a JSONObject, this returns null.
     */
    private JSONObject prepareRequest(int page) {
        CustomWhere currentWhere1 = new CustomWhere();
        currentWhere1.setColumn(COLUMN_NAME);
        currentWhere1.setValue(from + DEFAULT_FROM_END);
        currentWhere1.setOperator(">=");
        CustomWhere currentWhere2 = new CustomWhere();
        currentWhere2.setColumn(COLUMN_NAME);
        currentWhere2.setOperator("<=");
        currentWhere2.setValue(to + DEFAULT_TO_END);
        final List<CustomWhere> whereList = new ArrayList<>();
        whereList.add(currentWhere1);
        whereList.add(currentWhere2);


        CompletedReportRequest request = new CompletedReportRequest();
        request.setAccessToken(CommonMethods.getStringValueFromKey(MyApplication.getInstance().getApplicationContext(), "access_token"));
        request.setStatus("completed");
        request.setSearchValue(CommonMethods.getStringValueFromKey(MyApplication.getInstance().getBaseContext(), "completed_search_value"));
        request.setPage(page);
        request.setPerPage(PAGE_SIZE);
        if (filterStatus)
            request.setCustomWhere(whereList);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(request, CompletedReportRequest.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Exactly one callback is non-null. The result's next key is page + 1, so page 1 hands on 2,
     * which comes back as params.key in loadAfter.
     */
    private void callAPI(final LoadInitialCallback<Integer, CompletedLeadsData> initialCallback,
                         final LoadCallback<Integer, CompletedLeadsData> afterCallback, final int page) {
        invoker.invokePost("api/cpt_4w/getLeadListing", prepareRequest(page), new HttpCallResponse() {
            @Override
            public void onResponse(JSONObject jobj) {
                // A null reply returns before any callback or event.
                if (jobj == null) {
                    return;
                }
                CompletedLeadsResponse completedLeadsResponse = new CompletedLeadsResponse();
                Timber.i(jobj.toString());
                CompletedResponse completedResponse = gson.fromJson(jobj.toString(), CompletedResponse.class);
                List<CompletedLeadsData> completedLeadsDataList = null;
                if (completedResponse != null) {
                    completedLeadsDataList = completedResponse.getData();
                }
                // The previous key is null, which matches loadBefore loading nothing. If the list
                // is null, neither callback runs and neither flag is set.
                if (completedLeadsDataList != null && initialCallback != null) {
                    initialCallback.onResult(completedLeadsDataList, null, page + 1);
                    completedLeadsResponse.setInitialCall(true);
                } else if (completedLeadsDataList != null && afterCallback != null) {
                    afterCallback.onResult(completedLeadsDataList, page + 1);
                    completedLeadsResponse.setAfterCall(true);
                }
                // The event is posted even when parsing gave no response, and then it carries only
                // default values.
                if (completedResponse != null) {
                    completedLeadsResponse.setMessage(completedResponse.getStatus());
                    completedLeadsResponse.setStatusCode(completedResponse.getStatusCode());
                    completedLeadsResponse.setCompletedLeadsData(completedLeadsDataList);
                    completedLeadsResponse.setCount(completedResponse.getTotal());
                }

                EventBus.getDefault().post(completedLeadsResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures are only logged: no callback runs and no event is posted.
                Timber.e(t);
            }
        });
    }
}
