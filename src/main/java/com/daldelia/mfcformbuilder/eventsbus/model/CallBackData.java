/*
 * Mutable holder with no constructor: id, key and value start null and action starts false. The
 * setters return void, so each call is its own statement rather than part of a chain.
 */
package com.daldelia.mfcformbuilder.eventsbus.model;

/**
 * Posted on the EventBus when a picker row has a selection: id is the element's api key, value the
 * shown text and key the item's value.
 */
public class CallBackData {
    private String id;
    private String key;
    private String value;
    private boolean action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAction(boolean action) {
        this.action = action;
    }
}
