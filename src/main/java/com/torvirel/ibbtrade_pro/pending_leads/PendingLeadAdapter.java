/*
 * Shows pending leads as a list with one row per PendingLeadData in the list passed in.
 * onBindViewHolder hands each item and the activity to MyViewHolder.bind. bind fills the text
 * fields, with fallbacks for empty values, and shows the more button only when sales executive
 * details exist. It wires that button to PendingLeadDialog and the report link to the valuation
 * dashboard. The list is kept as passed, not copied, so its current size drives getItemCount.
 */
package com.torvirel.ibbtrade_pro.pending_leads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.models.adapters.PendingLeadData;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

import java.util.List;

public class PendingLeadAdapter extends RecyclerView.Adapter<PendingLeadAdapter.MyViewHolder> {
    private final List<PendingLeadData> pendingLeadsData;
    private final Activity activity;
    /**
     * Holds the most recently inflated row view.
     */
    View view;

    public PendingLeadAdapter(List<PendingLeadData> pending_list_adapterDataList, Activity activity) {
        pendingLeadsData = pending_list_adapterDataList;
        this.activity = activity;
    }


    @NonNull
    @Override
    public PendingLeadAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This field is overwritten on every inflation, so it only ever points at the last row
        // created.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pending_leads_adapter, parent, false);
        return new PendingLeadAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PendingLeadAdapter.MyViewHolder holder, int position) {
        holder.bind(pendingLeadsData.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return pendingLeadsData.size();
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView year, cityName, carName, regno, carModel, carVarient, caryear, distanceCovered;
        public TextView completeReport;
        public Button moreButton;

        public MyViewHolder(View view) {
            super(view);
            year = view.findViewById(R.id.mfg_year);
            cityName = view.findViewById(R.id.cityName);
            distanceCovered = view.findViewById(R.id.distance_covered);
            carName = view.findViewById(R.id.CarName);
            completeReport = view.findViewById(R.id.completeReport);
            carVarient = view.findViewById(R.id.car_varient);
            caryear = view.findViewById(R.id.model_year);
            regno = view.findViewById(R.id.reg_no);
            carModel = view.findViewById(R.id.model_name);
            moreButton = view.findViewById(R.id.moreButton);
        }

        public void bind(final PendingLeadData pendingLeadData, final Activity activity) {

            // The manufacturing year is shown in both year and caryear.
            year.setText(pendingLeadData.getYear());

            String cityValue = pendingLeadData.getValuationCity();
            cityName.setText(cityValue);

            caryear.setText(pendingLeadData.getYear());

            String odometer = pendingLeadData.getOdometer();
            // A null or empty odometer shows "NA"; equalsIgnoreCase against "" matches only the
            // empty string.
            if (odometer == null || odometer.equalsIgnoreCase(""))
                odometer = "NA";

            distanceCovered.setText(odometer);

            carName.setText(pendingLeadData.getCarName());

            String regNo = pendingLeadData.getRegno();
            // An empty registration number falls back to the unregistered string, and either value
            // is then placed into the reg_no format string.
            if (regNo == null || regNo.equalsIgnoreCase(""))
                regNo = activity.getString(R.string.unregistered);

            this.regno.setText(String.format(activity.getString(R.string.reg_no), regNo));

            // Model and variant each get a trailing " | ", so a model of "A" shows as "A | ".
            carModel.setText(String.format("%s | ", pendingLeadData.getModel()));
            carVarient.setText(String.format("%s | ", pendingLeadData.getVarient()));

            // Name and number must both be non-null and non-empty. PendingLeadDialog.initView uses
            // the same test to show the executive details, so the button appears only when the
            // dialog has something to show.
            if (pendingLeadData.getSales_executive_name() != null && !pendingLeadData.getSales_executive_name().equals("") && pendingLeadData.getSales_executive_number() != null && !pendingLeadData.getSales_executive_number().equals("")) {
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }

            // Each click builds a new dialog object.
            moreButton.setOnClickListener(view -> new PendingLeadDialog().showDialog(activity, pendingLeadData));

            completeReport.setOnClickListener(view -> {
                try {
                    // A null lead id makes the directions throw IllegalArgumentException. The
                    // catch turns that, or any navigation failure, into a try-again toast, and
                    // lead_id is saved only after navigate returns.
                    Navigation.findNavController(view).navigate(PendingLeadsFragmentDirections.actionPendingLeadsToValuationDashBoard(pendingLeadData.getLeadId()));
                    CommonMethods.setValueAgainstKey(activity, "lead_id", pendingLeadData.getLeadId());
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
