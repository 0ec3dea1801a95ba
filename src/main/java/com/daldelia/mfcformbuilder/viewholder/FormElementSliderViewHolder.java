/*
 * Binds a slider form element to a list row: it shows the title, picks the row background by
 * validity, and shows a tick when the stored JSON value holds at least one entry. Tapping the
 * title of an editable element opens a SeekBarImageDialog built from the element's options and
 * current value. The dialog's callback broadcasts the element's action. The holder also takes
 * MessageEvents on the main thread, and for events addressed to one of its receiver ids it reopens
 * the dialog on SHOW_NEXT, then passes the event to EventBusUtility.handleAction.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.FragmentUtility;
import com.daldelia.mfcformbuilder.component_dialog_fragments.seekbar_dialog_component.SeekBarImageDialog;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementSlider;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FormElementSliderViewHolder extends BaseViewHolder implements ActionReceiver {

    private final static String TAG = "FormElementSliderViewHolder";
    /**
     * Title label of the element
     */
    private AppCompatTextView mTextViewTitle;

    private final LinearLayoutCompat linearLayoutCompat;
    /**
     * Slider element bound to this holder
     */
    private FormElementSlider mFormElementPickerMulti;

    /**
     * Listener to perform the action when user selects the option
     */
    public ReloadListener mReloadListener;

    /**
     * Current position of the object
     */
    private int mPosition;

    /**
     * Base form element bound to this holder
     */
    private BaseFormElement mFormElement;

    private List<OptionsData> options;
    private final ImageView tickImageview;
    private Context mContext;
    /**
     * Entries parsed from the element's value in bind. It stays an empty array when the value is
     * not JSON or lacks a usable key.
     */
    private JSONArray count;

    public FormElementSliderViewHolder(View itemView, Context context, ReloadListener reloadListener) {

        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.formElementlabel);
        tickImageview = itemView.findViewById(R.id.ticimage);
        mReloadListener = reloadListener;
        linearLayoutCompat = itemView.findViewById(R.id.parentElement);
        mContext = context;
    }

    @Override
    public void bind(final int position,final BaseFormElement formElement,final Context context) {

        EventBusUtility.initEventBus(formElement,linearLayoutCompat, this);
        mFormElement = formElement;
        mPosition = position;
        // This is the same object as mFormElement, cast to reach slider-only getters, so binding
        // any other element type throws ClassCastException.
        mFormElementPickerMulti = (FormElementSlider) formElement;

        linearLayoutCompat.setMinimumHeight(25);
        linearLayoutCompat.setEnabled(formElement.isEditable());
        // Disabling the row does not stop the title click below, which checks isEditable itself.
        linearLayoutCompat.setClickable(formElement.isEditable());
        if(!formElement.isValid()){
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        }else {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));
        }
        linearLayoutCompat.setPadding(16, 30, 16, 30);

        if(formElement.isRequired())
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        else
            mTextViewTitle.setText(formElement.getTitle());

        // Reset on every bind so a recycled holder never keeps the previous element's entries.
        count = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(mFormElementPickerMulti.getValue());
            // Falls back to "tyre_value" only when "value" exists and is empty. A missing "value"
            // throws before the fallback, and a missing "tyre_value" keeps the empty "value"
            // array. Example: {"value":[],"tyre_value":[3,5]} gives two entries and shows the
            // tick.
            count = jsonObject.getJSONArray("value");
            if(count.length() == 0){
                count = jsonObject.getJSONArray("tyre_value");
            }
        } catch (Exception e) {
        }
        if(count.length() == 0) {
            tickImageview.setVisibility(View.GONE);
            // With no entries the stored value becomes an empty string, so showSelectionPage hands
            // the dialog "" rather than, say, {"value":[]}.
            mFormElementPickerMulti.setValue("");
        } else {
            tickImageview.setVisibility(View.VISIBLE);
        }
        options = mFormElementPickerMulti.getOptions();
        mTextViewTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mFormElement.isEditable()) showSelectionPage();
            }
        });
    }

    private void showSelectionPage() {

        // The callback given to the dialog broadcasts this element's action through the base
        // class. The reload listener is passed on unchanged.
        SeekBarImageDialog cropDialogFragment = new SeekBarImageDialog(() -> {
            broadcastAction(mFormElement,mContext);
        }, mReloadListener);

        Bundle args = new Bundle();
        // The cast requires the options list's runtime class to implement Serializable, otherwise
        // a ClassCastException is thrown here.
        args.putSerializable("optiondata", (Serializable) options);
        args.putString("apikey", mFormElement.getApikey());
        args.putString("toplabel",  mFormElement.getTitle());
        args.putInt("itemposition", mPosition);
        args.putString("selecteddata", mFormElementPickerMulti.getValue());
        args.putBoolean("no_image", mFormElementPickerMulti.isNoImage());
        args.putString("leadId", mFormElementPickerMulti.getLeadId());
        args.putBoolean("mandatory", mFormElement.isRequired());
        args.putString("PARENT_APP_NAME",  mFormElementPickerMulti.getParentAppName());
        args.putBoolean("hide_skip",mFormElement.isHideSkip());

        if(mFormElement.getAction()!= null){
            args.putBoolean("action",mFormElement.getAction().getAction());
        }else {
            // Without an action the dialog still gets the key, set to false.
            args.putBoolean("action",false);
        }
        cropDialogFragment.setArguments(args);
        // mContext must be an AppCompatActivity for this cast to succeed.
        FragmentUtility.showFragment(cropDialogFragment, "MultipleSelectionDialog", false,(AppCompatActivity) mContext);
    }

    @Override
    public void actionReceived(Event event) {

        // SHOW_NEXT reopens the dialog whatever the event's value holds. handleAction runs for
        // every event either way.
        if (event.getPostEvent() == EventsType.SHOW_NEXT) {
            showSelectionPage();
        }

        EventBusUtility.handleAction(mFormElement,event);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent messageEvent) {
        // These guards drop events until bind has set an element whose action has a receiver list,
        // and only action ids in that list are forwarded.
        if(mFormElement == null){
            return;
        }
        if(mFormElement.getAction() == null){
            return;
        }
        if(mFormElement.getAction().getReceivers_id() == null){
            return;
        }
        if(mFormElement.getAction().getReceivers_id().contains(messageEvent.actionId)){
            actionReceived(messageEvent.event);
        }
    }
}
