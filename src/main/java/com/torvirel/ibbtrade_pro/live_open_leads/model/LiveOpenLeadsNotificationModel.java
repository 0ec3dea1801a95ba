/*
 * Gson model that maps the "data" field of a JSON object to NotificationData. Gson ignores any
 * other fields.
 */
package com.torvirel.ibbtrade_pro.live_open_leads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveOpenLeadsNotificationModel {

    @SerializedName("data")
    @Expose
    private NotificationData data;

    public NotificationData getData() {
        return data;
    }

    public void setData(final NotificationData data) {
        this.data = data;
    }
}
