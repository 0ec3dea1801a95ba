/*
 * Base RecyclerView holder for form rows. Subclasses override bind and getListener; by default
 * bind does nothing and getListener returns null. Shared helpers unregister the holder from the
 * default EventBus and hand an element to ActionBuilder or ListenerBuilder.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelia.mfcformbuilder.eventsbus.ActionBuilder;
import com.daldelia.mfcformbuilder.eventsbus.ListenerBuilder;
import com.daldelia.mfcformbuilder.listener.FormItemEditTextListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import org.greenrobot.eventbus.EventBus;

public class BaseViewHolder extends RecyclerView.ViewHolder implements BaseViewHolderInterface {


    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void unregister()
    {
        // The isRegistered check lets holders that never subscribed call this without touching the
        // bus.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {

    }

    public FormItemEditTextListener getListener(){
        return null;
    }

    void broadcastAction(BaseFormElement baseFormElement, Context context)
    {
        // A fresh builder is created per call, so no action state is kept on the holder.
        new ActionBuilder().setActions(baseFormElement,context);
    }

    public void bindListener(BaseFormElement baseFormElement, BaseViewHolder baseViewHolder)
    {
        // Passes this element and a holder to a fresh ListenerBuilder.
        new ListenerBuilder().setListener(baseFormElement,baseViewHolder);
    }

}
