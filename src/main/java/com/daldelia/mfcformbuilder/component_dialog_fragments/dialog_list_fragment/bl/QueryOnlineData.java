package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.daldelia.mfcformbuilder.Utility.DataStore;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.DialogListAPICallback;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListResponseData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.view.DialogListScreen;
import com.daldelia.mfcformbuilder.constants.MFCConstants;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Class used by DialogListScreen to get data from server
 * If offlineData is null or empty then this class will be used to get data from server
 */
@SuppressWarnings("ALL")
public class QueryOnlineData {

    /**
     * QueryOnlineCallBack will return you response of method "postCall" which is generic method
     *
     * this method will return updated dialogListViewModel call
     *
     * */
    public interface QueryOnlineCallBack {
        void afterAPICall(DialogListResponseData dialogListResponseData);
    }


    /**
     * this method handle Online API call
     * by passing Online API related parameter which are mention in "DialogListParamsData"
     *
     * To use this method simply pass necessary parameter & callback, it will return all response in "QueryOnlineCallBack"
     *
     * */
    public void postCall(DialogListMetaData dialogListViewModel, DialogListResponseData dialogListResponseData, String BaseURL, QueryOnlineCallBack queryOnlineCallBack) {

        // The Handler binds to the Looper of the calling thread, so postCall must be called from a
        // Looper thread; the callbacks run there.
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler(message -> {

            // The internal callback runs first, then the developer callback, then the EventBus
            // event.
            queryOnlineCallBack.afterAPICall(dialogListResponseData);

            // after the call it sends response & responseCode back to developer if user has integrated any callback
            if (dialogListViewModel.getFormElementDialogList() != null) {
                DialogListAPICallback dialogListAPICallback = dialogListViewModel.getFormElementDialogList().getDialogListAPICallback();
                if (dialogListAPICallback != null) {
                    dialogListAPICallback.responseHTTPCode(dialogListResponseData.getResponseCode());
                    dialogListAPICallback.responseJSONString(dialogListResponseData.getResponse());
                }
            }

            // notify DialogListScreen through EventBus
            EventBus.getDefault().post(new DialogListScreen.APICallBackEvent(dialogListResponseData));

            return true;
        });

        // start thread to do call to prevent load on UI thread
        new Thread(() -> {

            DialogListParamsData dialogListDataParams = dialogListViewModel.getFormElementDialogList().getDialogListDataParams();
            // Returning here posts no message, so no callback ever fires.
            if (dialogListDataParams == null)
                return;

            // get request data which is defined in DialogListDataParams
            JsonObject request_data = dialogListDataParams.getRequest_data();

            // set post request parameter
            if (!setRequestParameters(dialogListDataParams, request_data)) {
                dialogListResponseData.setResponse("Dependent field not selected");
                dialogListResponseData.setSuccess(false);
                dialogListResponseData.setQueryParameterNotSelected(true);
                handler.sendEmptyMessage(0);
                return;
            }

            // remove keys with null or empty values from the request object
            if (dialogListDataParams.isRemove_empty_req_pram()) {
                // removeNullEmpty returns null if the map is null; String.valueOf then sends the
                // body "null".
                request_data = removeNullEmpty(request_data);
            }

            String url = BaseURL + dialogListDataParams.getApi_name();
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            // create HTTP request builder object
            OkHttpClient client_new = new OkHttpClient.Builder()
                    .connectionSpecs(Collections.singletonList(ConnectionSpec.COMPATIBLE_TLS))
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // format post request url
            HttpUrl httpUrl = HttpUrl.parse(url);
            // A URL that cannot be parsed ends the call without posting a message, so no callback
            // fires.
            if (httpUrl == null)
                return;

            String url_final = httpUrl
                    .newBuilder()
                    .build()
                    .toString();

            // format post request body
            RequestBody requestBody = RequestBody.create(JSON, String.valueOf(request_data));
            Call call = client_new.newCall(new Request.Builder()
                    .url(url_final)
                    .post(requestBody)
                    .build()
            );

            // start post request
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    dialogListResponseData.setResponse(e.getMessage());
                    dialogListResponseData.setSuccess(false);
                    // Network failures are reported as code 500 so that callers have one failure
                    // code to check.
                    dialogListResponseData.setResponseCode(500);
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (ResponseBody responseBody = response.body()) {
                        // The message is posted before the throw, so the callbacks run; OkHttp
                        // only logs the exception. The transport response code is set on this path.
                        if (!response.isSuccessful()) {
                            dialogListResponseData.setResponse("response unsuccessful");
                            dialogListResponseData.setSuccess(false);
                            dialogListResponseData.setResponseCode(response.code());
                            handler.sendEmptyMessage(0);
                            throw new IOException("Unexpected code " + response);
                        } else {
                            if (responseBody != null) {
                                // save post response in responseModel as a string
                                dialogListResponseData.setResponse(responseBody.string());
                                dialogListResponseData.setSuccess(true);
                            } else {
                                dialogListResponseData.setResponse("response null");
                                dialogListResponseData.setSuccess(false);
                            }

                            // after getting response check is it contains HTTP status code as a JSON object or not
                            // if Server is sending HTTP status and Error description in Post response
                            int responseCode = handleHTTPStatus(dialogListDataParams.getResponse_data(), dialogListResponseData);

                            dialogListResponseData.setResponseCode(responseCode);
                            // The HTTP_STATUS_CODE_NOT_FOUND sentinel means the body carried no
                            // usable status, so the real transport code is used.
                            if (responseCode == MFCConstants.HTTP_STATUS_CODE_NOT_FOUND) {
                                dialogListResponseData.setResponseCode(response.code());
                            }

                            handler.sendEmptyMessage(0);
                        }
                    }
                }
            });

        }).start();
    }

    /**
     * this method will use to check is it contains HTTP status code as a JSON object or not in HTTP response
     * if contains then scan in for that key & and return correct value
     * @param response_data : JsonObject (response data from configuration)
     *
     * Error codes:
     *  100-199 - Informational responses
     *  200-299 - Success responses
     *  300-399 - Redirection responses
     *  400-499 - Client error responses
     *  500-599 - Server error responses
     * */
    private int handleHTTPStatus(JsonObject response_data, DialogListResponseData dialogListResponseData) {

        if (response_data == null || dialogListResponseData == null)
            return MFCConstants.HTTP_STATUS_CODE_NOT_FOUND;

        String http_status_code_key_str = null;
        JsonElement http_status_code = response_data.get("http_status_code_key");
        if (http_status_code != null) {
            http_status_code_key_str = http_status_code.getAsString();
        }

        // if no key is define then no need to check the response
        if (http_status_code_key_str == null || http_status_code_key_str.isEmpty()) {
            return MFCConstants.HTTP_STATUS_CODE_NOT_FOUND;
        }

        int returnStatusCode;
        String statusCode = null;

        // A body that is not a JSON object, such as a JSON array or "response null", is treated
        // as carrying no status.
        JsonElement parsed_response;
        try {
            parsed_response = JsonParser.parseString(dialogListResponseData.getResponse());
        } catch (JsonParseException e) {
            parsed_response = null;
        }
        JsonObject http_status_code_obj = (parsed_response != null && parsed_response.isJsonObject()) ? parsed_response.getAsJsonObject() : null;
        if (http_status_code_obj != null) {
            JsonElement jsonElement = http_status_code_obj.get(http_status_code_key_str);
            if (jsonElement != null) {
                statusCode = jsonElement.getAsString();
            }
        }

        if (statusCode == null || statusCode.isEmpty()) {
            return MFCConstants.HTTP_STATUS_CODE_NOT_FOUND;
        }

        // Both 500 and 503 are reported as 500. Any code not listed returns the sentinel, and
        // success is left as set by the caller.
        if (statusCode.equalsIgnoreCase("500") || statusCode.equalsIgnoreCase("503")) {
            returnStatusCode = 500;
            dialogListResponseData.setSuccess(false);
        } else if (statusCode.equalsIgnoreCase("401")) {
            returnStatusCode = 401;
            dialogListResponseData.setSuccess(false);
        } else if (statusCode.equalsIgnoreCase("200")) {
            returnStatusCode = 200;
            dialogListResponseData.setSuccess(true);
        } else {
            returnStatusCode = MFCConstants.HTTP_STATUS_CODE_NOT_FOUND;
        }
        return returnStatusCode;
    }

    /**
     * this method will set OnlineRequestData parameter, according to parameters mention in "DialogListParamsData" class
     * And get the value of this request parameter from stored data.
     * */
    private boolean setRequestParameters(DialogListParamsData dialogListDataParams, JsonObject request_data_Final) {
        List<String> online_query_params = dialogListDataParams.getOnline_query_params();
        if (online_query_params == null || online_query_params.size() <= 0)
            return true;

        DataStore dataStore = DataStore.getInstance();
        String prams_value;

        for (String param : online_query_params) {
            // Every listed parameter must have a value already selected; the first missing one
            // stops the loop, leaving the parameters handled before it already added.
            prams_value = dataStore.getDialogListLastSelectedValue(param);
            if (prams_value == null || prams_value.isEmpty())
                return false;

            if (param.toLowerCase().contains(".")) {
                // For a dotted name, only the segment after the last dot becomes the request key;
                // for example "a.b.city" is sent as "city".
                String last_param = param.substring(param.lastIndexOf(".") + 1);
                request_data_Final.addProperty(last_param, prams_value);
            } else {
                request_data_Final.addProperty(param, prams_value);
            }
        }

        return true;
    }

    /**
     * this method will remove key which has "" (empty) or null value,
     * and it will use only in case when developer needs to remove these empty values.
     * */
    private JsonObject removeNullEmpty(JsonObject request_data) {
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Gson gson = new Gson();

        // Parsing into Map<String,Object> turns numbers into doubles, so 5 is re-serialized as
        // 5.0.
        Map<String, Object> map = gson.fromJson(request_data, type);
        if (map == null)
            return null;

        for (Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> entry = it.next();
            // toString().trim() also drops values that are only whitespace.
            if (entry.getValue() == null || entry.getValue().toString().trim().isEmpty()) {
                it.remove();
            }
        }

        String jsonStringNew = new GsonBuilder().setPrettyPrinting().create().toJson(map);
        JsonParser parser = new JsonParser();
        return parser.parse(jsonStringNew).getAsJsonObject();
    }
}
