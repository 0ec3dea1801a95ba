/*
 * Subscribes a form element's view holder to the default EventBus when the element carries an
 * action, so the holder receives the MessageEvents that ActionBuilder posts.
 */
package com.daldelia.mfcformbuilder.eventsbus;

import android.content.Context;

import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ListenerBuilder {

    public void setListener(BaseFormElement formElement, ActionReceiver receiver, BaseViewHolder callerHolder, Context mContext){
        if(formElement.getAction() == null)
            return;

        // EventBus register throws when the subscriber is already registered, hence the check;
        // nothing here unregisters the holder.
        if(!EventBus.getDefault().isRegistered(callerHolder))
            EventBus.getDefault().register(callerHolder);
    }

    public void setListener(BaseFormElement formElement, BaseViewHolder callerHolder){
        if(formElement.getAction() == null)
            return;
        if(!EventBus.getDefault().isRegistered(callerHolder))
            EventBus.getDefault().register(callerHolder);
    }

}
