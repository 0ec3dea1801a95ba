/*
 * Shows the valuation dashboard for one lead. Each section row opens its screen with the lead id,
 * a tick marks each section whose data is stored locally, and submit sends the whole lead once all
 * seven sections have data. Creating the view seeds a basic_details row if none exists, and each
 * resume re-reads the sections from the local database. Submit builds the lead JSON from the
 * database and posts it through EvaluationFourWheelers. Status 200 marks the lead synced and
 * returns home after the alert, status 500 checks whether the lead is still assigned, and other
 * codes go to CommonMethods.handleServerStatus.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.dashboard.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.home_screen.model.MasterDataResponse;
import com.torvirel.ibbtrade_pro.interfaces.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.OnSingleClickListener;
import com.torvirel.ibbtrade_pro.utility.SpinnerManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ValuationDashBoard extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; submitDataToServer returns at once while it is null.
     */
    private Activity activity;
    private View view;

    /**
     * These tick views are only ever set to the blue tick, never cleared. A freshly inflated view
     * starts from whatever the layout defines.
     */
    private TextView documentTick, exteriorTick, interiorTick, FeaturesTick, underBodyTick
            , underHoodTick, testDriveTick;

    private TextView exterior, interior, features, document, testDrive, underBody, underHood;

    private Button submitButton;
    /**
     * Lead id from the navigation arguments, or null when none were passed. It keys the per-lead
     * database calls, is handed to each section screen and is parsed as an int in the assignment
     * check.
     */
    private String leadId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_blank_new, container, false);
        activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            ValuationDashBoardArgs valuationDashBoardArgs = ValuationDashBoardArgs.fromBundle(arguments);
            leadId = valuationDashBoardArgs.getLeadId();
            Timber.d(leadId);
        }
        setHasOptionsMenu(true);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //hide keyboard
        // Views must be found before listeners attaches click handlers to them.
        initView(view);
        listeners();
        // Seeds a basic_details row for this lead when it has none yet, before any section is
        // opened; saved basic details are kept.
        if (SqliteAdapterForDML.DML_INSTANCE.getBasicDetails(activity, leadId).isEmpty())
            SqliteAdapterForDML.DML_INSTANCE.insertFirstData(activity, "basic_details", " ", leadId);
        return view;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.dashboard);
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }

    /**
     * A section counts as filled when its stored string is non-null and non-empty; its content is
     * not checked.
     */
    public boolean isDocumentFilled() {
        String documentData = SqliteAdapterForDML.DML_INSTANCE.getDocument(activity, leadId);
        return isDataPresent(documentData);
    }

    public boolean isTestDriveFilled() {
        String testDriveData = SqliteAdapterForDML.DML_INSTANCE.getTestDrive(activity, leadId);
        return isDataPresent(testDriveData);
    }

    public boolean isExteriorFilled() {
        String exteriorData = SqliteAdapterForDML.DML_INSTANCE.getExterior(activity, leadId);
        return isDataPresent(exteriorData);
    }

    public boolean isInteriorFilled() {
        String exteriorData = SqliteAdapterForDML.DML_INSTANCE.getInterior(activity, leadId);
        return isDataPresent(exteriorData);
    }

    public boolean isFeatureFilled() {
        String exteriorData = SqliteAdapterForDML.DML_INSTANCE.getFeature(activity, leadId);
        return isDataPresent(exteriorData);
    }

    private boolean isUnderHoodFilled() {
        String exteriorData = SqliteAdapterForDML.DML_INSTANCE.getUnderHood(activity, leadId);
        return isDataPresent(exteriorData);
    }

    private boolean isUnderBodyFilled() {
        String data = SqliteAdapterForDML.DML_INSTANCE.getUnderBody(activity, leadId);
        return isDataPresent(data);
    }

    private boolean isDataPresent(String exteriorData) {
        return exteriorData != null && !exteriorData.isEmpty();
    }

    /**
     * Stops at the first empty section, checking document, test drive, exterior, interior,
     * features, under hood and under body in that order. Submit needs all seven.
     */
    public boolean isAllFieldsFilled() {
        return isDocumentFilled() && isTestDriveFilled() && isExteriorFilled() && isInteriorFilled()
                && isFeatureFilled() && isUnderHoodFilled() && isUnderBodyFilled();
    }

    /**
     * Rechecks every section on each resume, so returning from a section screen shows its new
     * tick.
     */
    @Override
    public void onResume() {
        super.onResume();
        allDocumentStatus();
    }

    /**
     * Runs seven database reads on the main thread each time the fragment resumes.
     */
    private void allDocumentStatus() {
        if (isDocumentFilled()) {
            documentTick.setBackgroundResource(R.drawable.ic_tick_blue);
        }
        if (isExteriorFilled()) {
            exteriorTick.setBackgroundResource(R.drawable.ic_tick_blue);
        }
        if (isInteriorFilled()) {
            interiorTick.setBackgroundResource(R.drawable.ic_tick_blue);
        }

        if (isFeatureFilled()) {
            FeaturesTick.setBackgroundResource(R.drawable.ic_tick_blue);
        }

        if (isTestDriveFilled()) {
            testDriveTick.setBackgroundResource(R.drawable.ic_tick_blue);
        }

        if (isUnderBodyFilled()) {
            underBodyTick.setBackgroundResource(R.drawable.ic_tick_blue);
        }

        if (isUnderHoodFilled()) {
            underHoodTick.setBackgroundResource(R.drawable.ic_tick_blue);
        }
    }


    void initView(View view) {

        document = view.findViewById(R.id.document);
        exterior = view.findViewById(R.id.exterior);
        interior = view.findViewById(R.id.interior);
        features = view.findViewById(R.id.vechiclefeature);
        testDrive = view.findViewById(R.id.testDrive);
        underBody = view.findViewById(R.id.under_body);
        underHood = view.findViewById(R.id.under_the_hood);
        documentTick = view.findViewById(R.id.document_tick);
        exteriorTick = view.findViewById(R.id.exterior_tick);
        interiorTick = view.findViewById(R.id.interior_tick);
        FeaturesTick = view.findViewById(R.id.vechiclefeature_tick);
        testDriveTick = view.findViewById(R.id.testDrive_tick);
        underBodyTick = view.findViewById(R.id.under_body_tick);
        underHoodTick = view.findViewById(R.id.under_the_hood_tick);
        submitButton = view.findViewById(R.id.submitAll);
    }

    /**
     * Every row and the submit button send their clicks to onClick through an
     * OnSingleClickListener that wraps this fragment.
     */
    void listeners() {
        document.setOnClickListener(new OnSingleClickListener(this));
        exterior.setOnClickListener(new OnSingleClickListener(this));
        interior.setOnClickListener(new OnSingleClickListener(this));
        features.setOnClickListener(new OnSingleClickListener(this));
        testDrive.setOnClickListener(new OnSingleClickListener(this));
        submitButton.setOnClickListener(new OnSingleClickListener(this));
        underBody.setOnClickListener(new OnSingleClickListener(this));
        underHood.setOnClickListener(new OnSingleClickListener(this));
    }

    /**
     * Hides the spinner before alerting, so an error path does not leave it over the screen.
     */
    private void showErrorStatus(String mAlertMessage) {
        SpinnerManager.hideSpinner(activity);
        CommonMethods.alertMessage(activity, mAlertMessage);
    }

    /**
     * Deleting the lead's pending data and going back to the home screen happen only when the
     * alert invokes its callback, not when the alert is shown.
     */
    private void showDataInAlert(String mAlertMessage) {
        CommonMethods.alertMessage(activity, mAlertMessage, () -> {
            SqliteAdapterForDML.DML_INSTANCE.deletePendingData(activity, leadId);
            Navigation.findNavController(view).navigate(R.id.action_backto_homeScreen);
        });
    }

    @Override
    public void onClick(final View v) {

        // When checkInternetConnection returns false, every click does nothing, section navigation
        // included.
        if (!CommonMethods.checkInternetConnection(activity))
            return;

        // Each section case hands leadId to its generated directions, so the section screen reads
        // and writes the same lead.
        switch (v.getId()) {
            case R.id.document:
                ValuationDashBoardDirections.ActionValuationDashBoardToDocuments action
                        = ValuationDashBoardDirections.actionValuationDashBoardToDocuments(leadId);
                Navigation.findNavController(v).navigate(action);
                break;

            case R.id.exterior:
                ValuationDashBoardDirections.ActionValuationDashBoardToExteriorScreen exterior = ValuationDashBoardDirections.actionValuationDashBoardToExteriorScreen(leadId);
                Navigation.findNavController(v).navigate(exterior);
                break;

            case R.id.interior:
                ValuationDashBoardDirections.ActionValuationDashBoardToInteriro action2
                        = ValuationDashBoardDirections.actionValuationDashBoardToInteriro(leadId);
                Navigation.findNavController(v).navigate(action2);
                break;

            case R.id.vechiclefeature:
                ValuationDashBoardDirections.ActionValuationDashBoardToVehicleFeatures action1 =
                        ValuationDashBoardDirections.actionValuationDashBoardToVehicleFeatures(leadId);
                Navigation.findNavController(v).navigate(action1);
                break;

            case R.id.testDrive:
                ValuationDashBoardDirections.ActionValuationDashBoardToTestdrive action3
                        = ValuationDashBoardDirections.actionValuationDashBoardToTestdrive(leadId);
                Navigation.findNavController(v).navigate(action3);
                break;

            case R.id.under_body:
                ValuationDashBoardDirections.ActionValuationDashBoardToUnderBody action4
                        = ValuationDashBoardDirections.actionValuationDashBoardToUnderBody(leadId);
                Navigation.findNavController(v).navigate(action4);
                break;

            case R.id.under_the_hood:
                ValuationDashBoardDirections.ActionValuationDashBoardToUnderHood action5 =
                        ValuationDashBoardDirections.actionValuationDashBoardToUnderHood(leadId);
                Navigation.findNavController(v).navigate(action5);
                break;

            case R.id.submitAll:
                submitDataToServer();
                break;
        }
    }

    public void submitDataToServer() {
        JSONObject mLeadData;
        if (activity == null)
            return;
        if (!CommonMethods.checkInternetConnection(activity)) {
            Toast.makeText(getContext(), getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        // An incomplete lead only gets a toast; nothing is read or posted.
        if (isAllFieldsFilled()) {
            // The button stays hidden while the request runs, so it cannot be tapped again. Each
            // failure path below shows it again.
            submitButton.setVisibility(View.GONE);
            try {
                SpinnerManager.showSpinner(activity, getString(R.string.please_wait));
                // The posted body is whatever getJsonData assembles for this lead from the local
                // database.
                mLeadData = SqliteAdapterForDML.DML_INSTANCE.getJsonData(activity, leadId);
                System.out.println(mLeadData.toString());
                Timber.i(mLeadData.toString());

                try {
                    EvaluationFourWheelers.postDetails(mLeadData, getActivity(), new HttpCallResponse() {
                        @Override
                        public void OnSuccess(Object mResponse) {
                            try {
                                JSONObject mJsonObject = (JSONObject) mResponse;
                                SpinnerManager.hideSpinner(activity);

                                // A response missing status_code or message throws here. The catch
                                // below then restores the button and shows the exception message.
                                int status = mJsonObject.getInt("status_code");
                                String messageFromServer = mJsonObject.getString("message");

                                // 200 means accepted and 500 triggers the assignment check. Any
                                // other code is passed with the server message to
                                // handleServerStatus, and the button comes back.
                                if (status == 200) {
                                    onResponseFromServer(messageFromServer);
                                } else if (status == 500) { //Lead already Assigned
                                    handleAssignedLeads(messageFromServer);
                                } else {
                                    CommonMethods.handleServerStatus(status, activity, messageFromServer);
                                    submitButton.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                submitButton.setVisibility(View.VISIBLE);
                                Timber.e(e);
                                showErrorStatus(e.getMessage());
                            }
                        }

                        @Override
                        public void OnFailure(final Throwable t) {
                            // On a transport failure the button returns and a network toast is
                            // shown; nothing is written locally.
                            Timber.e(t);
                            submitButton.setVisibility(View.VISIBLE);
                            SpinnerManager.hideSpinner(getActivity());
                            Toast.makeText(activity, getString(R.string.check_network_connection), Toast.LENGTH_LONG).show();
                        }
                    });

                } catch (Exception e) {
                    // Reached only when starting the post throws; outcomes delivered later are
                    // handled inside the callback.
                    submitButton.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // A section that is not stored as JSON stops the submit before anything is sent.
                submitButton.setVisibility(View.VISIBLE);
                e.printStackTrace();
                showErrorStatus(getString(R.string.please_fill_all_fields));
            }
        } else {
            Toast.makeText(activity, getString(R.string.please_fill_all_fields), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the lead synced before showing the alert. It is reached both from a 200 response and
     * from deleteUnAssignedPendingLeads after the lead's pending data is deleted. The alert's
     * callback then deletes pending data and navigates home.
     */
    public void onResponseFromServer(final String messageFromServer) {
        SqliteAdapterForDML.DML_INSTANCE.update(activity, "sync", "yes", leadId);
        showDataInAlert(messageFromServer);
    }

    /**
     * Handles a 500 response by fetching master data with the stored access token. The original
     * server message is kept for whichever alert follows.
     */
    public void handleAssignedLeads(final String message) {
        SpinnerManager.showSpinner(activity, getString(R.string.please_wait));
        RetrofitServicePostInvoker retrofitInvoker  = new RetrofitServicePostInvoker("https://api.vehicle-valuation.example/");
        retrofitInvoker.invokePost("api/cpt_4w/getMasterData", prepareRequest(), new com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse() {
            @Override
            public void onResponse(final JSONObject jObj) {
                // A null body ends the check with a server-error alert and restores the button.
                if (jObj == null) {
                    SpinnerManager.hideSpinner(activity);
                    showErrorStatus(getString(R.string.server_error));
                    submitButton.setVisibility(View.VISIBLE);
                    return;
                }

                // Gson maps the whole response into MasterDataResponse and leaves fields missing
                // from the JSON null. That is why getData() is checked for null below.
                final MasterDataResponse masterDataResponse = new Gson().fromJson(jObj.toString(), MasterDataResponse.class);

                // Only the first data entry's assigned leads are read; an empty data list reaches
                // the else branch.
                if (masterDataResponse.getData() != null && !masterDataResponse.getData().isEmpty() && masterDataResponse.getData().get(0) != null) {
                    deleteUnAssignedPendingLeads(masterDataResponse.getData().get(0).getAssignedLeads(), message);
                } else {
                    showErrorStatus(message);
                    submitButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(final Throwable t) {
                // A failed master-data request shows the throwable's message in a toast and leaves
                // the lead's local data as it was.
                SpinnerManager.hideSpinner(activity);
                submitButton.setVisibility(View.VISIBLE);
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The request body holds only access_token. If the put fails, the empty object is still
     * returned and sent.
     */
    private JSONObject prepareRequest() {
        JSONObject reqObject = new JSONObject();
        try {
            reqObject.put("access_token", CommonMethods.getStringValueFromKey(MyApplication.getInstance().getApplicationContext(), "access_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reqObject;
    }

    /**
     * Runs the decision on the main looper, so its database read and view updates happen on the
     * main thread whatever thread delivered the response.
     */
    private void deleteUnAssignedPendingLeads(final List<Integer> assignedLeads, final String message) {

        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = () -> {
            List<String> pendingLeads = SqliteAdapterForDML.DML_INSTANCE.getAssignedPendingLeads(MyApplication.getInstance().getBaseContext());

            SpinnerManager.hideSpinner(activity);
            // The lead is removed and treated as submitted only when it is still pending locally
            // and the assigned list lacks it. Every other case shows the server message and
            // restores the button.
            if (pendingLeads != null && pendingLeads.contains(leadId)) { //lead is still pending locally
                // Example: leadId "42" with assignedLeads [17, 42] shows the message; with [17]
                // the pending data is deleted and onResponseFromServer runs. A null assigned list
                // takes the message branch, and a non-numeric leadId makes parseInt throw.
                if (assignedLeads != null && !assignedLeads.contains(Integer.parseInt(leadId))) { //lead is no longer assigned
                    SqliteAdapterForDML.DML_INSTANCE.deletePendingData(MyApplication.getInstance().getBaseContext(), leadId);
                    onResponseFromServer(message);
                } else {
                    showErrorStatus(message);
                    submitButton.setVisibility(View.VISIBLE);
                }
            } else {
                showErrorStatus(message);
                submitButton.setVisibility(View.VISIBLE);
            }
        };
        mainHandler.post(myRunnable);
    }
}
