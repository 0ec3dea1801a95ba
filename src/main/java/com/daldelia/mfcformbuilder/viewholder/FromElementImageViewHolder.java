/*
 * Binds an images form element to a list row: it picks the row background by validity, shows the
 * title with an asterisk when required, and shows a tick when the stored JSON value has a
 * non-empty "urls" array. Tapping the title of an editable element opens a DoubleImageDialog with
 * the element's key, title, position, value and flags. The dialog's callback broadcasts the
 * element's action. The holder is registered through EventBusUtility on each bind and takes
 * MessageEvents on the main thread. For events addressed to one of its receiver ids, it reopens
 * the dialog on SHOW_NEXT only when the event value names this element's api key, then passes the
 * event to EventBusUtility.handleAction.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.FragmentUtility;
import com.daldelia.mfcformbuilder.component_dialog_fragments.double_image_component.DoubleImageDialog;
import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementImages;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FromElementImageViewHolder extends BaseViewHolder implements ActionReceiver {

    /**
     * Title label of the element
     */
    private AppCompatTextView mTextViewTitle;

    /**
     * Images element bound to this holder
     */
    private FormElementImages mFormElementImages;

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
    private final ImageView tickImageview;

    private final LinearLayoutCompat linearLayoutCompat;
    /**
     * Outer layout given to EventBusUtility.initEventBus, while linearLayoutCompat is the inner
     * row that gets styled.
     */
    private final LinearLayout mParentLinearLayout;
    private Context mContext;

    public FromElementImageViewHolder(View itemView, Context context, ReloadListener reloadListener) {

        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.formElementlabel);
        tickImageview = itemView.findViewById(R.id.ticimage);
        linearLayoutCompat = itemView.findViewById(R.id.parentElement);
        mReloadListener = reloadListener;
        mParentLinearLayout = itemView.findViewById(R.id.parent_layout);
        mContext = context;
    }

    @Override
    public void bind(final int position,final BaseFormElement formElement,final Context context) {

        EventBusUtility.initEventBus(formElement,mParentLinearLayout, this);

        mFormElement = formElement;
        mPosition = position;
        // Binding any element that is not a FormElementImages throws ClassCastException here.
        mFormElementImages = (FormElementImages) formElement;

        linearLayoutCompat.setMinimumHeight(25);
        // The background is set on every bind, so a recycled row never keeps the previous
        // element's invalid or valid look.
        if(!formElement.isValid()){
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        }else {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));
        }
        linearLayoutCompat.setPadding(16, 30, 16, 30);
        linearLayoutCompat.setEnabled(formElement.isEditable());
        linearLayoutCompat.setClickable(formElement.isEditable());
        if(formElement.isRequired())
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        else
            mTextViewTitle.setText(formElement.getTitle());

        JSONArray count = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(mFormElementImages.getValue());
            // An unparsable value, a missing "urls" key or a non-array value throws, and the catch
            // leaves count empty so the tick is hidden. Unlike the slider holder, the stored value
            // is not cleared when empty.
            count = (JSONArray) jsonObject.get("urls");
        } catch (Exception e) {
        }
        if(count.length() != 0) {
            tickImageview.setVisibility(View.VISIBLE);
        } else {
            tickImageview.setVisibility(View.GONE);
        }

        // Only a tap on the title label opens the dialog, and only while the element is editable.
        mTextViewTitle.setOnClickListener(view -> {
            if (mFormElement.isEditable()) showSelectionPage();
        });
    }

    private void showSelectionPage() {
        // The callback broadcasts this element's action through the base class, and the reload
        // listener is passed to the dialog unchanged.
        DoubleImageDialog cropDialogFragment = new DoubleImageDialog(() -> {
            broadcastAction(mFormElement,mContext);
        }, mReloadListener);

        Bundle args = new Bundle();
        args.putString("apikey", mFormElement.getApikey());
        args.putString("toplabel", mFormElement.getTitle());
        args.putInt("itemposition", mPosition);
        args.putString("selecteddata", mFormElement.getValue());
        args.putString("leadId", mFormElement.getLeadId());
        args.putBoolean("mandatory", mFormElement.isRequired());
        args.putString("PARENT_APP_NAME",  mFormElement.getParentAppName());
        args.putBoolean("hide_skip",mFormElement.isHideSkip());

        if(mFormElement.getAction() != null) {
            args.putBoolean("action", mFormElement.getAction().getAction());
        }else {
            // Without an action the dialog still gets the key, set to false.
            args.putBoolean("action",false);
        }

        cropDialogFragment.setArguments(args);
        // mContext must be an AppCompatActivity for this cast to succeed.
        FragmentUtility.showFragment(cropDialogFragment, "DoubleImageDialog", false,(AppCompatActivity) mContext);

    }

    @Override
    public void actionReceived(Event event) {

        if (event.getPostEvent() == EventsType.SHOW_NEXT) {
            // Several image holders can receive the same SHOW_NEXT, and only the one whose api key
            // equals the event value, ignoring case, opens its dialog. Example: value "front"
            // matches key "FRONT".
            if(event.getValue().equalsIgnoreCase(mFormElementImages.getApikey())) {
                showSelectionPage();
            }
        }

        // handleAction runs for every forwarded event, whether or not the dialog was opened.
        EventBusUtility.handleAction(mFormElement,event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent messageEvent) {
        // These guards ignore events until bind has set an element whose action has a receiver
        // list, and only action ids in that list reach actionReceived.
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
