/*
 * Runs the login form: the public LiveData fields hold what was typed, and onLoginClick copies
 * them into the User given at construction. It then checks that neither field is blank and, only
 * if both pass, builds a JSON body and hands it with the current callback to a new
 * LoginController. setCallBack swaps the callback when the screen is recreated, and onCleared
 * drops it, so nothing held here points at a finished screen.
 */
package com.torvirel.ibbtrade_pro.login.viewModel;

import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.snackbar.Snackbar;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.login.controller.LoginController;
import com.torvirel.ibbtrade_pro.login.interfaces.LoginCallBack;
import com.torvirel.ibbtrade_pro.login.model.User;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the login form's fields; a click on log in checks them and hands them to LoginController.
 */
public class LoginViewModel extends AndroidViewModel {

    public MutableLiveData<String> username = new MutableLiveData<>();
    public MutableLiveData<String> password = new MutableLiveData<>();
    private final User mUser;
    private LoginCallBack mCallBack;

    /**
     * The Application passed to AndroidViewModel comes from MyApplication.getInstance(), so
     * callers need only supply the callback and the user.
     */
    public LoginViewModel(LoginCallBack callBack, User user) {
        super(MyApplication.getInstance());
        this.mCallBack = callBack;
        this.mUser = user;
    }

    /**
     * Points the results at the activity that now shows the screen, as the view model outlives a
     * recreated one.
     */
    public void setCallBack(LoginCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mCallBack = null;
    }

    public void onLoginClick(View view) {
        // Both values are null until the form sets them; validate catches that before anything
        // else reads them.
        mUser.setUsername(username.getValue());
        mUser.setPassword(password.getValue());

        // On a failed check a Snackbar has already been shown, and no request is made.
        if (validate(view, mUser)) {
            new LoginController().login(getRequestBody(), mCallBack);
        }
    }

    private JSONObject getRequestBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the username is trimmed, so " bob " is sent as "bob" while the password goes
            // exactly as typed.
            jsonObject.put(Constants.USERNAME, mUser.getUsername().trim());
            jsonObject.put(Constants.PASSWORD, mUser.getPassword());
            // The device token is whatever was stored under the key "regId".
            jsonObject.put(Constants.DEVICE_TOKEN, CommonMethods.getStringValueFromKey(getApplication(), "regId"));
            jsonObject.put("device_type", Constants.DEVICE_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private boolean validate(View view, User user) {
        // The username is checked first, so with both fields empty only the fill-all-fields
        // message appears.
        if (user.getUsername() == null || user.getUsername().trim().isEmpty()) {
            Snackbar.make(view, getApplication().getString(R.string.please_fill_all_fields), Snackbar.LENGTH_LONG).show();
            return false;
        } else if (user.getPassword() == null || user.getPassword().trim().isEmpty()) {
            Snackbar.make(view, getApplication().getString(R.string.please_enter_password), Snackbar.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
