/*
 * Read through its two public final fields; the constructor stores both arguments unchecked, so
 * either may be null.
 */
package com.daldelia.mfcformbuilder.eventsbus.events;

import com.daldelia.mfcformbuilder.eventsbus.model.Event;

/**
 * An event posted under the sender's action id; elements whose receivers_id lists that id act on it.
 */
public class MessageEvent {
    public final Event event;
    public final String actionId;

    public MessageEvent(Event event, String actionId) {
        this.event = event;
        this.actionId = actionId;
    }
}
