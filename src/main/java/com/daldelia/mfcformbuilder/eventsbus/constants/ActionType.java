/*
 * Kinds of action; ActionBuilder dispatches only ITEM_SELECTED and ON_SUBMIT.
 */
package com.daldelia.mfcformbuilder.eventsbus.constants;

public enum  ActionType {
    CLICK, ITEM_SELECTED, ON_SUBMIT;
}
