/*
 * Feeds a list of form elements to a RecyclerView, choosing a view holder for each element by its
 * numeric type and using each element's tag as its item id. Most holders get this adapter,
 * directly or wrapped in a FormItemEditTextListener, as their ReloadListener. updateValue is the
 * ReloadListener method: it writes a new value into the element at a position, redraws the whole
 * list and passes the element to the value-changed listener if one was given. Callers can replace
 * or extend the list and read or write values by position or by tag. Every bound holder is
 * remembered so that detaching from the RecyclerView can unregister it, and binding the last
 * position fires an optional bottom-reached callback.
 */
package com.daldelia.mfcformbuilder.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.listener.FormItemEditTextListener;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.listener.OnFormElementValueChangedListener;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.viewholder.BaseViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementDialogListViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementEditTextViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementHeader;
import com.daldelia.mfcformbuilder.viewholder.FormElementImageWithRemarksViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementLabelViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementPickerDateViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementPickerMultiViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementPickerSingleViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementPickerTimeViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementSliderViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementSwitchViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementVideoViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FromElementImageViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FormAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ReloadListener {
    /**
     * Backing list. addElements stores the caller's list by reference, so later changes the caller
     * makes to that list show up here and addElement appends to it.
     */
    private List<BaseFormElement> mDataset;
    /**
     * Null when the label-click constructor is used; updateValue then skips the change callback.
     */
    private OnFormElementValueChangedListener mListener;

    private Context mContext;
    private static final String TAG = FormAdapter.class.getSimpleName();

    /**
     * Null when the value-change constructor is used; it is passed unchanged to every label
     * holder.
     */
    private LabelClicklistner clicklistner;
    /**
     * Holders seen in onBindViewHolder, kept so onDetachedFromRecyclerView can unregister them;
     * being a set, a holder bound many times is stored once.
     */
    private Set<BaseViewHolder> baseViewHolderSet = new HashSet<>();
    private OnBottomReachedListener mOnBottomReachedListener;

    public FormAdapter(Context context, LabelClicklistner listener)
    {
        mContext = context;
        this.clicklistner=listener;
        mDataset = new ArrayList<>();
        // Stable ids come from getItemId, which returns each element's tag, so tags need to be
        // distinct within the list for RecyclerView to track rows correctly.
        setHasStableIds(true);
    }
    public FormAdapter(Context context,OnFormElementValueChangedListener listener) {
        mContext = context;
        mListener = listener;
        mDataset = new ArrayList<>();

        setHasStableIds(true);
    }

    public void addElements(List<BaseFormElement> formObjects) {
        this.mDataset = formObjects;
        notifyDataSetChanged();
    }

    public void addElement(BaseFormElement formObject) {
        mDataset.add(formObject);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list, as List.get does, and
     * redraws every row rather than only the changed one.
     */
    public void setValueAtIndex(int index, String value) {
        mDataset.get(index).setValue(value);
        notifyDataSetChanged();
    }
    /**
     * Sets only the first element whose tag matches; when no tag matches nothing changes, but the
     * list is still redrawn.
     */
    public void setValueAtTag(int tag, String value) {
        for(BaseFormElement b:mDataset){
            if(b.getTag()==tag){
                b.setValue(value);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public BaseFormElement getValueAtIndex(int index) {
        return mDataset.get(index);
    }
    /**
     * Linear search that returns the first element with this tag, or null when no element has it.
     */
    public BaseFormElement getValueAtTag(int tag) {
        for(BaseFormElement b:mDataset){
            if(b.getTag()==tag){
                return b;
            }
        }
        return null;
    }

    public List<BaseFormElement> getDataset() {
        return mDataset;
    }

    public OnFormElementValueChangedListener getValueChangeListener() { return mListener; }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * The element's type number is the viewType that onCreateViewHolder switches on.
     */
    @Override
    public int getItemViewType(int position) {
        return mDataset.get(position).getType();
    }

    /**
     * The int tag, widened to long, serves as the stable id.
     */
    @Override
    public long getItemId(int position) {

        return mDataset.get(position).getTag();

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Types 11 and 12 both build a switch holder, type 13 is the only one given the label
        // click listener, and any type not listed falls through to the edit-text holder after the
        // switch.
        switch (viewType) {
            case 0: { // header
                View view = layoutInflater.inflate(R.layout.form_element_header, parent, false);
                return new FormElementHeader(view);
            }

            case 34: { // edit text
                View view = layoutInflater.inflate(R.layout.form_element, parent, false);
                return new FormElementEditTextViewHolder(view, new FormItemEditTextListener(this));
            }

            case 7: { // date picker
                View view = layoutInflater.inflate(R.layout.form_element, parent, false);
                return new FormElementPickerDateViewHolder(view, mContext, this);
            }

            case 8: { // time picker
                View view = layoutInflater.inflate(R.layout.form_element, parent, false);
                return new FormElementPickerTimeViewHolder(view, mContext, this);
            }

            case 9: { // single picker
                View view = layoutInflater.inflate(R.layout.form_element, parent, false);
                return new FormElementPickerSingleViewHolder(view, mContext, this,
                        new FormItemEditTextListener(this));
            }
            case 10: { // multi picker
                View view = layoutInflater.inflate(R.layout.formelementlabel, parent, false);
                return new FormElementPickerMultiViewHolder(view, mContext, this);
            }
            case 11: { // switch
                View view = layoutInflater.inflate(R.layout.form_element_switch, parent, false);
                return new FormElementSwitchViewHolder(view, mContext, this);
            }
            case 12: { // switch
                View view = layoutInflater.inflate(R.layout.form_element_switch, parent, false);
                return new FormElementSwitchViewHolder(view, mContext, this);
            }
            case 13: { // label
                View view = layoutInflater.inflate(R.layout.formelementlabel, parent, false);
                return new FormElementLabelViewHolder(view,this.clicklistner);
            }
           case 14: { // image with remarks
                View view = layoutInflater.inflate(R.layout.formelementlabel, parent, false);
                return new FormElementImageWithRemarksViewHolder(view,mContext, this);
            }

            case 37: { // dialog list
                View view = layoutInflater.inflate(R.layout.form_element_mmv, parent, false);
                return new FormElementDialogListViewHolder(view,mContext, this);
            }

         case 16: { // image
                View view = layoutInflater.inflate(R.layout.formelementlabel, parent, false);
                return new FromElementImageViewHolder(view,mContext, this);
            }

          case 18: { // video
                View view = layoutInflater.inflate(R.layout.formelementlabel, parent, false);
                return new FormElementVideoViewHolder(view,mContext, this);
            }

            case 23: { // slider
                View view = layoutInflater.inflate(R.layout.formelementlabel, parent, false);
                return new FormElementSliderViewHolder(view,mContext, this);
            }

        }

        // Default
        View view = layoutInflater.inflate(R.layout.form_element, parent, false);
        return new FormElementEditTextViewHolder(view, new FormItemEditTextListener(this));
    }

    // Bind the element at this position to its holder
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder,final int position) {
        // A holder with a listener has that listener pointed at the holder's current adapter
        // position before binding, so it follows the row the holder now shows.
        if(holder.getListener()!=null)
            holder.getListener().updatePosition(holder.getAdapterPosition());
        BaseFormElement element = mDataset.get(position);
        holder.bind(position, element, mContext);
        element.getValue();
        // Stored for unregistering on detach; nothing removes holders from the set while the
        // adapter lives.
        baseViewHolderSet.add(holder);
        if(this.mOnBottomReachedListener!=null){
            // Fires each time the last position is bound, not just once: with 5 elements, every
            // bind of position 4 calls it, including rebinds after notifyDataSetChanged.
            if(position==mDataset.size()-1){
                this.mOnBottomReachedListener.onBottomReached(position);
            }
        }
    }

    /**
     * Holders report a position and its new text; the value is stored first, so the listener then
     * receives the element already holding updatedValue.
     */
    @Override
    public void updateValue(int position, String updatedValue) {
        mDataset.get(position).setValue(updatedValue);
        Log.e(TAG,"updated option values"+updatedValue+" API Key: "+mDataset.get(position).getApikey()+"value "+mDataset.get(position).getValue());
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onValueChanged(mDataset.get(position));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if(this.baseViewHolderSet!=null){
            // All holders are unregistered inside one try, so the first unregister that throws
            // ends the loop; the exception is printed, not rethrown.
            try {
                for(BaseViewHolder baseViewHolder:this.baseViewHolderSet){
                    if(baseViewHolder!=null){
                        baseViewHolder.unregister();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Log.i(TAG, "onDetachedFromRecyclerView");
    }

    /**
     * Passing null stops the bottom-reached callbacks.
     */
    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){
        this.mOnBottomReachedListener=onBottomReachedListener;
    }
    /**
     * Receives the position of the last element each time that element is bound.
     */
    public interface OnBottomReachedListener{
        void onBottomReached(int position);
    }
}
