/*
 * Shared event-bus strings; ActionBuilder fires an event whose value equals RESET_EVENT whatever
 * was selected.
 */
package com.daldelia.mfcformbuilder.eventsbus.constants;

public class EventBusConstants {

    public static final String CALLER_ID_FormElementMMVViewHolder = "FormElementMMVViewHolder";

    public static final String RESET_EVENT = "reset_listener";

    public static final String CALL_BACK_INTERFACE = "callback_interface";


}
