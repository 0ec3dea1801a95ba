/*
 * A static holder with a private constructor. The stored builder lives as long as the process, and
 * each setNotificationCompatBuilderInstance call replaces the previous one without any
 * synchronization.
 */
package com.torvirel.ibbtrade_pro.notification;

import androidx.core.app.NotificationCompat;

/**
 * Keeps the builder of the notification shown last, so it can be updated later.
 */
public final class GlobalNotificationBuilder {

    private static NotificationCompat.Builder sGlobalNotificationCompatBuilder = null;

    private GlobalNotificationBuilder() {
    }

    public static void setNotificationCompatBuilderInstance(NotificationCompat.Builder builder) {
        sGlobalNotificationCompatBuilder = builder;
    }
}
