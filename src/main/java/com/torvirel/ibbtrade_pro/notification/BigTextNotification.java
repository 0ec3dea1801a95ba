package com.torvirel.ibbtrade_pro.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.torvirel.ibbtrade_pro.R;

import java.util.Objects;

/**
 * Use to create {@link NotificationCompat} instance using Intent for live leads.
 */
public class BigTextNotification {

    /**
     * To get instance of {@link BigTextNotification} class.
     *
     * @return instance of {@link BigTextNotification} class.
     */
    public static BigTextNotification getInstance() {
        // Each call returns a new instance; no state is shared between callers.
        return new BigTextNotification();
    }

    /**
     * To initiate {@link NotificationCompat} instance.
     *
     * @param context      context.
     * @param notifyIntent notification intent.
     * @return {@link NotificationCompat} instance.
     */
    public NotificationCompat.Builder getBigTextStyleNotificationBuilder(final Context context,
                                                                         final Intent notifyIntent) {

        // FLAG_UPDATE_CURRENT with request code 0 means every builder from this method shares one
        // PendingIntent, so the latest extras replace those of earlier notifications.
        final int flag = PendingIntent.FLAG_UPDATE_CURRENT;

        final PendingIntent mainIntent = PendingIntent.getActivity(context,
                /*request code */0,
                notifyIntent,
                flag);

        // Returns null below API 26 and an empty string for a null context; a channel id is only
        // required from API 26 on.
        String channelId = NotificationUtil.createNotificationChannel(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Objects.requireNonNull(channelId);
        }

        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context.getApplicationContext(), channelId);
        // The builder is handed to GlobalNotificationBuilder before any fields are set, so it sees
        // the later configuration too.
        GlobalNotificationBuilder.setNotificationCompatBuilderInstance(notifyBuilder);

        // Set required fields, including the small and large icons.
        notifyBuilder.setSmallIcon(R.drawable.logoo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logoo))
                .setContentIntent(mainIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorPrimary))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        // for Lollipop devices and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Category is applied only from Lollipop on; earlier devices build the notification
            // without it.
            notifyBuilder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        }

        // The caller may still override style, content intent and actions before building.
        return notifyBuilder;
    }

    /**
     * To initiate big text model notification.
     *
     * @param notifyBuilder      notification builder.
     * @param context            context.
     * @param notificationId     notification Id.
     */
    public void buildBigTextStyleNotification(NotificationCompat.Builder notifyBuilder,
                                              Context context,
                                              int notificationId) {
        //build notifications
        Notification notification = notifyBuilder.build();

        // Posting with an id already in use replaces that notification rather than adding a second
        // one.
        NotificationManagerCompat.from(context.getApplicationContext()).notify(notificationId, notification);
    }
}
