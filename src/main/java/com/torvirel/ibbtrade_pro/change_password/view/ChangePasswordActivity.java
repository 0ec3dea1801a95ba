/*
 * Screen for changing the password: a data-bound layout drives a view model, and the view model
 * reports back through the callback methods implemented here. A response with status_code 200
 * shows the server's message in a dialog whose OK button signs the user out and restarts at login.
 * Other codes go to CommonMethods.handleServerStatus, and failures show as an alert.
 */
package com.torvirel.ibbtrade_pro.change_password.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.change_password.interfaces.ChangePasswordCallBack;
import com.torvirel.ibbtrade_pro.change_password.view_model.ChangePasswordViewModel;
import com.torvirel.ibbtrade_pro.change_password.view_model.factory.ChangePasswordViewModelFactory;
import com.torvirel.ibbtrade_pro.databinding.ActivityChangepasswordBinding;
import com.torvirel.ibbtrade_pro.login.views.LoginActivity;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.SpinnerManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityChangepasswordBinding activityChangepasswordBinding = DataBindingUtil.setContentView(this, R.layout.activity_changepassword);

        // The factory is given this activity, and setCallBack links the view model's results to
        // success, failure and showProgress below.
        ChangePasswordViewModel changePasswordViewModel = new ViewModelProvider(this, new ChangePasswordViewModelFactory(this)).get(ChangePasswordViewModel.class);
        changePasswordViewModel.setCallBack(this);

        // Without a lifecycle owner the binding would not observe LiveData values held by the view
        // model.
        activityChangepasswordBinding.setLifecycleOwner(this);

        activityChangepasswordBinding.setChangePasswordViewModel(changePasswordViewModel);

    }

    public void parseResponse(final JSONObject jObj) {

        try {

            // A missing status_code or message key throws JSONException, which is shown as a short
            // toast rather than a dialog.
            int status = jObj.getInt("status_code");

            if (status == 200) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(getString(R.string.app_name));
                builder.setIcon(R.drawable.logo);
                builder.setMessage(jObj.getString("message"));
                // The dialog cannot be cancelled, so it can only be left through OK, which logs
                // the user out.
                builder.setCancelable(false);

                builder.setNegativeButton(getString(R.string.ok), (dialog, which) -> {

                    // Same logout steps as the drawer: after a password change the user must sign
                    // in again, and clearing the task keeps back from reaching earlier screens.
                    CommonMethods.setValueAgainstKey(this, "LStatus", "0");
                    SharedPreferences sharedPreferenceLogin1 = getSharedPreferences("LStatus", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferenceLogin1.edit();
                    editor.clear();
                    editor.apply();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                });

                builder.create();
                builder.show();

            } else {
                CommonMethods.handleServerStatus(jObj.getInt("status_code"), this, jObj.getString("message"));
            }

        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void success(final JSONObject jsonObject) {
        parseResponse(jsonObject);
    }

    @Override
    public void failure(final String message) {
        CommonMethods.alertMessage(this, message);
    }

    @Override
    public void showProgress(final boolean isLoading) {
        // true shows the loading spinner with the loading text; false hides it.
        if (isLoading) {
            SpinnerManager.showSpinner(this, getString(R.string.loading));
        } else {
            SpinnerManager.hideSpinner(this);
        }
    }
}
