/*
 * Logs a user in and stores the session locally. login first makes sure an FCM registration token
 * is stored under regId, fetching and saving one if needed, and then posts the login JSON. Gson
 * parses the reply into LoginResponse. On status 200, its user fields and three Base64-decoded
 * storage values are written through CommonMethods.setValueAgainstKey, and then the vehicle
 * category decides between LoginCallBack.login and failure. LStatus is set to "1" on success and
 * to "0" on every rejection.
 */
package com.torvirel.ibbtrade_pro.login.controller;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.login.interfaces.LoginCallBack;
import com.torvirel.ibbtrade_pro.login.model.LoginResponse;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import timber.log.Timber;

public class LoginController {

    public void login(final JSONObject json, final LoginCallBack loginCallBack)
    {

        String regId = CommonMethods.getStringValueFromKey(MyApplication.getInstance().getBaseContext(), "regId");
        // A missing or empty stored token sends the call through the token fetch, which calls
        // callLoginAPI itself once the token is saved.
        if (regId == null || regId.isEmpty()) {
            getFCMDeviceToken(json, loginCallBack);
        } else {
            callLoginAPI(json, loginCallBack);
        }

    }

    private void callLoginAPI(final JSONObject json, final LoginCallBack loginCallBack) {
        // Progress is switched on before the request and switched off in both the response path
        // and the failure path.
        loginCallBack.showProgress(true);
        new RetrofitServicePostInvoker("https://valuation-apis.example/").invokePost(
                "api/cpt_2w/userlogin", json,
                new HttpCallResponse() {
                    @Override
                    public void onResponse(final JSONObject jObj) {
                        loginCallBack.showProgress(false);
                        // The response carries tokens and storage credentials, so it is not logged
                        Timber.i("Login response received");
                        LoginResponse response = new Gson().fromJson(jObj.toString(), LoginResponse.class);
                        // doLogin runs only when Gson yields an object. Otherwise the progress is
                        // hidden and the callback gets neither login nor failure.
                        if (response != null)
                            doLogin(response, loginCallBack);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        loginCallBack.showProgress(false);
                        // Every transport failure is reported with this fixed message, whatever
                        // the cause.
                        loginCallBack.failure("No Internet Connection");

                    }
                });
    }

    public void getFCMDeviceToken(JSONObject json, LoginCallBack loginCallBack) {
        /* Fetch the FCM token, store it and then log in */
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // On an unsuccessful task this listener only logs and stops. The message the
                    // user sees comes from the failure listener attached below.
                    if (!task.isSuccessful()) {
                        Log.w("LOGIN", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    String token = task.getResult();
                    // The token is stored before the login call, so later logins skip the fetch.
                    CommonMethods.setValueAgainstKey(MyApplication.getInstance().getBaseContext(), "regId", token);
                    callLoginAPI(json, loginCallBack);
                }).addOnFailureListener(e -> loginCallBack.failure(MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.unable_to_login)));
    }

    private void doLogin(LoginResponse response, LoginCallBack loginCallBack) {
        final Context applicationContext = MyApplication.getInstance().getApplicationContext();
        if (response.getStatusCode() == 200) {

            // LStatus is set to 1 before the other writes and is reset to 0 below if the vehicle
            // category rejects the user.
            CommonMethods.setValueAgainstKey(applicationContext, "LStatus", "1");
            // When the email stored from the previous login differs from the one returned, all
            // pending data is deleted before the new user's values overwrite the old ones.
            if (!CommonMethods.getStringValueFromKey(applicationContext, "mobile_CPTMAIL").equals(response.getMobileCPTMAIL()))
                SqliteAdapterForDML.DML_INSTANCE.deleteAllPendingData(applicationContext);

            CommonMethods.setValueAgainstKey(applicationContext, "mobile_inpecterid", String.valueOf(response.getInspectorid()));
            CommonMethods.setValueAgainstKey(applicationContext, "mobile_username", response.getMobileUsername());
            CommonMethods.setValueAgainstKey(applicationContext, "mobile_CPTMAIL", response.getMobileCPTMAIL());
            CommonMethods.setValueAgainstKey(applicationContext, "mobile_userstatus", response.getMobileUserstatus());
            CommonMethods.setValueAgainstKey(applicationContext, "mobile_trackid", response.getMobileTrackid());
            CommonMethods.setValueAgainstKey(applicationContext, "assigned_to_storemanager", response.getAssignedToStoremanager());
            CommonMethods.setValueAgainstKey(applicationContext, "mobile_", response.getMobile());
            CommonMethods.setValueAgainstKey(applicationContext, "access_token", response.getAccessToken());
            CommonMethods.setValueAgainstKey(applicationContext, "state_name", response.getStateName());
            CommonMethods.setValueAgainstKey(applicationContext, "city_name", response.getCityName());
            CommonMethods.setValueAgainstKey(applicationContext, "appStatus", response.getVehicleCategory());

            CommonMethods.setValueAgainstKey(applicationContext, "user_identifier", response.getUserIdentifier());

            // These three values arrive Base64-encoded and are stored decoded under the given
            // keys.
            S3Decode("bucketName", response.getBucketName(), applicationContext);
            S3Decode("SECRET_S3", response.getAwsSecret(), applicationContext);
            S3Decode("KEY_S3", response.getAWSKey(), applicationContext);

            // The comparison ignores case, so "2W" and "2w" are both refused. The values stored
            // above stay written, and only LStatus is reset.
            if (response.getVehicleCategory().equalsIgnoreCase("2w")) {
                loginCallBack.failure(MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.two_wheelers_cannot_use_app));
                CommonMethods.setValueAgainstKey(applicationContext, "LStatus", "0");
            } else {
                loginCallBack.login();
            }
        } else {
            CommonMethods.setValueAgainstKey(applicationContext, "LStatus", "0");
            loginCallBack.failure(MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.invalid_username_password));
        }
    }

    private void S3Decode(String key, String encodeValue, Context applicationContext) {
        try {
            // A null or malformed input throws inside the try. The exception is printed, and the
            // key keeps whatever value it had before.
            byte[] data = Base64.decode(encodeValue, Base64.DEFAULT);
            String decodedValue;

            // Below KitKat the key is set to null instead of a decoded string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decodedValue = new String(data, StandardCharsets.UTF_8);
            } else {
                decodedValue = null;
            }
            CommonMethods.setValueAgainstKey(applicationContext, key, decodedValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
