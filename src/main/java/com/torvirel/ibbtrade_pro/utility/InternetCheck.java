/*
 * Decides whether the mobile or Wi-Fi network is connected. When neither is connected and one
 * reports disconnected, it also shows a no-connection dialog that offers to open wireless
 * settings. isOnline returns at once, and the dialog is posted to the main thread. The dialog's
 * buttons report back through the supplied callback.
 */
package com.torvirel.ibbtrade_pro.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.torvirel.ibbtrade_pro.R;
import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;

public class InternetCheck {

	public boolean isOnline(Activity activity, InternetCheckCallBack callInternetCheckCallBack) {
		// Stays false for states that are neither connected nor disconnected, such as connecting,
		// and then no dialog appears. Example: mobile connecting and Wi-Fi absent returns false
		// with no dialog.
		boolean isOnline = false;
		ConnectivityManager connectivityManager=(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo dataNetworkInfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetworkInfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Both network types missing gives false without any dialog.
		if(dataNetworkInfo == null && wifiNetworkInfo == null)
			return false;

		if((dataNetworkInfo != null && dataNetworkInfo.getState()== NetworkInfo.State.CONNECTED) ||
				(wifiNetworkInfo != null && wifiNetworkInfo.getState()==NetworkInfo.State.CONNECTED)) {
			isOnline=true;
		} else if((dataNetworkInfo != null && dataNetworkInfo.getState()== NetworkInfo.State.DISCONNECTED) ||
				(wifiNetworkInfo != null && wifiNetworkInfo.getState()==NetworkInfo.State.DISCONNECTED)) {
			// The dialog is only queued here, so the caller already has false before the user sees
			// it.
			showNoInternetConnectionDialog(activity, callInternetCheckCallBack);
			isOnline=false;
		}

		return isOnline;

	}

	private void showNoInternetConnectionDialog(Activity activity, InternetCheckCallBack callInternetCheckCallBack) {
		if (activity == null) {
			return;
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.internet_error_message))
				.setTitle(activity.getString(R.string.no_internet_connection))
				.setCancelable(true)
				.setNeutralButton(activity.getString(R.string.okay),(dialog, id) -> {
					dialog.dismiss();
					callInternetCheckCallBack.internetCheckedDialogPositive();
				})
				.setPositiveButton(activity.getString(R.string.enable_internet),(dialog, id) -> {
					dialog.dismiss();
					enableInternet(activity);
					callInternetCheckCallBack.internetCheckedDialogNeutral();
				});
		// Posting to the main looper lets isOnline run on any thread, while the dialog is still
		// built and shown on the UI thread.
		new Handler(Looper.getMainLooper())
				.post(() -> {
					final AlertDialog alert = builder.create();
					alert.show();
				});
	}

	private void enableInternet(Activity activity) {
		if (activity == null) {
			return;
		}
		// Opens the system wireless settings screen. The connection state is not checked again
		// when the user comes back.
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(intent);
	}
}
