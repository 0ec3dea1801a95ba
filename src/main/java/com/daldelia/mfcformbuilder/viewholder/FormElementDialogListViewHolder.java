/*
 * Shows a form element as a tappable text row that opens a selection dialog, and joins the form's
 * EventBus action wiring. bind stores the element, position and api key, styles the row by its
 * editable, valid and required state, and records the value in DataStore. Tapping publishes a
 * DialogListMetaData through an activity-scoped view model, then shows DialogListScreen. A
 * CallBackData whose id equals the bound api key sets the element's data key and broadcasts its
 * actions. A MessageEvent whose action id is among the element's receiver ids goes to
 * EventBusUtility.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.DataStore;
import com.daldelia.mfcformbuilder.Utility.FragmentUtility;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.view_model.DialogListMetaDataViewModel;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.view.DialogListScreen;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.CallBackData;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementDialogList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FormElementDialogListViewHolder extends BaseViewHolder implements ActionReceiver {

    private BaseFormElement mFormElement;
    private LinearLayout mParentLinearLayout;
    private AppCompatTextView mTextViewTitle;
    private AppCompatTextView mAppCompatEditText;
    private ReloadListener mReloadListener;
    private Context mContext;
    private FormElementDialogList formElementDialogList;
    /**
     * Api key of the bound element, compared with CallBackData ids to find the row a selection
     * belongs to.
     */
    private String type;
    /**
     * Adapter position of the last bind, handed to the dialog so it knows which row it edits.
     */
    private int mPosition;


    /**
     * The context must be both a ViewModelStoreOwner and an AppCompatActivity, because
     * showSelectionPage casts it to each.
     */
    public FormElementDialogListViewHolder(@NonNull View v , Context context, ReloadListener reloadListener) {
        super(v);
        mTextViewTitle = (AppCompatTextView) v.findViewById(R.id.formElementTitle);
        mAppCompatEditText = (AppCompatTextView) v.findViewById(R.id.formElementValue);
        mReloadListener=reloadListener;
        mContext=context;
        mParentLinearLayout = (LinearLayout) v.findViewById(R.id.parent_layout);

    }


    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {
        mFormElement=formElement;
        mPosition=position;
        type=formElement.getApikey();
        mAppCompatEditText.setEnabled(formElement.isEditable());
        // Gives EventBusUtility the element, the row layout and this holder as the action
        // receiver.
        EventBusUtility.initEventBus(formElement,mParentLinearLayout,this);
        mTextViewTitle.setEnabled(formElement.isEditable());
        mTextViewTitle.setEnabled(formElement.isEditable());
        mAppCompatEditText.setText(formElement.getValue());
        mAppCompatEditText.setMinimumHeight(25);

        if (!formElement.isValid())
        {
            // Invalid elements get the focus drawable to flag the row.
            mAppCompatEditText.setBackground(ContextCompat.getDrawable(context,R.drawable.edit_text_focus));
        }else
        {
            mAppCompatEditText.setBackground(ContextCompat.getDrawable(context,R.drawable.edittext_background));
        }
        mAppCompatEditText.setPadding(16,30,16,30);
        // The cast requires the bound element to be a FormElementDialogList; any other type throws
        // ClassCastException here.
        formElementDialogList= (FormElementDialogList) mFormElement;
        // Stores the value under the full adapter source string; the block further down also
        // stores it under the short name.
        DataStore.getInstance().setDialogListLastSelectedValue(formElementDialogList.getDialogListDataParams().getAdapterSource(), formElement.getValue());

        if(formElement.isRequired())
        {
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        } else {
            mTextViewTitle.setText(formElement.getTitle());
        }

        // Requires a non-null value; when it is empty, the picker hint is shown instead, but only
        // if one is set.
        if(!mFormElement.getValue().isEmpty())
        {
            mAppCompatEditText.setText(mFormElement.getValue());
        }
        else if(formElementDialogList.getPickerHint() != null && !formElementDialogList.getPickerHint().isEmpty())
        {
            mAppCompatEditText.setHint(formElementDialogList.getPickerHint());
        }


        // Reattached on each bind; it reads the holder's fields when tapped, so it always uses the
        // most recently bound element and position.
        mAppCompatEditText.setOnClickListener(view -> {
          showSelectionPage();
        });


        // Only non-blank values are stored, so whitespace-only values leave DataStore unchanged.
        if(mFormElement.getValue()!=null && mFormElement.getValue().trim().length()>0){
            DialogListParamsData dialogListDataParams = ((FormElementDialogList) mFormElement).getDialogListDataParams();
            if(dialogListDataParams!=null){
                // store the last selected value under the simple name of the adapter source
                String adapterSource = dialogListDataParams.getAdapterSource();
                // Keeps the text after the last dot: for example "a.b.Source" becomes "Source"; a
                // name with no dot is used unchanged.
                if(adapterSource!=null && adapterSource.contains(".")){
                    adapterSource = adapterSource.substring(adapterSource.lastIndexOf(".") + 1);
                }

                DataStore.getInstance().setDialogListLastSelectedValue(adapterSource,mFormElement.getValue());

            }
        }
    }


    private void showSelectionPage() {
        DialogListScreen fragment=new DialogListScreen(mReloadListener);
        // ViewModelProvider scoped to the activity returns that activity's single instance, so the
        // dialog fragment reads the same metadata that is set here.
        DialogListMetaDataViewModel   dialogListMetaDataViewModel = new ViewModelProvider((ViewModelStoreOwner) mContext).get(DialogListMetaDataViewModel.class);


        DialogListMetaData dialogListMetaData=new DialogListMetaData();
        dialogListMetaData.setFormElementDialogList(formElementDialogList);
        dialogListMetaData.setPosition(mPosition);
        dialogListMetaDataViewModel.setDialogListModelMutableLiveData(dialogListMetaData);
        // Shows the fragment under DialogListScreen.TAG, passing false and the host activity to
        // FragmentUtility.
        FragmentUtility.showFragment(fragment, DialogListScreen.TAG,false,(AppCompatActivity) mContext);
    }


    @Override
    public void actionReceived(Event event) {
        EventBusUtility.handleAction(mFormElement,event);
    }

    /**
     * Delivered on the main thread; the event id must be non-null and bind must have run, or this
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelected(CallBackData event) {
           if(event.getId().equals(type)){
               mFormElement.setDataKey(event.getKey());
               broadcastAction(mFormElement,mContext);
           }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent event) {
        // These guards drop events before the first bind or when the element has no action or no
        // receiver list.
        if(mFormElement==null) return;
        if(mFormElement.getAction()==null) return;
        if(mFormElement.getAction().getReceivers_id()==null) return;
        if(mFormElement.getAction().getReceivers_id().contains(event.actionId)){
            actionReceived(event.event);
        }
    }



}
