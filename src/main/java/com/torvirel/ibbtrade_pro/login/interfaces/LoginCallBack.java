/*
 * Callbacks a login view model uses to report success, an error message or loading state.
 */
package com.torvirel.ibbtrade_pro.login.interfaces;

public interface LoginCallBack {
    void login();
    void failure(String message);
    void showProgress(boolean show);
}
