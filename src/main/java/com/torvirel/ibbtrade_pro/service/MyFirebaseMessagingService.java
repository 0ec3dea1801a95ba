/*
 * Handles incoming Firebase data messages and keeps the device's registration token. A stored
 * LStatus of "0" discards every message. Otherwise the data map is parsed as JSON: notification_id
 * 101 becomes a live-lead notification built from a Gson model, and any other payload is turned by
 * handleDataMessage into a plain or big-image notification through NotificationUtils, followed by
 * a sound. New tokens are saved under regId.
 */
package com.torvirel.ibbtrade_pro.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.live_open_leads.model.LiveOpenLeadsNotificationModel;
import com.torvirel.ibbtrade_pro.notification.live_leads.LiveLeadsNotification;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private NotificationUtils notificationUtils;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.e("From: %s", remoteMessage.getFrom());
        // Checked before the payload is read, so the suppression also covers live-lead messages.
        final String lStatus = CommonMethods.getStringValueFromKey(this, "LStatus");
        if (lStatus.equals("0")) {
            return;
        }
        if (remoteMessage.getData().size() > 0) {
            Timber.e("Data Payload: %s", remoteMessage.getData().toString());

            try {
                // Map.toString gives {key=value, ...}; org.json's parser accepts = as a key
                // separator, and the code then requires a "data" key holding a nested object.
                final String json = String.valueOf(remoteMessage.getData());
                JSONObject jsonObject = new JSONObject(json);
                // A missing data object throws, is logged by the catch below, and no notification
                // appears; the id match ignores case.
                if (jsonObject.getJSONObject("data").has("notification_id") && jsonObject.getJSONObject("data").getString("notification_id").equalsIgnoreCase("101")) {
                    Timber.i("live leads notification %s", jsonObject.toString());
                    final Gson gson = new Gson();
                    // Gson maps the whole top-level object, not just data, onto the model.
                    final LiveOpenLeadsNotificationModel notificationModel = gson.fromJson(jsonObject.toString(), LiveOpenLeadsNotificationModel.class);
                    if (notificationModel == null) {
                        return;
                    }
                    LiveLeadsNotification.getInstance().generateLiveLeadNotification(this, notificationModel);
                } else {
                    handleDataMessage(jsonObject);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    private void handleDataMessage(JSONObject json) {
        Timber.e("push json: %s", json.toString());

        // title, message, is_background, image, timestamp and payload must all be present with the
        // expected types, or a JSONException ends handling before any notification.
        try {
            JSONObject data = json.getJSONObject("data");

            String title = data.getString("title");
            String message = data.getString("message");
            data.getBoolean("is_background");
            String imageUrl = data.getString("image");
            String timestamp = data.getString("timestamp");
            data.getJSONObject("payload");


            Intent resultIntent;
            resultIntent = new Intent();
            resultIntent.putExtra("message", message);

            // check for image attachment
            if (TextUtils.isEmpty(imageUrl)) {
                showNotificationMessage(getApplicationContext(), title, message, timestamp, resultIntent);
            } else {
                // image is present, show notification with image
                showNotificationMessageWithBigImage(getApplicationContext(), title, message, timestamp, resultIntent, imageUrl);
            }
            // notificationUtils is assigned by whichever show method ran just above, so the sound
            // must come after it.
            notificationUtils.playNotificationSound();

        } catch (JSONException e) {
            Timber.e(e);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK replaces
        // that task's existing activities.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // An empty token is not stored but is still logged.
        if (!s.isEmpty()) {
            final String REG_ID = "regId";
            CommonMethods.setValueAgainstKey(this, REG_ID, s);
        }

        Timber.e("New Firebase Token: %s", s);
    }

}
