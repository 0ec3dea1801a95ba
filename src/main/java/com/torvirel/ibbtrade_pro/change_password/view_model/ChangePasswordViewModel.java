/*
 * Collects an old and a new password from the screen and sends them to the change-password
 * endpoint along with the stored access token. changePassword copies both LiveData values into a
 * PasswordModel and checks that neither is blank before calling changePasswordApiCall. Progress
 * and the outcome go back to the screen through the ChangePasswordCallBack, which the factory
 * passes in at creation and setCallBack can replace later. onCleared nulls that callback, and both
 * response handlers check it first, so a reply that arrives after clearing is dropped.
 */
package com.torvirel.ibbtrade_pro.change_password.view_model;

import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.snackbar.Snackbar;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.change_password.interfaces.ChangePasswordCallBack;
import com.torvirel.ibbtrade_pro.change_password.model.PasswordModel;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordViewModel extends AndroidViewModel {

    /**
     * Read with getValue only when changePassword runs, so either one is null if nothing was ever
     * posted to it; validate treats null as blank.
     */
    public MutableLiveData<String> oldPassword = new MutableLiveData<>();
    public MutableLiveData<String> newPassword = new MutableLiveData<>();
    /**
     * One instance is reused across calls, and each changePassword overwrites both of its values
     * before validating.
     */
    private PasswordModel mPasswordModel = new PasswordModel();
    private ChangePasswordCallBack mCallBack;

    public ChangePasswordViewModel(ChangePasswordCallBack callBack) {
        super(MyApplication.getInstance());
        this.mCallBack = callBack;
    }

    /**
     * Points the results at the activity that now shows the screen, as the view model outlives a
     * recreated one.
     */
    public void setCallBack(ChangePasswordCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the screen so the view model no longer holds it; the null checks in the
        // response handlers depend on this.
        mCallBack = null;
    }

    /**
     * The view is used only as the Snackbar anchor when validation fails; with valid input no view
     * method is called.
     */
    public void changePassword(View view) {
        mPasswordModel.setOldPassword(oldPassword.getValue());
        mPasswordModel.setNewPassword(newPassword.getValue());

        if (validate(view, mPasswordModel)) {
            changePasswordApiCall();
        }
    }

    private void changePasswordApiCall() {
        // Progress turns on before the request and is turned off in whichever handler runs, unless
        // the callback was nulled first.
        mCallBack.showProgress(true);
        RetrofitServicePostInvoker mRetrofitServicePostInvoker = new RetrofitServicePostInvoker("https://api.valuation.example/");
        mRetrofitServicePostInvoker.invokePost("api/cpt_4w/changepassword", getRequestBody(), new HttpCallResponse() {
            @Override
            public void onResponse(JSONObject jObj) {
                if (mCallBack == null) {
                    return;
                }
                mCallBack.showProgress(false);
                mCallBack.success(jObj);
            }

            @Override
            public void onFailure(Throwable t) {
                if (mCallBack == null) {
                    return;
                }
                mCallBack.showProgress(false);
                // Every failure is reported with the same no-connection message whatever the
                // Throwable, and t is not passed on to the screen.
                mCallBack.failure(getApplication().getString(R.string.no_internet_connection));
            }
        });
    }

    private JSONObject getRequestBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The access token is read from values stored by CommonMethods under the key
            // "access_token" and sent in the body next to the two passwords.
            jsonObject.put("access_token", CommonMethods.getStringValueFromKey(getApplication(), "access_token"));
            // The body reads the LiveData again rather than mPasswordModel; both were filled from
            // the same values in changePassword.
            jsonObject.put("old_password", oldPassword.getValue());
            jsonObject.put("new_password", newPassword.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private boolean validate(View view, PasswordModel mPasswordModel) {
        // trim makes whitespace-only input count as empty. The old password is checked first, so
        // when both are blank only the old-password Snackbar shows.
        if (mPasswordModel.getOldPassword() == null || mPasswordModel.getOldPassword().trim().isEmpty()) {
            Snackbar.make(view, getApplication().getString(R.string.please_enter_old_Password), Snackbar.LENGTH_LONG).show();
            return false;
        } else if (mPasswordModel.getNewPassword() == null || mPasswordModel.getNewPassword().trim().isEmpty()) {
            Snackbar.make(view, getApplication().getString(R.string.please_enter_new_Password), Snackbar.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
