/*
 * Gson fills these private fields from the SerializedName keys, and @Expose keeps each field when
 * a Gson instance includes only exposed fields. There are no setters, so the values are fixed once
 * parsed.
 */
package com.daldelia.mfcformbuilder.eventsbus.model;

import com.daldelia.mfcformbuilder.eventsbus.constants.ActionType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An element's action definition as the form JSON gives it: whether it fires, on what, under which
 * id it posts its events, and which action ids the element itself listens to.
 */
public class Action {

    /**
     * A JSON boolean; when the key is missing the field stays false.
     */
    @SerializedName("action")
    @Expose
    private boolean action;

    /**
     * If the JSON string matches no ActionType constant, Gson reads it as null.
     */
    @SerializedName("type")
    @Expose
    private ActionType type;

    @SerializedName("action_id")
    @Expose
    private String action_id;

    /**
     * Both lists stay null when their key is missing from the JSON, not empty.
     */
    @SerializedName("events")
    @Expose
    private List<Event> events;

    @SerializedName("receivers_id")
    @Expose
    private List<String> receivers_id;

    public boolean getAction() {
        return action;
    }

    public ActionType getType() {
        return type;
    }

    public String getAction_id() {
        return action_id;
    }

    public List<Event> getEvents() {
        return events;
    }

    public List<String> getReceivers_id() {
        return receivers_id;
    }
}
