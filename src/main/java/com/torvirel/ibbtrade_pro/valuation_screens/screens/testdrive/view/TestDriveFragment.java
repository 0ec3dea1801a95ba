/*
 * Shows the test drive form for one lead and saves it. onCreateView reads the lead id from the
 * navigation arguments, subscribes setupForm to the view model's form list and asks the view model
 * to build that list. setupForm renders the list through a FormBuilder kept in a field. The submit
 * button passes that builder back for validation, which ends either in writing the result JSON for
 * the lead under "test_drive" and popping back, or in an error toast. Teardown destroys the form
 * and clears the view model's data and the fragment's view model store.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.testdrive.view;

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
import com.torvirel.ibbtrade_pro.valuation_screens.screens.interior.view.InteriorDetailsFragmentArgs;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.testdrive.bl.TestDriveViewModel;
import com.torvirel.ibbtrade_pro.valuation_screens.utility.ValuationScreenConstants;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Ui for test drive screen
 */

public class TestDriveFragment extends BaseFragment implements LabelClicklistner {

    private DynamicFormRecyclerView mDynamicFormRecyclerView;
    /**
     * Null until the first form list arrives; the submit listener reads whichever builder is
     * current at the moment of the click.
     */
    private FormBuilder mFormBuilder;
    private TestDriveViewModel mViewModel;
    /**
     * Root view, reused by setupForm and by the submit callback to find the nav controller.
     */
    View mView;
    String lead_id;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_ui_container, container, false);
        Button button_submit_new = mView.findViewById(R.id.submitdata);

        if(getArguments() != null) {
            // Reads through InteriorDetailsFragmentArgs, which uses the same "leadId" key; it
            // throws if that key is missing or null, so lead_id stays null only when there is no
            // arguments bundle.
            lead_id= InteriorDetailsFragmentArgs.fromBundle(getArguments()).getLeadId();
        }
        Timber.d(lead_id);
        // Must come before the listener and buildUIObjects, which both use mViewModel, and it
        // registers setupForm before any form list is published.
        initViewModel();

        button_submit_new.setOnClickListener(view -> {
            // The view model converts the filled form to JSON and reports through exactly one of
            // the two callbacks, or through neither if no definition was loaded.
            mViewModel.validateFormData(mFormBuilder, new SubmitDataCallBack() {
                @Override
                public void onSubmit(@NonNull JSONObject result) {
                            // No lead id means no row to update, so the save is reported as failed
                            // and the screen stays open.
                            if(lead_id==null){
                                Toast.makeText(getContext(),getString(R.string.failed_to_update_data),Toast.LENGTH_LONG).show();
                            }
                            else{
                                // Saves the JSON text under "test_drive" for this lead, then
                                // returns to the previous destination.
                                SqliteAdapterForDML.DML_INSTANCE.update(getActivity(), "test_drive",result.toString(),lead_id);
                                Navigation.findNavController(mView).popBackStack();
                            }
                }

                @Override
                public void onError(@NonNull String message) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            });
        });

        // Publishes the form list, which reaches setupForm once the view lifecycle is active; a
        // null lead_id is passed on unchanged.
        mViewModel.buildUIObjects(lead_id);

        return mView;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.test_drive);
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(TestDriveViewModel.class);
        mViewModel.getFormItems().observe(getViewLifecycleOwner(), this::setupForm);
    }

    private void setupForm(@NonNull List<BaseFormElement> formItems) {
        mDynamicFormRecyclerView = mView.findViewById(R.id.dynamic_form_recycler_container);

        // When the builder reports an element, the list scrolls to its tag minus TAG_VAL plus 3;
        // for example, an element tagged TAG_VAL + 2 scrolls to position 5.
        mFormBuilder = new FormBuilder(getActivity(), mDynamicFormRecyclerView, formElement -> mDynamicFormRecyclerView.getRecyclerView().smoothScrollToPosition(formElement.getTag() - ValuationScreenConstants.TAG_VAL + 3));
        CommonMethods.buildForm(getContext(), formItems, mFormBuilder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because no form list may have arrived before the view is torn down.
        if (mFormBuilder != null)
            mFormBuilder.destroyForm();
        mViewModel.onCleared();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getViewModelStore().clear();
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
