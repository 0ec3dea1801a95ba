/*
 * Binds one form element whose stored value is a JSON object to a row that shows a title and a
 * tick image, and opens ImageWithRemarksDialog to edit that value. bind caches the element and
 * position in fields that showSelectionPage and the event handlers read later, so bind must run
 * before either can be triggered. The holder also registers itself with the default EventBus and
 * through EventBusUtility. Messages whose actionId is listed for this element can then reopen the
 * dialog or apply its action.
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
import com.daldelia.mfcformbuilder.component_dialog_fragments.single_image_component.ImageWithRemarksDialog;
import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementImageWithRemarks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FormElementImageWithRemarksViewHolder extends BaseViewHolder implements ActionReceiver {
    private static final String TAG = "FormElementImageWithRemarksViewHolder";
    private ReloadListener mReloadListener;
    private AppCompatTextView mTextViewTitle;
    private FormElementImageWithRemarks mFormElementImageWithRemarks;
    private BaseFormElement mFormElement;
    private int mPosition;
    private ImageView tickImageview;
    /**
     * Holds the "urls" array parsed from the value on each bind; only its length is used, to
     * decide whether the tick is shown.
     */
    private JSONArray count;
    private LinearLayoutCompat linearLayoutCompat;
    /**
     * Constructor context, used for the dialog callback and as the activity that hosts the dialog,
     * so it must be an AppCompatActivity.
     */
    private Context mContext;

    public FormElementImageWithRemarksViewHolder(View itemView, Context context, ReloadListener reloadListener) {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.formElementlabel);
        tickImageview = itemView.findViewById(R.id.ticimage);
        linearLayoutCompat = itemView.findViewById(R.id.parentElement);
        mReloadListener = reloadListener;
        mContext = context;
    }

    @Override
    public void bind(final int position, final BaseFormElement formElement, final Context context) {
        EventBusUtility.initEventBus(formElement, linearLayoutCompat,this);

        // The guard matters because the same holder is bound many times, and EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mFormElement = formElement;
        mPosition = position;
        mFormElementImageWithRemarks = (FormElementImageWithRemarks) formElement;

        mTextViewTitle.setText(formElement.getTitle());
        linearLayoutCompat.setMinimumHeight(25);
        linearLayoutCompat.setEnabled(formElement.isEditable());
        linearLayoutCompat.setClickable(formElement.isEditable());

        if (!formElement.isValid()) {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        } else {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));
        }
        linearLayoutCompat.setPadding(16, 30, 16, 30);

        if (formElement.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        } else
            mTextViewTitle.setText(formElement.getTitle());
        // Reset before parsing, so a value that is null, is not JSON or has no "urls" array leaves
        // an empty array and hides the tick. For example, {"urls":["a"]} gives length 1 and shows
        // it.
        count=new JSONArray();
        try {
            JSONObject obj = new JSONObject(mFormElementImageWithRemarks.getValue());
            count=(JSONArray) obj.get("urls");
        } catch (Exception e){
            e.printStackTrace();
        }

        if(count.length()==0){
            tickImageview.setVisibility(View.GONE);
        }else {
            tickImageview.setVisibility(View.VISIBLE);
        }
        // Only the title is clickable, and it opens the dialog only while the element is editable;
        // the enabled and clickable flags set above are on the parent layout, not on the title.
        mTextViewTitle.setOnClickListener(v -> {
            if (mFormElement.isEditable()) showSelectionPage();
        });

    }

    private void showSelectionPage() {
        // The dialog's completion callback broadcasts this element's action, so dependent elements
        // can react to the new images.
        ImageWithRemarksDialog imageDialog = new ImageWithRemarksDialog(()-> broadcastAction(mFormElement,mContext), mReloadListener);
        Bundle bundle = new Bundle();
        bundle.putString("apikey", mFormElement.getApikey());
        bundle.putString("toplabel", mFormElement.getTitle());
        bundle.putInt("itemposition", mPosition);
        bundle.putString("selecteddata", mFormElement.getValue());
        bundle.putString("leadId", mFormElement.getLeadId());
        bundle.putBoolean("mandatory", mFormElement.isRequired());
        bundle.putString("PARENT_APP_NAME", mFormElementImageWithRemarks.getParentAppName());
        bundle.putBoolean("hide_skip", mFormElement.isHideSkip());
        // Without an attached action, the dialog still receives an explicit false for "action".
        if (mFormElement.getAction()!=null)
        {
            bundle.putBoolean("action",mFormElement.getAction().getAction());
        }else
            bundle.putBoolean("action",false);
        imageDialog.setArguments(bundle);

        // The cast fails unless the constructor context is an AppCompatActivity.
        FragmentUtility.showFragment(imageDialog, ImageWithRemarksDialog.TAG, false, (AppCompatActivity) mContext);
    }

    @Override
    public void actionReceived(Event event) {
        // A SHOW_NEXT event opens the dialog first; handleAction then runs for every event,
        // SHOW_NEXT included.
        if (event.getPostEvent() == EventsType.SHOW_NEXT )
            showSelectionPage();
         EventBusUtility.handleAction(mFormElement, event);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent messageEvent) {
        if (mFormElement ==null )return;
        if (mFormElement.getAction() ==null )return;
        if (mFormElement.getAction().getReceivers_id() ==null )return;

        if ( mFormElement.getAction().getReceivers_id().contains(messageEvent.actionId))
        {
            actionReceived(messageEvent.event);
        }
    }
}
