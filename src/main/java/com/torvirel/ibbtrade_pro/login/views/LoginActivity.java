/*
 * Login screen that builds its data-bound layout around a LoginViewModel and acts as that model's
 * LoginCallBack. onCreate sets the input mode and calls initGUI. initGUI wires the view model and
 * click listeners, jumps straight to FragmentContainerActivity when the stored "LStatus" flag is
 * "1", and then asks for permissions. The view model reports back through login, failure and
 * showProgress: success opens the main container and closes this screen, and errors appear in an
 * alert. Permission denials lead either to a rationale message or to a dialog that offers the
 * app's settings page.
 */
package com.torvirel.ibbtrade_pro.login.views;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;
import com.torvirel.ibbtrade_pro.databinding.LoginScreenBinding;
import com.torvirel.ibbtrade_pro.forgot_password.view.ForgotPasswordNavHost;
import com.torvirel.ibbtrade_pro.login.interfaces.LoginCallBack;
import com.torvirel.ibbtrade_pro.login.model.User;
import com.torvirel.ibbtrade_pro.login.viewModel.LoginViewModel;
import com.torvirel.ibbtrade_pro.login.viewModel.factory.UserViewModelFactory;
import com.torvirel.ibbtrade_pro.service.NotificationUtils;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.SpinnerManager;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, LoginCallBack {
    /**
     * Request code passed to checkMPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 0;
    /**
     * Starts false on every new instance and becomes true only when the first requested permission
     * is granted; initGUI asks for permissions while it is false.
     */
    private boolean checkPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window to keep the focused field visible above the keyboard instead
        // of resizing the layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initGUI();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first creation.
        NotificationUtils.clearNotifications(getApplicationContext());
    }
    public void initGUI() {
        // The view model reports back to this activity through LoginCallBack, also after a recreation.
        LoginViewModel loginViewModel=new ViewModelProvider(this, new UserViewModelFactory(
                this,new User())).get(LoginViewModel.class);
        loginViewModel.setCallBack(this);
        // Inflates the layout and sets it as content; the lifecycle owner lets LiveData bound in
        // the layout update the views.
        LoginScreenBinding loginBinding=DataBindingUtil.setContentView(LoginActivity.this, R.layout.login_screen);
        loginBinding.setLifecycleOwner(this);
        loginBinding.setLoginViewModel(loginViewModel);
        loginBinding.parentLayout.setOnClickListener(this);
        loginBinding.forgotPassword.setOnClickListener(this);
        Intent i = new Intent(this, FragmentContainerActivity.class);
        // Skip the login screen when a login is already stored
        try {
            // Any exception from reading or comparing the stored flag is caught below, and the
            // flag is reset to "0" so the login screen stays up.
            if (CommonMethods.getStringValueFromKey(this, "LStatus").equals("1")) {
                startActivity(i);
                // finish removes the login screen, so Back from the container does not return
                // here.
                finish();
            }
        } catch (Exception e) {
            CommonMethods.setValueAgainstKey(this, "LStatus", "0");
        }
        if (!checkPermission) {
            CommonMethods.checkMPermissions(LoginActivity.this,
                    MY_PERMISSIONS_REQUEST);
        }
    }
    @Override
    public void onClick(View view) {
        // Only the forgot-password link and the background layout are handled; clicks from other
        // views fall through.
        switch (view.getId()) {
            case R.id.forgot_password:
                // With no connection the handler returns without opening the password-reset
                // screen.
                if(!CommonMethods.checkInternetConnection(LoginActivity.this))
                    return;
                Intent intent = new Intent(this, ForgotPasswordNavHost.class);
                startActivity(intent);
                break;
            case R.id.parentLayout:
                // Tapping anywhere on the background dismisses the soft keyboard.
                CommonMethods.hideSoftKeyboard((AppCompatActivity) LoginActivity.this);
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int permissionRequest,
                                           String[] permissions, int[] grantResult) {

        if (permissionRequest == MY_PERMISSIONS_REQUEST) {
            // Only the first entry of permissions and grantResult is examined; an empty result, as
            // after a cancelled request, changes nothing.
            if (grantResult.length > 0) {
                if (grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission = true;
                } else if (grantResult[0] == PackageManager.PERMISSION_DENIED) {
                    // True when the user denied before but can still be asked, so a rationale is
                    // shown; false after a permanent denial, which leads to the settings dialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this, permissions[0])) {
                        CommonMethods.getInstance().showPermissionRationaleMessage(
                                LoginActivity.this,
                                MY_PERMISSIONS_REQUEST, permissions[0]);
                    } else {
                        alertMessage();
                    }
                }
            }
        }
    }
    /**
     * Non-cancelable dialog: the negative button only dismisses it, and the positive button opens
     * this app's system settings page.
     */
    private void alertMessage() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                LoginActivity.this);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setIcon(R.drawable.logoo);
        alertDialog.setMessage(getString(R.string.permission_reject_message));
        alertDialog.setCancelable(false);

        alertDialog.setNegativeButton(getString(R.string.enable_later),
                (dialog, which) -> dialog.dismiss());

        alertDialog.setPositiveButton(getString(R.string.enable_permissions),
                (dialog, which) -> goToSettings());

        alertDialog.create();
        alertDialog.show();
    }

    private void goToSettings() {
        // The "package:" URI targets this app's own details page in system settings; NEW_TASK
        // starts it in a separate task.
        Intent myAppSettings = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myAppSettings);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void login() {
        Intent intent = new Intent(this, FragmentContainerActivity.class);
        // If the container is already in the task, CLEAR_TOP removes the activities above it and
        // SINGLE_TOP reuses that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Zero resources turn off the transition animation, and the following finish drops the
        // login screen from the stack.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void failure(String message) {
        CommonMethods.alertMessage(this,message);
    }

    @Override
    public void showProgress(boolean show) {
        // true shows a spinner with the please-wait text; false hides it.
        if(show)
            SpinnerManager.showSpinner(this,getString(R.string.please_wait));
        else
            SpinnerManager.hideSpinner(this);
    }
}
