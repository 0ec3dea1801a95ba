/*
 * Turns a form element's Action into event-bus messages. setActions goes on only when the element
 * has an action whose enabled flag is true, then handleActions picks a path by type: ITEM_SELECTED
 * scans the events for one matching the element's current value or data key, and ON_SUBMIT looks
 * only at the first event and fires it when it asks for SHOW_NEXT. A chosen Event is wrapped with
 * the action id in a MessageEvent and posted on the default EventBus, where view holders
 * registered by ListenerBuilder receive it.
 */
package com.daldelia.mfcformbuilder.eventsbus;

import android.content.Context;

import com.daldelia.mfcformbuilder.eventsbus.constants.EventBusConstants;
import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActionBuilder {


    public void setActions(BaseFormElement formElement, Context mContext){
        if(formElement.getAction() == null)
            return;

        if(formElement.getAction().getAction()) {
            handleActions(formElement);
        }
    }

    private void handleActions(BaseFormElement formElement){

        Action actionModel = formElement.getAction();
        if(actionModel == null){
            return;
        }
        if(actionModel.getType() ==null)
            return;

        // CLICK has no case, so actions of that type publish nothing.
        switch (actionModel.getType()){
            case ITEM_SELECTED:
                handleOnItemSelected(formElement);
                break;
            case ON_SUBMIT:
                handleShowEvent(formElement);
                break;
        }
    }

    // Handle Show events for OnSubmit action
    private void handleShowEvent(BaseFormElement formElement){
        String action_id = formElement.getAction().getAction_id();

        List<Event> listEvents = formElement.getAction().getEvents();
        if(listEvents == null || listEvents.size() == 0)
            return;
        // Only the first event is checked; later entries never fire on submit.
        Event ev = listEvents.get(0);
        if(ev.getValue() == null)
            return;

        if(ev.getPostEvent() ==  EventsType.SHOW_NEXT){
            handleEvent(ev, action_id);
        }
    }

    private void handleEvent(Event ev, String action_id){
        if(ev == null)
            return;
        publishEvent(ev, action_id);
    }

    // Publishes the first event matching the selected value or data key, or a reset event
    private void handleOnItemSelected(BaseFormElement formElement){
        String action_id = formElement.getAction().getAction_id();
        String value = formElement.getValue();
        String data_key = formElement.getDataKey();

        List<Event> listEvents = formElement.getAction().getEvents();
        if(listEvents == null)
            return;

        // Events are tried in list order and the loop stops at the first hit, so a reset event
        // placed before a matching one wins. Example: value "2" with events "1, 2" then
        // "reset_listener" fires only the first event, because " 2" is trimmed to "2".
        for(Event ev : listEvents ){
            if(ev.getValue() == null && value == null)
                continue;
            // The selected value or data key must equal one entry of the comma separated event
            // value, so the value "1" does not match an event value of "10,11".
            if(ev.getValue() != null && value != null && containsValue(ev.getValue(), value)) {
                handleEvent(ev, action_id);
                break;
            }
            else if(ev.getValue() != null && data_key !=null && containsValue(ev.getValue(), data_key)) {
                handleEvent(ev, action_id);
                break;
            }
            else if( ev.getValue() !=null && ev.getValue().equals(EventBusConstants.RESET_EVENT ) ) {
                // When all should be reset
                handleEvent(ev, action_id);
                break;
            }
        }
    }

    /**
     * Splits on commas and trims each entry but not the candidate, comparing case-sensitively: "a,
     * b" contains "b" but not " b".
     */
    private boolean containsValue(String values, String value){
        for(String item : values.split(",")){
            if(item.trim().equals(value))
                return true;
        }
        return false;
    }

    private void publishEvent(Event ev, String action_id){
        EventBus.getDefault().post( new MessageEvent(ev, action_id));
    }

}
