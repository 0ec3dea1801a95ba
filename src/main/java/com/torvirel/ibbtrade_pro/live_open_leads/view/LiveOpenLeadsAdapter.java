/*
 * Binds each live lead in a paged list to a card that shows customer and vehicle details with an
 * accept button. Pressing accept posts the lead id through LiveOpenLeadsApiCall, and the reply is
 * either shown in a dialog or passed to CommonMethods.handleServerStatus. The current data source
 * is then invalidated, either at once or when the dialog is dismissed, so the paging library loads
 * a fresh list.
 */
package com.torvirel.ibbtrade_pro.live_open_leads.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.live_open_leads.bl.LiveOpenLeadsApiCall;
import com.torvirel.ibbtrade_pro.live_open_leads.model.LiveLeadsData;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import org.json.JSONObject;

public class LiveOpenLeadsAdapter extends PagedListAdapter<LiveLeadsData, LiveOpenLeadsAdapter.MyViewHolder> {

    final Activity mActivity;

    /**
     * Rows count as the same lead when their lead ids match, and as unchanged when equals holds,
     * so submitList redraws only the rows that moved or changed.
     */
    private static final DiffUtil.ItemCallback<LiveLeadsData> DIFF_CALLBACK = new DiffUtil.ItemCallback<LiveLeadsData>() {
        @Override
        public boolean areItemsTheSame(LiveLeadsData oldItem, LiveLeadsData newItem) {
            return oldItem.getLeadId() == (newItem.getLeadId());
        }

        @Override
        public boolean areContentsTheSame(LiveLeadsData oldItem, LiveLeadsData newItem) {
            return oldItem.equals(newItem);
        }
    };

    LiveOpenLeadsAdapter(Activity mActivity) {
        super(DIFF_CALLBACK);
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_open_leads_card, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        LiveLeadsData item = getItem(position);

        // getItem returns null for a position whose page has not loaded yet when placeholders are
        // in use, and such a card is left unbound.
        if (item == null) {
            return;
        }

        holder.customerName.setText(item.getCusName());
        holder.customerAddress.setText(item.getCusAddress());
        holder.vehicleMake.setText(item.getVehMake());
        holder.vehicleModel.setText(item.getVehModel());

        // A new listener is set on every bind, so the captured item is always the lead currently
        // shown in this holder.
        holder.acceptLead.setOnClickListener(view -> LiveOpenLeadsApiCall.getInstance().
                acceptLeadApiCall(String.valueOf(item.getLeadId()), new HttpCallResponse() {
                    @Override
                    public void onResponse(final JSONObject jObj) {
                        try {
                            // A missing status_code or message key makes the JSON getters throw.
                            // The catch below prints the exception, and no dialog or reload
                            // follows.
                            if (jObj.getInt("status_code") == 200) {
                                alertMessage(mActivity, jObj.getString("message"));
                            } else {
                                CommonMethods.handleServerStatus(jObj.getInt("status_code"),
                                        mActivity, jObj.getString("message"));
                                // On an error status the list is reloaded right away, while the
                                // success path waits for the dialog's OK.
                                if (getCurrentList() != null) {
                                    getCurrentList().getDataSource().invalidate();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(final Throwable t) {
                        // A network failure also ends in the dialog, so dismissing it reloads the
                        // list as well.
                        alertMessage(mActivity, mActivity.getString(R.string.check_network_connection));
                    }
                }));
    }

    /**
     * The dialog cannot be cancelled, so its only exit is OK, which invalidates the current data
     * source. With a null activity nothing is shown and no reload happens.
     */
    final void alertMessage(Activity mContext, final String strMsg) {
        if (mContext != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.drawable.logoo);
            builder.setMessage(strMsg);
            builder.setCancelable(false);
            builder.setNegativeButton(mActivity.getString(R.string.ok),
                    (dialog12, id) -> {
                        if (getCurrentList() != null) {
                            getCurrentList().getDataSource().invalidate();
                        }
                    });

            builder.create();
            builder.show();
        }
    }

    /**
     * Looks up the card's views once per inflated card, so each bind only sets text and listeners.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView customerName, customerAddress, vehicleMake, vehicleModel;

        private Button acceptLead;

        public MyViewHolder(final View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            customerName = itemView.findViewById(R.id.customer_name);
            customerAddress = itemView.findViewById(R.id.customer_address);
            vehicleMake = itemView.findViewById(R.id.vehicle_make);
            vehicleModel = itemView.findViewById(R.id.vehicle_model);
            acceptLead = itemView.findViewById(R.id.button_accept);
        }
    }
}
