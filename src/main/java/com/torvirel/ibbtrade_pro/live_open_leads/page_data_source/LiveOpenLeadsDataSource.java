/*
 * Loads unaccepted open leads from the server page by page, keyed by 1-based page numbers with
 * PAGE_SIZE items per request. Each reply is parsed with Gson and handed to the matching paging
 * callback with page + 1 as the next key. The reply is flagged as an initial or follow-up load and
 * then posted on EventBus for the screen. A failure instead posts a response with status code 500
 * and a network message. Only forward paging is implemented.
 */
package com.torvirel.ibbtrade_pro.live_open_leads.page_data_source;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.live_open_leads.model.LiveLeadsData;
import com.torvirel.ibbtrade_pro.live_open_leads.model.LiveLeadsResponse;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LiveOpenLeadsDataSource extends PageKeyedDataSource<Integer, LiveLeadsData> {

    /**
     * Also passed as per_page, so each request asks for exactly one paging page.
     */
    public static final int PAGE_SIZE = 5;
    private final RetrofitServicePostInvoker invoker;
    private final Gson gson;

    public LiveOpenLeadsDataSource() {
        invoker = new RetrofitServicePostInvoker("https://valuation-apis.ibbtrade.com/", 2);
        gson = new Gson();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, LiveLeadsData> callback) {
        // The first load is always page 1. It passes no after-callback, so callApi treats it as an
        // initial load.
        callApi(callback, null, 1);
    }

    /**
     * Left empty, so no earlier pages are ever loaded and paging only grows forward.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, LiveLeadsData> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, LiveLeadsData> callback) {
        // The key is the next key returned by the previous load. For example, after page 1 it is
        // 2.
        int currentPage = params.key;
        callApi(null, callback, currentPage);
    }

    private JSONObject createRequest(final int page) {

        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("access_token", CommonMethods.getStringValueFromKey(MyApplication.getInstance().getApplicationContext(), "access_token"));
            mJsonObject.put("page", page);
            mJsonObject.put("per_page", PAGE_SIZE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObject;
    }

    private void callApi(LoadInitialCallback<Integer, LiveLeadsData> initialCallback, LoadCallback<Integer, LiveLeadsData> afterCallback, int page) {

        invoker.invokePost("api/cpt_4w/unaccepted_open_leads", createRequest(page), new HttpCallResponse() {
            @Override
            public void onResponse(final JSONObject jObj) {

                if (jObj == null) return;

                Timber.i(jObj.toString());

                final LiveLeadsResponse response = gson.fromJson(jObj.toString(), LiveLeadsResponse.class);
                List<LiveLeadsData> liveLeadsData = null;
                if (response != null) {
                    liveLeadsData = response.getData();
                }

                // If the reply has no data list, neither paging callback is called, and the
                // response is still posted with neither flag set. Example: page 3 with five items
                // calls onResult with next key 4.
                if (liveLeadsData != null && initialCallback != null) {
                    initialCallback.onResult(liveLeadsData, null, (page + 1));
                    // The flags are set only after a successful onResult, so EventBus subscribers
                    // can tell which kind of load produced this response.
                    response.setInitalCall(true);
                } else if (liveLeadsData != null && afterCallback != null) {
                    afterCallback.onResult(liveLeadsData, (page + 1));
                    response.setAfterCall(true);
                }

                EventBus.getDefault().post(response);
            }

            // A failure is posted as an error, so the screen stops waiting and shows it; the
            // paging callback is not called, so that page is not retried.
            @Override
            public void onFailure(final Throwable t) {
                final LiveLeadsResponse failed = new LiveLeadsResponse();
                failed.setStatusCode(500);
                failed.setStatus(MyApplication.getInstance().getString(R.string.check_network_connection));
                EventBus.getDefault().post(failed);
            }
        });
    }


}
