/*
 * Callback that receives either submitted JSON data or an error message.
 */
package com.torvirel.ibbtrade_pro.interfaces;

import org.json.JSONObject;

public interface SubmitDataCallBack {
    void onSubmit(final JSONObject data);

    void onError(final String errMsg);
}
