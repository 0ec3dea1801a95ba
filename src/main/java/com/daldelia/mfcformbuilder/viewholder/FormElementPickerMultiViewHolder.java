/*
 * Binds one multi-select picker row in a form. It shows the title, with an asterisk when the field
 * is required, and a validity background. It shows a tick when the stored value holds a non-empty
 * "value" array. Tapping the title opens MultipleSelectionDialog, which receives the element's
 * settings in a Bundle. The holder is registered through EventBusUtility and reacts to bus events:
 * SHOW, HIDE, CHANGE_VALUE and RESET_VALUE change the element, and SHOW_NEXT reopens the dialog.
 * The handlers read mFormElement, type and options, which only bind sets.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.FragmentUtility;
import com.daldelia.mfcformbuilder.component_dialog_fragments.multiple_selection_dialog.MultipleSelectionDialog;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.CallBackData;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementPickerMulti;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class FormElementPickerMultiViewHolder extends BaseViewHolder implements ActionReceiver {

    private static final String TAG = FormElementPickerMultiViewHolder.class.getSimpleName();
    private MultipleSelectionDialog imageFragment;
    /**
     * Holds the selected entries parsed from the element's value; it is rebuilt on every bind.
     */
    private JSONArray count;
    private AppCompatTextView mTextViewTitle;
    private ReloadListener mReloadListener;
    private int mPosition;
    private ImageView tickImageview;
    private LinearLayoutCompat linearLayoutCompat;
    private Context mContext;
    private BaseFormElement mFormElement;
    private FormElementPickerMulti mFormElementPickerMulti;
    private boolean isOpen;
    private List<OptionsData> options;
    /**
     * The API key captured in bind, used to filter incoming CallBackData by id.
     */
    private String type;

    public FormElementPickerMultiViewHolder(View itemView, Context context, ReloadListener reloadListener) {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.formElementlabel);
        tickImageview = itemView.findViewById(R.id.ticimage);
        mReloadListener = reloadListener;

        linearLayoutCompat = itemView.findViewById(R.id.parentElement);
        mContext = context;
    }

    @Override
    public void bind(int position, BaseFormElement baseFormElement, Context context) {

        // Runs on each bind, so the registration follows the element currently bound to this
        // holder.
        EventBusUtility.initEventBus(baseFormElement, linearLayoutCompat, this);

        mFormElement = baseFormElement;
        mPosition = position;
        mFormElementPickerMulti = (FormElementPickerMulti) baseFormElement;
        type = baseFormElement.getApikey();
        linearLayoutCompat.setMinimumHeight(25);
        linearLayoutCompat.setEnabled(baseFormElement.isEditable());
        linearLayoutCompat.setClickable(baseFormElement.isEditable());

        if (!baseFormElement.isValid()) {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        } else {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));
        }
        // Padding is set after setBackground because setting a background drawable can replace the
        // view's padding with the drawable's own padding.
        linearLayoutCompat.setPadding(16, 30, 16, 30);
        if (baseFormElement.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(baseFormElement.getTitle()));
        } else {
            mTextViewTitle.setText(baseFormElement.getTitle());
        }

        // The value is expected to be a JSON object such as {"value":["a","b"]}, which gives count
        // a length of 2 and makes the tick visible. An empty or non-JSON string, a missing "value"
        // key or a non-array value throws. The exception is caught, so count stays empty.
        count = new JSONArray();
        try {
            JSONObject selectedData = new JSONObject(mFormElementPickerMulti.getValue());
            if (selectedData.length() > 0) {
                count = (JSONArray) selectedData.get("value");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count.length() == 0) {
            tickImageview.setVisibility(View.GONE);
            // Normalises an unparseable value or an empty selection to "", so the dialog receives
            // "" as selecteddata.
            mFormElementPickerMulti.setValue("");
        } else {
            tickImageview.setVisibility(View.VISIBLE);
        }

        options = mFormElementPickerMulti.getOptions();

        // Only the title is clickable. Editability is checked when the tap happens, against the
        // element bound at that time.
        mTextViewTitle.setOnClickListener(view -> {
            if (mFormElement.isEditable()) {
                showSelectionPage();
            }
        });


    }

    private void showSelectionPage() {
        Log.i("showSelectionPage", "showSelectionPage");
        // The callback passed to the dialog rebroadcasts the current element's actions through
        // broadcastAction.
        imageFragment = new MultipleSelectionDialog(() -> broadcastAction(mFormElement, mContext), mReloadListener);
        Bundle b = new Bundle();
        // The cast needs the options list's runtime type to be Serializable.
        b.putSerializable("optiondata", (Serializable) options);
        b.putString("apikey", mFormElement.getApikey());
        b.putString("toplabel", mFormElement.getTitle());
        b.putString("selecteddata", mFormElementPickerMulti.getValue());
        b.putBoolean("no_image", mFormElementPickerMulti.isNoImage());
        b.putString("leadId", mFormElementPickerMulti.getLeadId());
        b.putInt("itemposition", mPosition);
        b.putBoolean("single_selected", mFormElementPickerMulti.isSingleSelected());
        b.putBoolean("mandatory", mFormElement.isRequired());
        b.putString("PARENT_APP_NAME", mFormElementPickerMulti.getParentAppName());
        b.putBoolean("hide_skip", mFormElement.isHideSkip());

        // The action flag defaults to false when the element has no action.
        if(mFormElement.getAction()!= null){
            b.putBoolean("action", mFormElement.getAction().getAction());
        }else {
            b.putBoolean("action", false);
        }
        imageFragment.setArguments(b);
        // The context given to the constructor must be an AppCompatActivity, or this cast throws.
        FragmentUtility.showFragment(imageFragment, "MultipleSelectionDialog", false, (AppCompatActivity) mContext);
    }

    @Override
    public void actionReceived(Event event) {

        if (event == null) {
            return;
        }

        // One event can map to several event types, and they are applied in the order returned.
        for (EventsType eventsType : EventBusUtility.getPublishEvent(mFormElement, event)) {
            switch (eventsType) {
                case SHOW:
                    if (mFormElement.isHidden()) {
                        mFormElement.setHidden(false);
                    }
                    break;
                case HIDE:
                    // Only the change from visible to hidden clears the value. Hiding an element
                    // that is already hidden leaves its value untouched.
                    if (!mFormElement.isHidden()) {
                        mFormElement.setHidden(true);
                        mFormElement.setValue("");
                    }
                    break;
                case CHANGE_VALUE:
                    // The post-event data is stored as is. The next bind parses it as JSON, and if
                    // that fails the value is reset to "".
                    mFormElement.setValue(event.getPost_event_data());
                    break;
                case RESET_VALUE:
                    mFormElement.setValue("");
                    break;
                case SHOW_NEXT:
                    Log.i("form element multi",
                            "actionReceived: " + mFormElement.getApikey()
                                    + " Value: " + mFormElementPickerMulti.getValue());
                    Log.i(TAG, "actionReceived: event key: " + event.getValue() + " Object " + mFormElement);
                    // Unlike a tap on the title, SHOW_NEXT opens the dialog without checking
                    // isEditable.
                    showSelectionPage();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelected(CallBackData callBackData) {

        // Callbacks meant for other fields are ignored. Only an id equal to this element's API key
        // goes on.
        if (!callBackData.getId().equals(type)) {
            return;
        }

        // The chosen key is recorded before broadcasting, so the broadcast carries the new
        // selection.
        mFormElement.setDataKey(callBackData.getKey());
        broadcastAction(mFormElement, mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent messageEvent) {

        // Messages can arrive before bind has set the element. These guards skip them, and they
        // also skip elements with no action or no receiver list.
        if (mFormElement == null) {
            return;
        }

        if (mFormElement.getAction() == null) {
            return;
        }

        if (mFormElement.getAction().getReceivers_id() == null) {
            return;
        }

        // Only messages whose actionId is listed among this element's receivers are handled.
        if (mFormElement.getAction().getReceivers_id().contains(messageEvent.actionId)) {
            actionReceived(messageEvent.event);
        }
    }

}
