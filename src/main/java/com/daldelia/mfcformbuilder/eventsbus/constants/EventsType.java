/*
 * Operations an Event can request; the submit path publishes only SHOW_NEXT.
 */
package com.daldelia.mfcformbuilder.eventsbus.constants;

public enum EventsType {
    CHANGE_VALUE, API_CALL, HIDE, SHOW, RESET_VALUE, SHOW_NEXT, REMOVE_VALIDATION, ADD_VALIDATION;
}
