/*
 * Checks connectivity through the legacy per-type NetworkInfo API for the mobile and Wi-Fi
 * networks. When neither network is connected but one reports DISCONNECTED, it also shows a dialog
 * offering to open wireless settings. The dialog forwards each button press to an optional
 * InternetCheckCallBack and is shown on the main looper, so isOnline returns before the dialog
 * appears. Other outcomes return false silently.
 */
package com.daldelia.mfcformbuilder.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;

public class InternetCheck {

    private InternetCheck() {
    }

    public static InternetCheck getInstance() {
        return new InternetCheck();
    }

    /**
     * Returns true if either the mobile or the Wi-Fi network is CONNECTED. For example, mobile
     * absent (null) and Wi-Fi DISCONNECTED returns false and shows the dialog. Mobile CONNECTING
     * and Wi-Fi absent returns false with no dialog.
     */
    public boolean isOnline(Context context, InternetCheckCallBack callBack) {
        if (context == null)
            return false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;

        android.net.NetworkInfo dataNetwork = connectivityManager.
                getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        android.net.NetworkInfo wifi = connectivityManager.
                getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo returns null on devices without that network type; a missing type has no
        // state.
        android.net.NetworkInfo.State dataState = dataNetwork == null ? null : dataNetwork.getState();
        android.net.NetworkInfo.State wifiState = wifi == null ? null : wifi.getState();
        // Any CONNECTED state wins, even if the other type is disconnected.
        if (dataState == android.net.NetworkInfo.State.CONNECTED ||
                wifiState == android.net.NetworkInfo.State.CONNECTED) {
            return true;
        } else if (dataState == NetworkInfo.State.DISCONNECTED
                || wifiState == android.net.NetworkInfo.State.DISCONNECTED) {
            // The dialog is shown only when at least one state is exactly DISCONNECTED. Two null
            // states, or states such as CONNECTING or SUSPENDED, fall through to the plain false
            // below.
            showNoInternetConnectionDialog(context, callBack);
            return false;
        }
        // Reached when no state is CONNECTED or DISCONNECTED; the user gets no prompt in this
        // case.
        return false;
    }

    private void showNoInternetConnectionDialog(Context context, InternetCheckCallBack callBack) {
        if (context == null)
            return;

        // The dialog is cancelable, so dismissing it by back press or outside touch calls neither
        // callback method.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Whoops! Its seems you don't have internet connection, please try again later!")
                .setTitle("No Internet Connection")
                .setCancelable(true)
                .setNeutralButton("Okay", (dialog, which) -> {
                    // The callback is optional; with a null callBack the button only dismisses the
                    // dialog.
                    if (callBack != null) {
                        callBack.internetCheckedDialogNeutral();
                    }
                    dialog.dismiss();
                })
                .setPositiveButton("Enable Internet", (dialog, which) -> {
                    // The settings screen is started before the callback runs, so the callback
                    // runs while that screen is opening.
                    enableInternet(context);
                    if (callBack != null) {
                        callBack.internetCheckedDialogPositive();
                    }
                    dialog.dismiss();
                });
        // Dialog creation and show run on the main thread regardless of the calling thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> builder.create().show());
    }

    private void enableInternet(Context context) {
        if (context == null)
            return;

        // Opens the system wireless settings; it relies on the given context being able to start
        // an activity.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        context.startActivity(intent);
    }
}
