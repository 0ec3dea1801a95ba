/*
 * Renders a dropdown form row and turns a tap into a choice. bind copies the element's title,
 * value, hint and state into the views and remembers the element and position. A click opens an
 * AlertDialog listing the options; the chosen option writes its value as the data key, sends its
 * text through the ReloadListener, then broadcasts the element's action. The holder also receives
 * EventBus messages and passes on only those whose action id the element lists as a receiver.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.adapter.SingleSelectionAdapter;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.FormItemEditTextListener;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dropdown row (type 9): a tap opens the options; the picked option's text becomes the value and
 * its value the data key, and the element's action is broadcast.
 */
public class FormElementPickerSingleViewHolder extends BaseViewHolder implements ActionReceiver {
    private final AppCompatTextView mTextViewTitle;
    private final AppCompatEditText mEditTextValue;
    private final LinearLayout mParentLinearLayout;
    private final ReloadListener mReloadListener;
    private final FormItemEditTextListener mFormCustomEditTextListener;
    private final Context mContext;
    /**
     * Replaced on every bind because the holder is reused across rows; the click handler and the
     * event callbacks read it when they fire, not at bind time.
     */
    private BaseFormElement mFormElement;
    private int mPosition;

    public FormElementPickerSingleViewHolder(View v, Context context, ReloadListener reloadListener,
                                             FormItemEditTextListener formItemEditTextListener) {
        super(v);
        mTextViewTitle = v.findViewById(R.id.formElementTitle);
        mEditTextValue = v.findViewById(R.id.formElementValue);
        mParentLinearLayout = v.findViewById(R.id.parent_layout);
        mReloadListener = reloadListener;
        mFormCustomEditTextListener = formItemEditTextListener;
        mContext = context;
        // The watcher is attached once here rather than in bind, so a reused holder never stacks
        // duplicate watchers; the setText in bind also reaches it.
        mEditTextValue.addTextChangedListener(formItemEditTextListener);
    }

    @Override
    public FormItemEditTextListener getListener() {
        return mFormCustomEditTextListener;
    }

    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {
        EventBusUtility.initEventBus(formElement, mParentLinearLayout, this);
        mFormElement = formElement;
        mPosition = position;
        if (formElement.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        } else {
            mTextViewTitle.setText(formElement.getTitle());
        }
        mEditTextValue.setText(formElement.getValue());
        mEditTextValue.setHint(formElement.getHint());
        mEditTextValue.setEnabled(formElement.isEditable());
        // Keeps the field from taking focus and raising the keyboard on touch, so a tap goes to
        // the click listener and the value can only come from the dialog.
        mEditTextValue.setFocusableInTouchMode(false);
        mEditTextValue.setBackgroundResource(formElement.isValid() ? R.drawable.edittext_background : R.drawable.edit_text_focus);
        mEditTextValue.setPadding(16, 30, 16, 30);
        mEditTextValue.setOnClickListener(v -> showOptions());
    }

    private void showOptions() {
        // A null option list becomes an empty one, so the dialog still opens, showing just the
        // title and nothing to pick.
        List<OptionsData> options = mFormElement.getOptions() != null ? mFormElement.getOptions() : new ArrayList<>();
        new AlertDialog.Builder(mContext)
                .setTitle(mFormElement.getTitle())
                .setAdapter(new SingleSelectionAdapter(mContext, options), (dialog, which) -> {
                    OptionsData option = options.get(which);
                    // The data key is set before updateValue and the broadcast comes last, so each
                    // later step runs with the element's key and text already in place.
                    mFormElement.setDataKey(option.getValue());
                    mReloadListener.updateValue(mPosition, option.getText());
                    broadcastAction(mFormElement, mContext);
                })
                .show();
    }

    @Override
    public void actionReceived(Event event) {
        EventBusUtility.handleAction(mFormElement, event);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the Android main thread, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent event) {
        // Events can arrive before the first bind; these guards drop them while there is no
        // element, no action or no receiver list.
        if (mFormElement == null) return;
        if (mFormElement.getAction() == null) return;
        if (mFormElement.getAction().getReceivers_id() == null) return;
        if (mFormElement.getAction().getReceivers_id().contains(event.actionId)) {
            actionReceived(event.event);
        }
    }
}
