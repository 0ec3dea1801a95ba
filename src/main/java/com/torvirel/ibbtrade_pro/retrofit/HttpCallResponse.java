/*
 * Receives either a parsed JSON response or a request failure from the POST invoker.
 */
package com.torvirel.ibbtrade_pro.retrofit;

import org.json.JSONObject;

public interface HttpCallResponse {
    void onResponse(JSONObject response);

    void onFailure(Throwable error);
}
