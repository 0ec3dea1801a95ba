/*
 * Gson fills the fields from the SerializedName keys, and the getters keep the JSON spellings. A
 * post_event string that matches no EventsType constant reads as null, and getPublishEvent in
 * EventBusUtility then yields no work for it.
 */
package com.daldelia.mfcformbuilder.eventsbus.model;

import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event of an action: the selected value(s) it fires for, what the receivers do, and the data
 * a CHANGE_VALUE puts in.
 */
public class Event {

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("post_event")
    @Expose
    private EventsType post_event;

    @SerializedName("post_event_data")
    @Expose
    private String post_event_data;

    public String getValue() {
        return value;
    }

    public EventsType getPostEvent() {
        return post_event;
    }

    public String getPost_event_data() {
        return post_event_data;
    }
}
