/*
 * Adapter for a RecyclerView that shows the text of each ListTextValue in an inflated cell and
 * passes taps, with the bound position, to the listener given at construction. updateList swaps in
 * a whole new list and redraws every row. getItem reads the text back by position, or returns null
 * when no list is set.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.ListTextValue;

import java.util.List;

/**
 * Dialig List component RecyclerView Adapter which repersent real data way to get data in RecycleView
 */
public class DialogListScreenAdapter extends RecyclerView.Adapter<DialogListScreenAdapter.ItemViewHolder> {
    /**
     * Held by reference, not copied; only updateList replaces it.
     */
    private List<ListTextValue> mDataList;
    private LayoutInflater inflater;
    private OnItemTapListener onItemTapListener;

    public interface OnItemTapListener {
        /**
         * this method will return you click event with the help of view and position of that view in list
         *
         * */
        void OnItemTapped(View view, int position);
    }

    public DialogListScreenAdapter(Context context, List<ListTextValue> data, OnItemTapListener onItemTapListener) {
        this.mDataList = data;
        this.inflater = LayoutInflater.from(context);
        this.onItemTapListener = onItemTapListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.dialog_list_screen_cell, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The tap reports the position passed to this bind call, so listener indices follow
        // mDataList order.
        holder.dataTextView.setText(mDataList.get(position).getText());
        /// set on click
        holder.dataTextView.setOnClickListener(view -> onItemTapListener.OnItemTapped(view, position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView dataTextView;

        ItemViewHolder(View itemView) {
            super(itemView);
            // The cell layout must contain R.id.textView, or dataTextView stays null and binding
            // fails.
            this.dataTextView = itemView.findViewById(R.id.textView);
        }
    }

    public void updateList(List<ListTextValue> list) {
        this.mDataList = list;
        // No per-item diff is computed, so every visible row is rebound.
        this.notifyDataSetChanged();
    }

    /**
     * An out-of-range position throws from List.get, not null.
     */
    public String getItem(int position) {
        return mDataList != null ? mDataList.get(position).getText() : null;
    }
}
