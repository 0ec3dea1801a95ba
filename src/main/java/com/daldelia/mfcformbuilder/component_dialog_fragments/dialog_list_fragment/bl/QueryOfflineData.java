package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.daldelia.mfcformbuilder.Utility.DataStore;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListResponseData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.view.DialogListScreen;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Class used by DialogListScreen to filter data from local data
 * If offlineData is not null or empty then this class will be used to filter that data according to "offline_conditional_query"
 */

public class QueryOfflineData {

    /**
     * QueryOfflineCallBack will return you response of method "queryOfflineData" which is generic method
     *
     * this method will return updated response data which contains the filtered data set
     *
     * */
    public interface QueryOfflineCallBack {
        void afterQuery(DialogListResponseData dialogListViewModel);
    }

    /**
     * this method handle Offline call
     * by passing respective offline data set according to "query" and "filterValue", and query condition mentioned in
     * "offlineConditionalQuery" object of DialogListFragment object.
     *
     * To use this method simply pass necessary parameter & callback, it will return all response in "QueryOfflineCallBack"
     *
     * */
    public void queryOfflineDataSet(String offlineData, DialogListMetaData dialogListViewModel, DialogListResponseData dialogListResponseData, QueryOfflineCallBack queryOfflineCallBack) {

        DialogListParamsData dialogListDataParams = dialogListViewModel.getFormElementDialogList().getDialogListDataParams();
        List<DialogListParamsData.OfflineQueryParams> offlineConditionalQuery = dialogListDataParams.getOffline_conditional_query();
        DataStore dataStore = DataStore.getInstance();
        // When set, a row passes if any one of the queries matches.
        boolean isOr = dialogListDataParams.isOffline_conditional_query_OR();

        // If offlineData is not null or empty then this class will be used to filter that data according to "offline_conditional_query"
        // if offlineData is null or empty return nothing
        if (offlineConditionalQuery == null || offlineConditionalQuery.isEmpty() || offlineData == null || offlineData.isEmpty())
            return;

        // The Handler is bound to the calling thread's Looper, so this method must run on a Looper
        // thread (normally the UI thread) and the callback and event are delivered there.
        Handler handler = new Handler(message -> {

            queryOfflineCallBack.afterQuery(dialogListResponseData);

            // notify DialogListScreen through EventBus
            EventBus.getDefault().post(new DialogListScreen.APICallBackEvent(dialogListResponseData));

            return true;
        });

        // start thread to query data in background thread to prevent load on UI thread
        new Thread(() -> {
            // A HashSet drops identical serialized results and does not keep the order of the
            // source rows.
            Set<String> queryDataSet = new HashSet<>();
            // initialize JsonObjectAdapter to convert any rawFragmentJson into gson object
            Gson gson = new Gson();
            TypeAdapter<JsonObject> jsonObjectAdapter = gson.getAdapter(JsonObject.class);
            // initialize bufferWriter to write result into
            StringWriter stringWriter = new StringWriter();

            boolean condition;
            JsonArray jsonArray;
            JsonObject jsonObject;

            try (JsonReader reader = new JsonReader(new StringReader(offlineData));
                 JsonWriter writer = new JsonWriter(stringWriter)) {
                // start reader
                reader.beginArray();
                // open bufferWriter array
                writer.beginArray();

                // The input must be a top-level JSON array whose elements are objects; otherwise
                // the cast or the reader throws.
                while (reader.hasNext()) {
                    // Reset for each row; with the OR flag one matching query accepts it,
                    // otherwise a single failed query rejects it.
                    condition = !isOr;
                    // read raw json to gson data object
                    jsonObject = (JsonObject) jsonObjectAdapter.read(reader);
                    // filter gson data object according to query
                    for (DialogListParamsData.OfflineQueryParams query : offlineConditionalQuery) {
                        // without the OR flag every query has to match; with it any one match is enough
                        if (executeQuery(query, jsonObject) == isOr) {
                            condition = isOr;
                            break;
                        }
                    }

                    // A dotted adapterSource such as "a.b" walks down nested arrays, choosing at
                    // each level the element whose "text" equals the value last selected for that
                    // key.
                    if (condition && dialogListDataParams.getAdapterSource() != null && jsonObject != null) {
                        String[] adapterSourceArr = dialogListDataParams.getAdapterSource().split("\\.");
                        if (adapterSourceArr.length > 1) {
                            jsonArray = jsonObject.getAsJsonArray(adapterSourceArr[0]);
                            if (jsonArray != null) {
                                for (int i = 0; i < adapterSourceArr.length; i++) {
                                    for (int j = 0; j < jsonArray.size(); j++) {
                                        if (jsonArray.get(j).getAsJsonObject().get("text").getAsString().equals(dataStore.getDialogListLastSelectedValue(adapterSourceArr[i]))) {
                                            if (i + 1 < adapterSourceArr.length && jsonArray.get(j).getAsJsonObject().get(adapterSourceArr[i + 1]) != null) {
                                                // descend into the next level of the matched
                                                // element and continue the walk from there.
                                                jsonArray = jsonArray.get(j).getAsJsonObject().getAsJsonArray(adapterSourceArr[i + 1]);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The result is added once per matching row, after all levels have
                                // been walked.
                                queryDataSet.add(jsonArray.toString());
                            }
                        } else {
                            // if gson obj matched with query then add that to buffer writer
                            if (jsonObject.get(dialogListDataParams.getAdapterSource()) != null) {
                                queryDataSet.add(jsonObject.get(dialogListDataParams.getAdapterSource()).toString());
                            }
                        }
                    }
                }

                reader.endArray();
                // Nothing is ever written to the writer, so stringWriter holds only an empty
                // array; the results are collected in queryDataSet.
                writer.endArray();
            } catch (IOException e) {
                e.printStackTrace();
                dialogListResponseData.setResponse(e.getMessage());
                dialogListResponseData.setSuccess(false);
                // On a read failure the message is still posted, so the callback and event fire
                // with success=false.
                handler.sendEmptyMessage(0);
                return;
            }

            if (queryDataSet.isEmpty()) {
                dialogListResponseData.setResponse("response null");
                dialogListResponseData.setSuccess(false);
            } else {
                String adapterSource = dialogListDataParams.getAdapterSource();
                // response_data has to map the adapterSource key to a type name; if it does not,
                // getAsString throws on this background thread.
                String adapterSourceDataType = dialogListDataParams.getResponse_data().get(adapterSource).getAsString();
                if (adapterSourceDataType.equalsIgnoreCase("string_array")) {
                    // Each entry is already a JSON string, so two rows give the string "[<json1>,
                    // <json2>]".
                    dialogListResponseData.setResponse(Arrays.deepToString(queryDataSet.toArray()));
                    dialogListResponseData.setDataReadyToUse(true);
                } else if (adapterSourceDataType.equalsIgnoreCase("json_object_array")) {
                    if (queryDataSet.iterator().hasNext()) {
                        // Only the first entry in HashSet order is used, so when several rows
                        // match, the chosen one is arbitrary.
                        dialogListResponseData.setResponse(queryDataSet.iterator().next());
                    }
                }
                dialogListResponseData.setSuccess(true);
            }

            // The Handler runs afterQuery and posts the EventBus event on its Looper thread, never
            // on this worker thread.
            handler.sendEmptyMessage(0);
        }).start();
    }

    /**
     * this method will take query and JsonObject and case-by-case execute/perform some action (filtering)
     * according to Query.
     *
     * */
    private boolean executeQuery(DialogListParamsData.OfflineQueryParams query, JsonObject jsonObject) {
        DataStore dataStore = DataStore.getInstance();
        String queryType = query.getQuery_type();
        String query_data_type = query.getQuery_data_type();
        if (queryType == null)
            return false;

        if (query_data_type == null)
            return false;

        // Only three type pairs are supported: between/date, equal/string and all/string. Any
        // other pair fails the row.
        if (queryType.equalsIgnoreCase("between") && query_data_type.equalsIgnoreCase("date")) {
            return compareDates(query, jsonObject);
        } else if (queryType.equalsIgnoreCase("equal") && query_data_type.equalsIgnoreCase("string")) {
            if (query.getSearch_val() == null || jsonObject.get(query.getSearch_val()) == null) {
                return false;
            } else if (jsonObject.get(query.getSearch_val()).isJsonArray()) {
                // For an array field, a match means one of its elements has a "text" value equal
                // to the selected value; that comparison is case sensitive, while the scalar
                // comparison below is not.
                return filterNestedJsonData(query, jsonObject, dataStore);
            }
            return jsonObject.get(query.getSearch_val()).getAsString().equalsIgnoreCase(dataStore.getDialogListLastSelectedValue(query.getSearch_val()));
        } else if (queryType.equalsIgnoreCase("all") && query_data_type.equalsIgnoreCase("string")) {
            // A missing key yields false. A value that is not a primitive makes getAsString throw.
            return jsonObject.has(query.getSearch_val()) && !jsonObject.get(query.getSearch_val()).getAsString().isEmpty();
        }
        return false;
    }

    /**
     *
     * this method will filter data from list of items if offline json data is in array,
     * according to query from configuration JSON
     *
     * return true if selected item if found in this array of json objects else return false
     *
     * */
    private boolean filterNestedJsonData(DialogListParamsData.OfflineQueryParams query, JsonObject jsonObject, DataStore dataStore) {
        JsonArray jsonArray = jsonObject.get(query.getSearch_val()).getAsJsonArray();

        for (int i = 0; i < jsonArray.size(); i++) {
            // Every element must be an object with a "text" field; otherwise this throws.
            if (jsonArray.get(i).getAsJsonObject().get("text").getAsString().equals(dataStore.getDialogListLastSelectedValue(query.getSearch_val()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * this method will compare dates and filter data from list of items of offline json data
     * according to query parameters from configuration JSON
     *
     * return true if selected date is in between (which is create from start_params & end_params from configuration) else return false
     *
     * */
    private boolean compareDates(DialogListParamsData.OfflineQueryParams queryParams, JsonObject jsonObject) {
        DataStore dataStore = DataStore.getInstance();

        String selectedDateValue;
        if (queryParams == null)
            return false;

        if (jsonObject == null)
            return false;

        // get date which is selected on the component
        selectedDateValue = dataStore.getDialogListLastSelectedValue(queryParams.getSearch_val());

        StringBuilder startDateBuilder = new StringBuilder();
        StringBuilder endDateBuilder = new StringBuilder();

        // creating start date by concatinating all start_params with datePattern
        int paramCount = queryParams.getStart_prams().size();
        JsonElement params;
        for (int i = 0; i < paramCount; i++) {
            // Each start_prams key names a date part in the row, joined with "/" in the order
            // given; for example day "5", month "3" and year "2020" give "5/3/2020". date_format
            // must match that order.
            params = jsonObject.get(queryParams.getStart_prams().get(i));
            if (params == null) {
                return false;
            }
            startDateBuilder.append(params.getAsString());
            if (i < paramCount - 1)
                startDateBuilder.append("/");
        }

        // creating end date by concatinating all end_params with datePattern
        paramCount = queryParams.getEnd_params().size();
        for (int i = 0; i < paramCount; i++) {
            params = jsonObject.get(queryParams.getEnd_params().get(i));
            if (params == null) {
                return false;
            }
            String param = params.getAsString();
            // Empty or "0" end parts are skipped. A trailing "/" can remain, or the date can be
            // left incomplete; if every part is skipped, the end date becomes the current time.
            if (!param.isEmpty() && !param.equalsIgnoreCase("0")) {
                endDateBuilder.append(params.getAsString());
            } else {
                continue;
            }
            if (i < paramCount - 1)
                endDateBuilder.append("/");
        }

        if (queryParams.getDate_format() == null || queryParams.getDate_format().isEmpty())
            return false;

        // Locale.US keeps parsing independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(queryParams.getDate_format(), Locale.US);
        try {
            Date startDate = sdf.parse(startDateBuilder.toString());
            Date endDate;
            if (!endDateBuilder.toString().isEmpty()) {
                endDate = sdf.parse(endDateBuilder.toString());
            } else {
                // if endDate is not available could set today's date as endDate
                endDate = Calendar.getInstance().getTime();
            }

            if (selectedDateValue == null || selectedDateValue.isEmpty()) {
                return false;
            } else {
                // Whitespace is stripped from the selected value so that it parses with the same
                // pattern as the joined parts.
                String datePattern = selectedDateValue.replaceAll("\\s", "");
                Date date = sdf.parse(datePattern);
                if (date == null)
                    return false;

                // Both bounds are exclusive, so a date equal to the start or the end does not
                // match.
                if (date.after(startDate) && date.before(endDate)) {
                    return true;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
