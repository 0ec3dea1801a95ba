/*
 * Runs the work behind the live-lead notification buttons. IntentService delivers each started
 * intent to onHandleIntent on a worker thread, one at a time. The action string picks dismiss or
 * accept; any other action, or a null intent, is ignored. Both paths cancel the notification by
 * the id stored in the extra, and accept also sends the lead id to the server.
 */
package com.torvirel.ibbtrade_pro.notification.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.torvirel.ibbtrade_pro.live_open_leads.bl.LiveOpenLeadsApiCall;
import com.torvirel.ibbtrade_pro.notification.live_leads.LiveLeadsNotification;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * To manage the notification service.
 */
public class BigTextIntentNotificationService extends IntentService {

    public BigTextIntentNotificationService() {
        super("BigTextIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();

            if (LiveLeadsNotification.ACTION_DISMISS.equals(action)) {
                handleActionDismiss(intent);
            } else if (LiveLeadsNotification.ACTION_ACCEPT_LIVE_LEADS.equals(action)) {
                handleActionAcceptLiveLeads(intent);
            }
        }
    }

    /**
     * To handle the dismiss action for leads.
     *
     * @param intent intent
     */
    private void handleActionDismiss(Intent intent) {

        // A missing extra falls back to id 0, so only a notification posted with id 0 would be
        // cancelled.
        int notificationId = 0;

        if (intent != null) {
            notificationId = intent.getIntExtra(LiveLeadsNotification.NOTIFICATION_ID, 0);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        notificationManager.cancel(notificationId);
    }

    /**
     * To handle accept live leads action.
     *
     * @param intent intent
     */
    private void handleActionAcceptLiveLeads(Intent intent) {

        // With no network the method returns before cancelling, so the notification stays visible
        // and Accept can be tapped again.
        if (!CommonMethods.isInternetAvailable(getApplicationContext())) {
            return;
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());

        if (intent != null) {
            notificationManager.cancel(intent.getIntExtra(LiveLeadsNotification.NOTIFICATION_ID, 0));
        } else {
            return;
        }


        // The lead id is read under the same key LiveLeadsNotification used to store it. A missing
        // or empty value skips the server call, although the notification has already been
        // cancelled.
        String leadId = intent.getStringExtra(LiveLeadsNotification.LIVE_LEADS_NOTIFICATION_LEAD_ID);

        if (leadId != null && !leadId.isEmpty()) {
            // The response and any failure are only logged; nothing is shown to the user from
            // here.
            LiveOpenLeadsApiCall.getInstance().acceptLeadApiCall(leadId, new HttpCallResponse() {
                @Override
                public void onResponse(final JSONObject jObj) {
                    Timber.i(jObj.toString());
                }

                @Override
                public void onFailure(final Throwable t) {
                    Timber.e(t);
                }
            });
        }
    }
}
