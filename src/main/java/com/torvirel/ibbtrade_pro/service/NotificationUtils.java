/*
 * Builds text notifications from the builder that BigTextNotification provides.
 * showNotificationMessage sets the title, text, timestamp, auto-cancel and a BigTextStyle, then
 * has BigTextNotification post the result with one fixed id. playNotificationSound plays the
 * device's default notification sound. The static clearNotifications removes every notification
 * the app has posted.
 */
package com.torvirel.ibbtrade_pro.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.torvirel.ibbtrade_pro.notification.BigTextNotification;

import timber.log.Timber;

/**
 * Shows the general pushes as big-text notifications, plays their sound and clears them.
 */
public class NotificationUtils {

    /**
     * The same id is passed for every general notification posted through this class.
     */
    private static final int GENERAL_NOTIFICATION_ID = 100;
    private final Context mContext;

    public NotificationUtils(Context context) {
        this.mContext = context;
    }

    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        // Delegates with a null image URL, so the style gets no summary line.
        showNotificationMessage(title, message, timeStamp, intent, null);
    }

    /**
     * The image URL is carried in the big text's summary; the notification itself is text.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        BigTextNotification bigTextNotification = BigTextNotification.getInstance();
        NotificationCompat.Builder builder = bigTextNotification.getBigTextStyleNotificationBuilder(mContext, intent);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title);
        if (imageUrl != null) {
            style.setSummaryText(imageUrl);
        }
        // Auto-cancel dismisses the notification when it is tapped, and the sub text places
        // timeStamp in the header.
        builder.setContentTitle(title)
                .setContentText(message)
                .setSubText(timeStamp)
                .setAutoCancel(true)
                .setStyle(style);
        bigTextNotification.buildBigTextStyleNotification(builder, mContext, GENERAL_NOTIFICATION_ID);
    }

    public void playNotificationSound() {
        try {
            // getRingtone can return null, which the check skips. Any other failure is logged
            // through Timber and swallowed, so a sound problem never reaches the caller.
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only those using
        // GENERAL_NOTIFICATION_ID.
        notificationManager.cancelAll();
    }
}
