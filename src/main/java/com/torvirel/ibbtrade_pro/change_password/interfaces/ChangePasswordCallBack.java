/*
 * Lets the change-password view model report results, errors and loading state to its screen.
 */
package com.torvirel.ibbtrade_pro.change_password.interfaces;

import org.json.JSONObject;

public interface ChangePasswordCallBack {

    void success(JSONObject jsonObject);

    void failure(String message);

    void showProgress(boolean isLoading);

}
