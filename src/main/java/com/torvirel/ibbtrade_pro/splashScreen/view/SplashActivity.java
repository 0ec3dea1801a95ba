/*
 * Shows the splash layout with a version label and asks the controller for the version status when
 * the device is online. Status 200 opens the login screen. Any other status shows an update popup
 * that leads to the store page, and a null result shows an error toast. resumeFlag stops onCreate
 * and onResume from both sending a request on first launch.
 */
package com.torvirel.ibbtrade_pro.splashScreen.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.login.views.LoginActivity;
import com.torvirel.ibbtrade_pro.models.ServerResponse;
import com.torvirel.ibbtrade_pro.splashScreen.bl.SplashScreenController;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.talmeria.patterns.pub_sub.Subscriber;

public class SplashActivity extends AppCompatActivity implements Subscriber<ServerResponse, Void> {

    /**
     * Created during field initialisation, so this activity is already the registered subscriber
     * before onCreate runs.
     */
    private SplashScreenController controller = new SplashScreenController(this);
    /**
     * True once a request has been sent for the current visit. False means onResume should try
     * again.
     */
    public boolean   resumeFlag   = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ((TextView) findViewById(R.id.versionName)).setText(String.format("Version %s", "1.4.7"));

        //Call Check Version Api only if the device has internet connection
        if (CommonMethods.checkInternetConnection(SplashActivity.this)) {
            // Set before the call because onResume always follows onCreate. Without it, a second
            // request would go out on first launch.
            resumeFlag=true;
            controller.getVersionStatus();
        }
    }

    private void openNextScreen() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        // Finishing removes the splash from the back stack, so pressing back on the login screen
        // does not return here.
        finish();
    }

    /**
     * Left empty so back presses are ignored on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: if the device was offline at onCreate, resumeFlag is still false. Coming back
        // online and resuming then sends the first request from here.
        if (!resumeFlag && CommonMethods.checkInternetConnection(SplashActivity.this)) {
            controller.getVersionStatus();
        }

    }

    private void errorPopup() {
        final Dialog dialog = new Dialog(SplashActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null)
            window.getAttributes().windowAnimations = R.style.DialogAnimation2;
        dialog.setContentView(R.layout.error);
        dialog.setCancelable(false);
        TextView text = (TextView) dialog.findViewById(R.id.Message);
        text.setText(getString(R.string.new_version_available_message));
        TextView ok = (TextView) dialog.findViewById(R.id.ok_error);
        ok.setOnClickListener(view -> {
            dialog.dismiss();
            // Cleared so that returning from the store page lets onResume check the version again.
            resumeFlag = false;
            openPlayStore();
        });
        dialog.show();
    }

    private void openPlayStore() {
        try {
            // The playstore_url string is a format pattern filled with this app's package name. If
            // starting the view intent throws, a toast is shown instead.
            String url = String.format(getResources().getString(R.string.playstore_url), getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(SplashActivity.this, getResources().getString(R.string.unable_to_connect), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    private void handleResponse(ServerResponse serverResponse) {

        // No navigation happens on null, so the user stays on the splash screen after the toast.
        if (serverResponse == null) {
            Toast.makeText(SplashActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();
            return;
        }

        if (serverResponse.getStatusCode() == 200) {
            openNextScreen();
        } else {
            errorPopup();
        }
    }

    @Override
    public void onDataPublished(ServerResponse serverResponse, Void aVoid) {
        handleResponse(serverResponse);
    }

}
