/*
 * Stateless static helpers with a private constructor. A bind calls initEventBus. Later,
 * handleAction asks getPublishEvent for at most one EventsType and changes the element's fields,
 * and the row's visibility follows on the next initEventBus.
 */
package com.daldelia.mfcformbuilder.eventsbus.utility;

import android.view.View;
import android.view.ViewGroup;

import com.daldelia.mfcformbuilder.eventsbus.ListenerBuilder;
import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins a bound row to the action events: registers the row for its element's events, shows or
 * hides the row as the element says, and applies a received event to the element.
 */
public class EventBusUtility {

    private EventBusUtility() {
    }

    /**
     * Called on every bind, so a row follows the element it now shows.
     */
    public static void initEventBus(BaseFormElement formElement, ViewGroup parentLayout, BaseViewHolder holder) {
        new ListenerBuilder().setListener(formElement, holder);
        // GONE rather than INVISIBLE, so a hidden element takes no room in the list.
        parentLayout.setVisibility(formElement.isHidden() ? View.GONE : View.VISIBLE);
    }

    /**
     * The kinds of work the event asks of the receiving element.
     */
    public static List<EventsType> getPublishEvent(BaseFormElement formElement, Event event) {
        // At most one entry, and empty when the event has no post_event; formElement is not read.
        List<EventsType> eventsTypes = new ArrayList<>();
        if (event.getPostEvent() != null) {
            eventsTypes.add(event.getPostEvent());
        }
        return eventsTypes;
    }

    /**
     * Changes the element; its row shows the change when the adapter binds it again.
     */
    public static void handleAction(BaseFormElement formElement, Event event) {
        if (formElement == null || event == null) {
            return;
        }
        for (EventsType eventsType : getPublishEvent(formElement, event)) {
            switch (eventsType) {
                case SHOW:
                    formElement.setHidden(false);
                    break;
                case HIDE:
                    // Only a visible element is cleared, so a repeated HIDE leaves the value
                    // alone; a later SHOW does not bring back a value cleared here.
                    if (!formElement.isHidden()) {
                        formElement.setHidden(true);
                        formElement.setValue("");
                    }
                    break;
                case CHANGE_VALUE:
                    // A null post_event_data becomes "" through setValue.
                    formElement.setValue(event.getPost_event_data());
                    break;
                case RESET_VALUE:
                    formElement.setValue("");
                    break;
                // Any other EventsType constant leaves the element unchanged.
                default:
                    break;
            }
        }
    }
}
