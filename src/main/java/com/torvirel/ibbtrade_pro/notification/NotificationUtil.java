package com.torvirel.ibbtrade_pro.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * To provide the notification utilities.
 */
public class NotificationUtil {

    /**
     * Create the notification channel.
     */
    public static String createNotificationChannel(Context context) {

        // A null context yields an empty id instead of null, so callers must handle both values.
        if (context == null)
            return "";

// Create the NotificationChannel, but only on API 26+ because
// the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id, description and return value must stay the same string, or
            // notifications target a channel that was never registered.
            NotificationChannel channel = new NotificationChannel(
                    "ibb_valuation_pro",
                    /* user visible channel name */"abc",
                    importance);
            channel.setDescription("ibb_valuation_pro");

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            channel.enableVibration(true);
            // Creating a channel that already exists is accepted on every call, but changed
            // importance or vibration settings are not reapplied once the user has seen it.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(channel);

            return "ibb_valuation_pro";
        } else {
            // Null here means no channel exists; NotificationCompat ignores the channel id on
            // these versions.
            return null;
        }
    }
}
