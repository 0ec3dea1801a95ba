/*
 * Turns a live-lead push payload into a posted big-text notification with Accept and Dismiss
 * buttons. generateLiveLeadNotification reads the lead's address, make, model, title and lead id,
 * and builds the expanded style from them. It wires each button to a PendingIntent that starts
 * BigTextIntentNotificationService with one of the action strings below. It then takes a base
 * builder from BigTextNotification, overrides its content and tap target, and posts it. The
 * service reads the notification id and lead id back under the extra keys declared here, so these
 * constants must stay in step with it.
 */
package com.torvirel.ibbtrade_pro.notification.live_leads;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.navigation.NavDeepLinkBuilder;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.activity.FragmentContainerActivity;
import com.torvirel.ibbtrade_pro.live_open_leads.model.LiveOpenLeadsNotificationModel;
import com.torvirel.ibbtrade_pro.live_open_leads.model.NotificationData;
import com.torvirel.ibbtrade_pro.notification.BigTextNotification;
import com.torvirel.ibbtrade_pro.notification.service.BigTextIntentNotificationService;

public class LiveLeadsNotification {

    /**
     * BigTextIntentNotificationService matches these action strings with equals to choose between
     * cancelling and accepting; changing the text on one side only makes that button do nothing.
     */
    public static final String ACTION_DISMISS = "com.torvirel.ibbtrade_pro.notification.DISMISS";
    public static final String ACTION_ACCEPT_LIVE_LEADS = "com.torvirel.ibbtrade_pro.notification.ACCEPT_LIVE_LEADS";
    public static final String LIVE_LEADS_NOTIFICATION = "101";
    /**
     * Extra keys read back by the service: NOTIFICATION_ID carries the int id to cancel, and
     * LIVE_LEADS_NOTIFICATION_LEAD_ID, whose text is "101", carries the lead id as a String.
     */
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String LIVE_LEADS_NOTIFICATION_LEAD_ID = "101";

    /**
     * To get instance of {@link LiveLeadsNotification}.
     *
     * @return instance
     */
    public static LiveLeadsNotification getInstance() {
        return new LiveLeadsNotification();
    }

    /**
     * Generate the live lead notification for given type of notification.
     *
     * @param context  context
     * @param notificationModel notificationModel
     */
    public void generateLiveLeadNotification(Context context, @Nullable LiveOpenLeadsNotificationModel notificationModel) {

        // A null context or a null model returns quietly, so nothing is posted and no error is
        // raised.
        if (context == null) {
            return;
        }

        if (notificationModel == null) {
            return;
        }

        // The cast keeps only the low 32 bits of the clock, so the id can be negative; posts made
        // in different milliseconds normally get different ids, so they appear as separate
        // notifications instead of replacing each other.
        final int notificationId = (int) System.currentTimeMillis();

        NotificationData notificationData = notificationModel.getData();

        String address = notificationData.getAddress();
        String carModel = notificationData.getMake() + " | " + notificationData.getModel();
        String leadType = notificationData.getTitle();

        // Expandable text
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(address);

        // Big title
        bigTextStyle.setBigContentTitle(carModel);

        // Big summary text
        bigTextStyle.setSummaryText(leadType);

        // Intent for action accept button
        Intent acceptIntent = new Intent(context, BigTextIntentNotificationService.class);
        acceptIntent.setAction(ACTION_ACCEPT_LIVE_LEADS);
        // The id travels in the extra so the service can cancel this exact notification when the
        // button is tapped.
        acceptIntent.putExtra(NOTIFICATION_ID, notificationId);
        acceptIntent.putExtra(LIVE_LEADS_NOTIFICATION_LEAD_ID, notificationData.getLeadId());
        // Both button intents use notificationId as the request code with no flags. They still
        // yield two separate PendingIntents because their actions differ, and Intent matching
        // compares the action.
        PendingIntent pendingHelpIntent = PendingIntent.getService(context,
                /*request code */notificationId,
                acceptIntent,
                /*flags*/0);

        // The colour resource is resolved to an int, and that int is written as decimal text into
        // the font tag; the HTML result becomes the button label.
        String message = "<font color=\"" + ContextCompat.getColor(context, R.color.light_blue) + "\">" + context.getString(R.string.accept) + "</font>";
        NotificationCompat.Action actionHelp = new NotificationCompat.Action.Builder(
                R.drawable.assign_butclick,
                HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY),
                pendingHelpIntent).build();


        // Intent for action dismiss button
        Intent dismissIntent = new Intent(context, BigTextIntentNotificationService.class);
        dismissIntent.putExtra(NOTIFICATION_ID, notificationId);
        dismissIntent.setAction(ACTION_DISMISS);
        PendingIntent pendingRemindIntent = PendingIntent.getService(context,
                /*request code */notificationId,
                dismissIntent,
                /*flags*/0);
        NotificationCompat.Action actionRemind = new NotificationCompat.Action.Builder(
                R.drawable.call_btn,
                context.getString(R.string.dismiss),
                pendingRemindIntent).build();


        // The PendingIntent that the base builder makes from this activity intent is replaced by
        // the setContentIntent call further down, so tapping the notification body follows the
        // deep link instead.
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("notification", 10);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BigTextNotification bigTextNotification = BigTextNotification.getInstance();
        // Besides configuring icons, defaults and colour, this call creates the notification
        // channel and stores the builder globally. The setters that follow override or add to
        // those defaults.
        NotificationCompat.Builder notifyBuilder = bigTextNotification.getBigTextStyleNotificationBuilder(context, intent);
        notifyBuilder.setStyle(bigTextStyle);
        notifyBuilder.setContentTitle(carModel);
        notifyBuilder.setContentText(address);
        notifyBuilder.setSubText(notificationData.getMessage());
        notifyBuilder.addAction(actionHelp);
        notifyBuilder.addAction(actionRemind);
        // This call must come after the base builder is made, because it overwrites the content
        // intent the builder set from the activity intent.
        notifyBuilder.setContentIntent(getPendingIntent(context));

        //Push Notification
        bigTextNotification.buildBigTextStyleNotification(notifyBuilder, context, notificationId);
    }

    /**
     * To get pending intent directly navigate at live lead fragment screen when user click on the notification.
     * @param context context
     * @return PendingIntent pi
     */
    private PendingIntent getPendingIntent(Context context) {
        // Opens FragmentContainerActivity with the app navigation graph directly at the
        // liveOpenLeads destination, not at the graph's start destination.
        return new NavDeepLinkBuilder(context)
                .setComponentName(FragmentContainerActivity.class)
                .setGraph(R.navigation.app_navigation)
                .setDestination(R.id.liveOpenLeads)
                .createPendingIntent();
    }
}
