/*
 * Shows the interior details form for one lead and saves it. onCreateView reads the lead id from
 * the navigation arguments, subscribes setupForm to the view model's form list and asks the view
 * model to build that list. setupForm renders the list through a FormBuilder kept in a field. The
 * submit button hands that builder back to the view model for validation, which ends either in
 * saving the result JSON for the lead under "interior" and popping back, or in an error toast.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.interior.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.interior.bl.InteriorViewModel;
import com.torvirel.ibbtrade_pro.valuation_screens.utility.ValuationScreenConstants;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * ui for interior details
 */
public class InteriorDetailsFragment extends BaseFragment implements LabelClicklistner {

    private DynamicFormRecyclerView mDynamicFormRecyclerView;
    /**
     * Null until the first form list reaches setupForm, and replaced each time a new list arrives;
     * the submit listener uses whichever builder is current when it is clicked.
     */
    private FormBuilder mFormBuilder;
    private InteriorViewModel mViewModel;
    /**
     * Root view kept so setupForm and the submit callback can still find child views and the nav
     * controller after onCreateView returns.
     */
    View mView;
    String lead_id;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_ui_container, container, false);

        final Button button_submit_new = mView.findViewById(R.id.submitdata);
        // fromBundle throws IllegalArgumentException when the bundle lacks a non-null leadId, so
        // lead_id stays null only when the fragment has no arguments bundle at all.
        if(getArguments() != null) {
            lead_id = InteriorDetailsFragmentArgs.fromBundle(getArguments()).getLeadId();
        }
        // Must run before the click listener and buildUIObjects below, since both use mViewModel;
        // it also subscribes setupForm before any form list is published.
        initViewModel();
        // The view model checks the current form and reports through the callback: onSubmit with
        // the collected JSON, or onError with a message to toast.
        button_submit_new.setOnClickListener(view -> mViewModel.validateFormData(mFormBuilder,
                new SubmitDataCallBack() {
                    @Override
                    public void onSubmit(@NonNull JSONObject result) {
                        // Without a lead id there is no row to update, so the save is reported as
                        // failed and the screen stays open.
                        if(lead_id==null){
                            Toast.makeText(getContext(),getString(R.string.failed_to_update_data),Toast.LENGTH_LONG).show();
                        }
                        else {
                            // Writes the JSON text for this lead under the "interior" name, then
                            // returns to the previous destination; the log line runs after
                            // navigation.
                            SqliteAdapterForDML.DML_INSTANCE.update(getActivity(), "interior", result.toString(), lead_id);
                            Navigation.findNavController(mView).popBackStack();
                            Timber.i("Prepared data %s", result);
                        }
                    }

                    @Override
                    public void onError(@NonNull String message) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }));

        // Runs after observation is set up, so the list it publishes reaches setupForm once the
        // view lifecycle is active; a null lead_id is passed on unchanged.
        mViewModel.buildUIObjects(lead_id);

        return mView;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.interior);
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(InteriorViewModel.class);
        mViewModel.getFormItems().observe(getViewLifecycleOwner(), this::setupForm);
    }

    private void setupForm(@NonNull List<BaseFormElement> formItems) {

        mDynamicFormRecyclerView = mView.findViewById(R.id.dynamic_form_recycler_container);

        // When the builder reports an element, the list scrolls to that element's tag minus
        // TAG_VAL plus 3; for example, an element tagged TAG_VAL + 2 scrolls to position 5.
        mFormBuilder = new FormBuilder(getActivity(), mDynamicFormRecyclerView, formElement -> mDynamicFormRecyclerView.getRecyclerView().smoothScrollToPosition(formElement.getTag() - ValuationScreenConstants.TAG_VAL + 3));
        CommonMethods.buildForm(getContext(), formItems, mFormBuilder);
    }

    @Override
    public void onDestroyView() {
        // Destroys the form builder only if one was created, because no form list may have arrived
        // before the view is torn down.
        super.onDestroyView();
        //Respect the lifecycle
        if (mFormBuilder != null) {
            mFormBuilder.destroyForm();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLabelClick(String label) {
        // Label taps are only logged.
        Timber.i("onLabelClick: %s", label);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
