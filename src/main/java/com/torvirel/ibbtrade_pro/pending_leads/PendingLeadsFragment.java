/*
 * Lists the leads stored locally as pending and lets the user refresh the list by swiping down.
 * prepareAdapterData reads the pending lead ids from SqliteAdapterForDML. It parses each lead's
 * basic details and offline data from JSON text into a PendingLeadData, and records the total in
 * count, which setToolBarTitle appends to the title. onCreateView builds the list from that data.
 * A swipe refresh rereads the database and swaps in a new adapter instead of changing the old
 * adapter's list.
 */
package com.torvirel.ibbtrade_pro.pending_leads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.models.adapters.PendingLeadData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class PendingLeadsFragment extends BaseFragment {

    public Context mContext;
    /**
     * Holds the number of rows from the last prepareAdapterData call; it stays 0 until the first
     * call.
     */
    private int count = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pendinglist, container, false);

        mContext = getContext();

        RecyclerView recyclerView = view.findViewById(R.id.pending_Lead_ListView);
        // prepareAdapterData runs synchronously here and reads the database before the view is
        // returned.
        PendingLeadAdapter pendingLeadAdapter = new PendingLeadAdapter(prepareAdapterData(), getActivity());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(pendingLeadAdapter);

        SwipeRefreshLayout mswipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);

        // Add the following lines to create a custom refresh
        // indicator progress bar.
        mswipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

        mswipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A fresh adapter replaces the old one, leaving the earlier list untouched. The
                // spinner can be stopped right after because the reload has already finished on
                // this thread.
                recyclerView.setAdapter(new PendingLeadAdapter(prepareAdapterData(), getActivity()));
                mswipeRefreshLayout.setRefreshing(false);
            }
        });

        return view;
    }

    /**
     * To prepare data to display.
     *
     * @return list of pending lead data.
     */
    public List<PendingLeadData> prepareAdapterData() {

        List<PendingLeadData> pending_list_adapterDataList = new ArrayList<>();


        List<String> pendingLeadIds = SqliteAdapterForDML.DML_INSTANCE.getPendingLeads(getContext());

        for (String leadId : pendingLeadIds) {
            PendingLeadData pending_list_adapterData = new PendingLeadData();

            // Any failure here (no row, bad JSON, or a missing key, since getString throws
            // JSONException) leaves the remaining fields unset, and the item is still added. The
            // lead id is set only after parsing succeeds, so a lead whose basic details fail keeps
            // a null id, and tapping its report link shows the adapter's try-again toast.
            try {
                String basicDetailsQuery = SqliteAdapterForDML.DML_INSTANCE.getBasicDetails(getContext(), leadId);
                JSONObject basicDetailsJSONObject = new JSONObject(basicDetailsQuery);

                Timber.i(basicDetailsJSONObject.toString());

                pending_list_adapterData.setLeadId(leadId);

                pending_list_adapterData.setAddress(basicDetailsJSONObject.getString("customer_address"));
                pending_list_adapterData.setDate((basicDetailsJSONObject.getString("lead_create_time")));
                pending_list_adapterData.setCarName(basicDetailsJSONObject.getString("make"));
                pending_list_adapterData.setVarient(basicDetailsJSONObject.getString("variant"));
                pending_list_adapterData.setModel(basicDetailsJSONObject.getString("model"));
                pending_list_adapterData.setYear(basicDetailsJSONObject.getString("manufacturing_year"));
                pending_list_adapterData.setOdometer(basicDetailsJSONObject.getString("odometer_reading"));
                pending_list_adapterData.setValuationCity(basicDetailsJSONObject.getString("valuation_city"));
                pending_list_adapterData.setRegno(basicDetailsJSONObject.getString("registered_number"));
                pending_list_adapterData.setCityName(basicDetailsJSONObject.getString("registered_city"));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // getString throws at the first missing key. If the name is missing, neither value is
            // set; if only the number is missing, the name is set but not the number. Either way
            // the more button stays hidden. ncd_name is optional and checked with has, so its
            // absence does not throw.
            try {
                String offlineDetailQuery = SqliteAdapterForDML.DML_INSTANCE.getOfflineData(getContext(), leadId);
                JSONObject offlineDataJSONObject = new JSONObject(offlineDetailQuery);
                pending_list_adapterData.setSales_executive_name(offlineDataJSONObject.getString("sales_executive_name"));
                pending_list_adapterData.setSales_executive_number(offlineDataJSONObject.getString("sales_executive_number"));

                if (offlineDataJSONObject.has("ncd_name")) {
                    pending_list_adapterData.setNcdName(offlineDataJSONObject.getString("ncd_name"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            pending_list_adapterDataList.add(pending_list_adapterData);
        }

        // For example, three pending ids give count 3 and a title of the pending_leads string
        // followed by "(3)". Every id adds a row, even one whose details failed to load.
        count = pending_list_adapterDataList.size();
        return pending_list_adapterDataList;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.pending_leads) + "("+ count+")";
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }
}
