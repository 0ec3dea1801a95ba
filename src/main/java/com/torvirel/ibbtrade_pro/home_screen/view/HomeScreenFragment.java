/*
 * Shows the home screen with assigned, pending and completed lead counts, plus tiles that navigate
 * to the lead lists, live open leads and direct valuation. onCreateView inflates the layout and
 * runs initView before initViewModel and listeners, because the observers and click handlers use
 * the views bound there. Each onResume asks the view model for fresh counts, and its LiveData
 * hands the response to populateCount. populateCount fills the assigned and completed numbers from
 * the server and the pending number from the local database. A second LiveData raises an alert
 * when pending leads were removed, and the alert's callback clears that flag.
 */
package com.torvirel.ibbtrade_pro.home_screen.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.home_screen.bl.MainActivityUtility;
import com.torvirel.ibbtrade_pro.home_screen.model.CountData;
import com.torvirel.ibbtrade_pro.home_screen.model.MasterDataResponse;
import com.torvirel.ibbtrade_pro.home_screen.view_model.MainActivityViewModel;
import com.torvirel.ibbtrade_pro.service.NotificationUtils;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.OnSingleClickListener;

/**
 * Displays the Main screen of the application
 * The assigned, pending, completed call will be displayed along with its respective count
 */
public class HomeScreenFragment extends BaseFragment {
    private Context mContext;
    /**
     * Captured in onCreateView; the click handlers and alerts use it, so they rely on onCreateView
     * having run first.
     */
    private Activity activity;
    private MainActivityViewModel mMainActivityViewModel;
    private RelativeLayout assignedLeadsView, pendingLeadsView, completedLeadsView;
    private TextView assignCount, pendingCount, completedCount;
    private RelativeLayout directValuationView;
    private RelativeLayout liveOpenLeads;
    /**
     * Root view inflated in onCreateView; initView looks up its children in it, and the click
     * handlers pass it to Navigation.findNavController.
     */
    private View view;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Warns the user to log in again when the stored credentials are empty, then checks
        // connectivity; neither result stops the screen from loading.
        if (MainActivityUtility.getInstance().isAwsCredentialsEmpty(getContext()))
            CommonMethods.alertMessage(getActivity(), "Session Expired Please Login Again");
        CommonMethods.checkInternetConnection(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_main, container, false);
        mContext = getContext();
        activity = getActivity();
        initView();
        initViewModel();
        listeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counts each time the screen comes back to the foreground; the result
        // arrives later through the LiveData observed in initViewModel.
        mMainActivityViewModel.getCountApiCall();
        // Resets the stored search values for the assigned and completed lists each time home is
        // shown.
        CommonMethods.setValueAgainstKey(getContext(), "assigned_search_value", "");
        CommonMethods.setValueAgainstKey(getContext(), "completed_search_value", "");
        NotificationUtils.clearNotifications(mContext);
        setToolbarTitle("");
    }

    @Override
    protected boolean isHomeScreen() {
        return true;
    }

    @Override
    protected String setToolBarTitle() {
        return null;
    }


    /**
     * Binds the view to the respective variables
     */
    private void initView() {
        liveOpenLeads = view.findViewById(R.id.live_open_leads);
        assignedLeadsView = view.findViewById(R.id.assigned_leads);
        pendingLeadsView = view.findViewById(R.id.pending_leads);
        completedLeadsView = view.findViewById(R.id.completed_leads);
        directValuationView = view.findViewById(R.id.direct_valuation);


        TextView version = view.findViewById(R.id.versionName);

        assignCount = view.findViewById(R.id.assigned_leads_count);
        pendingCount = view.findViewById(R.id.pending_leads_count);
        completedCount = view.findViewById(R.id.completed_leads_count);


        version.setText(getString(R.string.app_version) + " 1.4.7");

        // Live open leads and direct valuation appear only when no assigned_to_storemanager value
        // is stored and the logged-in user is a CPT user; otherwise both tiles are set to GONE and
        // take no space.
        if ((CommonMethods.getStringValueFromKey(getContext(), "assigned_to_storemanager").isEmpty() && CommonMethods.isLoggedUserIsCPTUser())) {
            liveOpenLeads.setVisibility(View.VISIBLE);
            directValuationView.setVisibility(View.VISIBLE);
        } else {
            liveOpenLeads.setVisibility(View.GONE);
            directValuationView.setVisibility(View.GONE);
        }


    }

    /**
     * sets the click listener to the buttons
     */
    private void listeners() {

        // Each lead tile navigates only when a connection is available; the lambda parameter named
        // view hides the field, so this.view is used to find the NavController.
        assignedLeadsView.setOnClickListener(new OnSingleClickListener(view -> {
            if (!CommonMethods.checkInternetConnection(activity))
                return;

            Navigation.findNavController(this.view).navigate(R.id.action_homeScreen_to_assignedLeads);
        }));

        pendingLeadsView.setOnClickListener(new OnSingleClickListener(view -> {
            if (!CommonMethods.checkInternetConnection(activity))
                return;
            Navigation.findNavController(this.view).navigate(R.id.action_homeScreen_to_pendingLeads);
        }));

        completedLeadsView.setOnClickListener(new OnSingleClickListener(view -> {
            if (!CommonMethods.checkInternetConnection(activity))
                return;
            Navigation.findNavController(this.view).navigate(R.id.action_homeScreen_to_completed);
        }));
        directValuationView.setOnClickListener(new OnSingleClickListener(view -> {
            if (!CommonMethods.checkInternetConnection(activity))
                return;
            // Opens basic details through the typed action, which puts screen name
            // "directvaluation" and lead id "0" into the destination's bundle.
            Navigation.findNavController(this.view).navigate(HomeScreenFragmentDirections.actionHomeScreenToBasicDetails("directvaluation", "0"));
        }));
        // Unlike the other tiles, live open leads navigates without a connectivity check.
        liveOpenLeads.setOnClickListener(new OnSingleClickListener(view -> {
            Navigation.findNavController(this.view).navigate(R.id.action_homeScreen_to_liveOpenLeads);
        }));
    }

    /**
     * Initializes the MainActivity view model and observes the count and deleted lead updates.
     */
    private void initViewModel() {
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        mMainActivityViewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are registered again on each onCreateView.
        mMainActivityViewModel.getCountModelMutableLiveData().observe(getViewLifecycleOwner(), this::populateCount);
        mMainActivityViewModel.getDeletedStatus().observe(getViewLifecycleOwner(), deleted -> {
            // The flag is set back to false in the alert callback, so a later delivery of the
            // value does not repeat the alert.
            if (deleted) {
                CommonMethods.alertMessage(activity, "Some leads which are in pending already been evaluated and uploaded to the system by another evaluator we are deleting it from your pending section", () -> {
                    mMainActivityViewModel.setDeleted(false);
                });
            }
        });

    }

    /*
     * Displays the received count.
     * */
    private void populateCount(MasterDataResponse masterDataResponse) {
        // A null response is ignored. Status 200 shows the counts, any other status except 444
        // goes to the common server-status handler, and 444 is dropped without a message.
        if (masterDataResponse == null)
            return;
        if (masterDataResponse.getStatusCode() == 200) {
            showCountView();
            // Only the first element of the data list is read; an empty list shows no counts.
            CountData countData = masterDataResponse.getData().isEmpty() ? null : masterDataResponse.getData().get(0);
            if (countData == null)
                return;

            // The assigned number is worked out by the utility from countData instead of being
            // read straight from assignedCount.
            int assignedCount = MainActivityUtility.getInstance().getAssignedCount(countData);
            assignCount.setText(String.valueOf(assignedCount));

            // Falls back to "0" when the server sends no completed count.
            completedCount.setText((countData.getCompletedCount() != null) ? countData.getCompletedCount() : "0");

            // Pending leads are counted from the local SQLite store, not the response; for
            // example, three stored pending leads show 3 whatever the server returns.
            final int pendingLeadCount = SqliteAdapterForDML.DML_INSTANCE.getPendingLeads(getContext()).size();
            pendingCount.setText(String.valueOf(pendingLeadCount));
            // Saves the server's image standardisation flag in preferences through the application
            // context, so the value outlives this fragment.
            CommonMethods.setBooleanValueAgainstKey(MyApplication.getInstance().getApplicationContext(), "image_standardisation_enabled", countData.isImage_standardisation_enable());
        } else if (masterDataResponse.getStatusCode() != 444) {
            CommonMethods.handleServerStatus(masterDataResponse.getStatusCode(), getActivity(), masterDataResponse.getStatus());
        }


    }

    /**
     * Makes the visibility of the views to visible
     **/
    private void showCountView() {
        // Makes the count texts visible before they are filled, which happens only on a 200
        // response.
        assignCount.setVisibility(View.VISIBLE);
        completedCount.setVisibility(View.VISIBLE);
        pendingCount.setVisibility(View.VISIBLE);

    }

}
