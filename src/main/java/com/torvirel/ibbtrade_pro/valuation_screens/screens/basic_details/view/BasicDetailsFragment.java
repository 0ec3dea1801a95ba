/*
 * Shows a dynamic form of a lead's basic details, sends what the user enters to the server, then
 * moves on to the valuation dashboard. onCreateView reads the screen name and lead id from the
 * navigation arguments and builds the view model, which sends the form elements through LiveData
 * to buildUI. buildUI lays out the form and then either pre-fills it or fills in state and city,
 * depending on the screen name. On submit the view model turns the form into JSON. For a
 * "directvaluation" screen a lead is created first and its new id is used for the status update;
 * otherwise the existing lead is updated directly. The submit button is hidden while a request
 * runs and is shown again on every error path.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.basic_details.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.models.basicdetails.CreateLeadResponse;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.SpinnerManager;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.basic_details.bl.BasicDetailsApiCall;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.basic_details.view_model.BasicDetailViewModel;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.basic_details.view_model.BasicDetailViewModelFactory;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class BasicDetailsFragment extends BaseFragment {

    /**
     * The calendar is pinned to GMT+5:30 whatever the device zone is, and it is read only once,
     * when the fragment is constructed.
     */
    private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa dd MMM yyyy", Locale.ENGLISH);
    /**
     * Computed once per fragment instance, not per submit, and handed to prepareFormItems. The
     * pattern gives a 12-hour hour and minute with an AM/PM marker, then the day, the short
     * English month name and a four-digit year.
     */
    private final String date = simpleDateFormat.format(calendar.getTime());
    /**
     * lead_id comes from the arguments and is replaced by the created lead's id in
     * callDirectValuation; access_token is filled in initSharedPreferences.
     */
    String lead_id, access_token;
    Activity mActivity;
    /**
     * One helper per fragment, used for both the create-lead call and the status update.
     */
    final BasicDetailsApiCall mApiCall = new BasicDetailsApiCall();
    Button submitData;
    View mView;

    private DynamicFormRecyclerView dynamicFormRecyclerView;

    private FormBuilder mFormBuilder;

    private BasicDetailViewModel viewModel;

    /**
     * Static, so a value set by one instance stays for later instances; "assignLeads" is only the
     * starting value.
     */
    static String callingScreen = "assignLeads";

    public BasicDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_ui_container, container, false);

        // fromBundle throws IllegalArgumentException if either argument is missing or null. With
        // no bundle at all, lead_id stays null and callingScreen keeps its current value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            callingScreen = BasicDetailsFragmentArgs.fromBundle(bundle).getScreenName();
            lead_id = BasicDetailsFragmentArgs.fromBundle(bundle).getLeadId();
        }

        // The order matters: initView sets mActivity, which initSharedPreferences and the spinner
        // use, and it finds submitData for the listener below; initViewModel needs callingScreen
        // and lead_id, which are set above.
        initView();

        initSharedPreferences();

        initViewModel();

        submitData.setOnClickListener(view -> {
            // Hiding the button keeps a second tap from starting another request while this one is
            // running.
            submitData.setVisibility(View.GONE);
            SpinnerManager.showSpinner(mActivity,getString(R.string.please_wait));
            viewModel.SubmitData(mFormBuilder, new SubmitDataCallBack() {
                @Override
                public void onSubmit(JSONObject data) {
                    // The comparison ignores case, so "DirectValuation" also takes the create
                    // path; any other name, including the default, updates the existing lead.
                    if(!callingScreen.equalsIgnoreCase("directvaluation")) {
                        // Passes "no" where callDirectValuation passes "yes" for the same
                        // parameter.
                        mApiCall.updateStatus(getActivity(), access_token, lead_id, "no", data, new HttpCallResponse() {
                            @Override
                            public void onResponse(JSONObject jObj) {
                                SpinnerManager.hideSpinner(mActivity);
                                // The directions object throws if lead_id is null, so this path
                                // needs a lead id from the arguments.
                                Navigation.findNavController(mView).navigate(BasicDetailsFragmentDirections.actionBasicDetailsToValuationDashBoard(lead_id));
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                SpinnerManager.hideSpinner(mActivity);
                                // Here the button is shown again after a failed update.
                                submitData.setVisibility(View.VISIBLE);
                                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }else{
                        callDirectValuation(data);
                    }
                }

                @Override
                public void onError(String message) {
                    // A failure in collecting the form data never reaches the server; the button
                    // comes back so the user can correct the form and resubmit.
                    submitData.setVisibility(View.VISIBLE);
                    SpinnerManager.hideSpinner(mActivity);
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                }
            });
        });

        return mView;
    }

    private void initView() {

        mActivity = getActivity();

        submitData = mView.findViewById(R.id.submitdata);
        dynamicFormRecyclerView = mView.findViewById(R.id.dynamic_form_recycler_container);

        // The spinner stays up until buildUI gets a non-empty list or a submit finishes.
        SpinnerManager.showSpinner(mActivity,getString(R.string.please_wait));
    }

    private void initViewModel() {
        final BasicDetailsFragment fragment = this;
        // The factory hands the screen name and lead id to the view model. Because the provider is
        // scoped to this fragment, the same view model is returned after a configuration change.
        viewModel = new ViewModelProvider(this, new BasicDetailViewModelFactory(callingScreen,lead_id))
                .get(BasicDetailViewModel.class);
        // The observer is tied to the view's lifecycle, so it stops with the view; each emitted
        // list rebuilds the whole form.
        viewModel.getFormItems().observe(getViewLifecycleOwner(), (List<BaseFormElement> formElements) -> {
            fragment.buildUI(formElements);
        });
        // The observer is attached before this call, so the list produced here reaches buildUI
        // through getFormItems.
        viewModel.prepareFormItems(getActivity(),date);
    }

    private void initSharedPreferences(){
        // The token is read through CommonMethods under the key "access_token" and used by both
        // status-update calls.
        access_token = CommonMethods.getStringValueFromKey(mActivity,"access_token");
    }

    /**
     * Chains two calls: it creates the lead, and only on a 200 status does it update that lead's
     * status and navigate.
     */
    final void callDirectValuation(JSONObject data){
        mApiCall.createLeadAPICall(data, mActivity, new HttpCallResponse() {
            @Override
            public void onResponse(final JSONObject jObj) {

                Gson gson = new Gson();
                // The raw JSON is mapped with Gson onto CreateLeadResponse, whose status code
                // decides between the success branch and the error branch.
                CreateLeadResponse resp = gson.fromJson(jObj.toString(),CreateLeadResponse.class);
                if (resp.getStatusCode() == 200) {

                    // The new id overwrites lead_id, so both the status update and the navigation
                    // use the created lead.
                    lead_id = resp.getLeadId();
                    mApiCall.updateStatus(getActivity(), access_token, lead_id, "yes", data, new HttpCallResponse() {
                        @Override
                        public void onResponse(JSONObject jObj) {
                            SpinnerManager.hideSpinner(mActivity);
                            Navigation.findNavController(mView).navigate(BasicDetailsFragmentDirections.actionBasicDetailsToValuationDashBoard(lead_id));
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // The spinner is hidden here, the message is shown and the submit
                            // button is shown again.
                            SpinnerManager.hideSpinner(mActivity);
                            Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                            submitData.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    // Any status other than 200 is handed to the shared handler, the spinner is
                    // hidden and the submit button is shown again.
                    SpinnerManager.hideSpinner(mActivity);
                    submitData.setVisibility(View.VISIBLE);
                    // The code and message go to the shared handler, which decides how the user is
                    // told.
                    CommonMethods.handleServerStatus(resp.getStatusCode(), mActivity, resp.getMessage());
                }
            }

            @Override
            public void onFailure(final Throwable t) {
                SpinnerManager.hideSpinner(mActivity);
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                submitData.setVisibility(View.VISIBLE);
            }
        });
    }

    private void buildUI(List<BaseFormElement> formElements) {
        if(mView == null) return;
        // A new FormBuilder is made for every emitted list and replaces the previous one;
        // onDestroyView destroys only the latest.
        mFormBuilder = new FormBuilder(mActivity, dynamicFormRecyclerView, null);
        // An empty list shows a toast and leaves the spinner up, but an empty form is still built
        // below.
        if(formElements.size() != 0){
            SpinnerManager.hideSpinner(mActivity);
        }else{
            Toast.makeText(mActivity,getString(R.string.cannot_load_screen_message),Toast.LENGTH_LONG).show();
        }
        CommonMethods.buildForm(getContext(),formElements,mFormBuilder);
        // Same case-insensitive check as on submit: pre-fill for existing leads, state and city
        // only for a direct valuation.
        if(!callingScreen.equalsIgnoreCase("directvaluation")) {
            viewModel.preFillData(mFormBuilder);
        }else {
            viewModel.populateValuationStateAndCity(mFormBuilder);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mFormBuilder is set only in buildUI, so it is null until the form list has arrived at
        // least once.
        if (mFormBuilder != null) {
            // Skipped when no list has arrived, since mFormBuilder is still null then.
            mFormBuilder.destroyForm();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The returned title is not used here; setToolBarTitle picks the title from callingScreen.
        setToolBarTitle();
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }

    @Override
    protected String setToolBarTitle() {
        if(callingScreen.equalsIgnoreCase("directvaluation"))
            return getString(R.string.direct_valuation);
        return getString(R.string.basic_details);
    }

}
