/*
 * Reports whether the device has a connected mobile or wifi network. When neither is connected but
 * at least one reports DISCONNECTED, it can show a dialog that offers to open the wireless
 * settings. The dialog's buttons report back through InternetCheckCallBack, and the dialog is
 * created and shown on the main thread.
 */
package com.zenrevia.aws.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.zenrevia.s3imageuploadercomponent.R;

public class InternetCheck {
    private InternetCheck() {

    }

    /**
     * Returns a fresh instance on each call; the class keeps no state.
     */
    public static InternetCheck getInstance() {
        return new InternetCheck();
    }

    //return true if user has active internet connection on the device or else false
    public boolean isOnline(@Nullable Context context, @Nullable final InternetCheckCallBack mInternetCheckCallBack, boolean shouldShowFigureClinicInternetCheck) {
        if (context == null)
            return false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) return false;

        NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Each state is read from the NetworkInfo fetched above; on a device without a mobile or
        // wifi interface that info is null and is skipped.
        if (mobileNetworkInfo != null && mobileNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }

        if (wifiNetworkInfo != null && wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }

        // Reached only when neither network is CONNECTED; if either one reports DISCONNECTED, the
        // optional dialog is shown.
        if ((wifiNetworkInfo != null && wifiNetworkInfo.getState() == NetworkInfo.State.DISCONNECTED) ||
                (mobileNetworkInfo != null && mobileNetworkInfo.getState() == NetworkInfo.State.DISCONNECTED)) {
            if (shouldShowFigureClinicInternetCheck)
                showNoInternetConnectionDialog(context, mInternetCheckCallBack);

            return false;
        }

        // Other states return false without a dialog, for example wifi CONNECTING with no mobile
        // interface, or both infos null.
        return false;
    }

    /***
     * Shows dialog box in the center of the screen if there is no internet connection
     */
    private void showNoInternetConnectionDialog(@Nullable Context context, @Nullable InternetCheckCallBack mInternetCheckCallBack) {

        if (context == null)
            return;

        // The builder is assembled on the calling thread; only create and show are posted.
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(context.getString(R.string.internet_message))

                .setTitle(context.getString(R.string.no_internet_title))
                .setCancelable(true)
                .setNeutralButton(
                        context.getString(R.string.okay),
                        (dialog, which) -> {
                            // The callback runs before the dialog is dismissed; a null callback
                            // just closes the dialog.
                            if (mInternetCheckCallBack != null)
                                mInternetCheckCallBack.internetCheckedDialogNeutral();
                            dialog.dismiss();
                        })
                .setPositiveButton(context.getString(R.string.enable_button),
                        (dialog, which) -> {
                            enableInternet(context);
                            if (mInternetCheckCallBack != null)
                                mInternetCheckCallBack.internetCheckedDialogPositive();
                            dialog.dismiss();
                        });

        // Posting to the main looper lets isOnline be called from a background thread, since the
        // dialog must be created and shown on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            final AlertDialog mDialog = alert.create();
            mDialog.show();
        });

    }

    /**
     * Opens the wireless settings so the user can enable internet
     */

    private void enableInternet(@Nullable Context context) {
        if (context == null)
            return;

        // Opens the system wireless settings screen; no result is read back here.
        context.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));

    }
}
