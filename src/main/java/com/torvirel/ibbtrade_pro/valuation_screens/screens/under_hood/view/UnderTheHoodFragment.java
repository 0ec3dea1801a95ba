/*
 * Shows the dynamic form for one lead's under-the-hood section and saves the validated answers to
 * the local database. onCreateView reads the lead id from the navigation arguments, wires the view
 * model whose form-item LiveData drives setupForm, and then asks the view model to build the items
 * for that lead. The submit button hands the FormBuilder to the view model for validation: on
 * success the JSON is stored against the lead and the screen pops back, and on error a toast shows
 * the message. mFormBuilder is assigned only when the LiveData emits.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.under_hood.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.under_hood.bl.UnderHoodViewModel;
import com.torvirel.ibbtrade_pro.valuation_screens.utility.ValuationScreenConstants;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;

import org.json.JSONObject;

import java.util.List;

import timber.log.Timber;

public class UnderTheHoodFragment extends BaseFragment implements LabelClicklistner {
    /**
     * Null when the fragment was opened without an arguments bundle; the submit guard relies on
     * this.
     */
    String lead_id;
    Activity activity;
    View mView;
    private UnderHoodViewModel mViewModel;
    private DynamicFormRecyclerView mDynamicFormRecyclerView;
    private FormBuilder mFormBuilder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The shared container layout supplies both the submit button and the form's recycler
        // container.
        mView = inflater.inflate(R.layout.fragment_ui_container, container, false);
        if (getArguments() != null) {
            // fromBundle throws if leadId is absent or null, so this never leaves lead_id null
            // once arguments exist.
            lead_id = UnderTheHoodFragmentArgs.fromBundle(getArguments()).getLeadId();
        }
        Timber.d(lead_id);
        activity = getActivity();
        // Must run before the click listener and buildUIObjects, which both dereference
        // mViewModel.
        initViewModel();
        mView.findViewById(R.id.submitdata).setOnClickListener(view ->
                mViewModel.validateFormData(mFormBuilder, new SubmitDataCallBack() {
                    @Override
                    public void onSubmit(JSONObject submissionJSON) {
                        // Without a lead id there is no row to update, so the save is refused and
                        // the screen stays open.
                        if (lead_id == null) {
                            Toast.makeText(getContext(), getString(R.string.failed_to_update_data),
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                        Timber.d(lead_id);
                        // The "under_the_hood" key selects what the adapter updates for this lead,
                        // with the whole form serialized as one JSON string.
                        SqliteAdapterForDML.DML_INSTANCE.update(activity, "under_the_hood",
                                submissionJSON.toString(), lead_id);
                        // Leaves the screen only after the update call returns.
                        Navigation.findNavController(mView).popBackStack();
                    }

                    @Override
                    public void onError(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }));
        // Runs after the observer is registered, so the resulting emission reaches setupForm.
        mViewModel.buildUIObjects(lead_id);
        return mView;
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(UnderHoodViewModel.class);
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        mViewModel.getFormItems().observe(getViewLifecycleOwner(), this::setupForm);
    }

    private void setupForm(List<BaseFormElement> formItems) {
        mDynamicFormRecyclerView = mView.findViewById(R.id.dynamic_form_recycler_container);
        // The scroll target is the element tag minus TAG_VAL plus 3; for example, tag 15 gives
        // position 15 - 10 + 3 = 8.
        mFormBuilder = new FormBuilder(getActivity(), mDynamicFormRecyclerView,
                baseFormElement -> mDynamicFormRecyclerView.getRecyclerView()
                        .smoothScrollToPosition(baseFormElement.getTag() - ValuationScreenConstants.TAG_VAL + 3));
        CommonMethods.buildForm(getContext(), formItems, mFormBuilder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the view is destroyed before the first emission, mFormBuilder is still null here.
        if (mFormBuilder != null)
            mFormBuilder.destroyForm();
        mViewModel.onCleared();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every ViewModel this fragment owns when the fragment itself is destroyed.
        getViewModelStore().clear();
    }

    @Override
    public void onLabelClick(String buttonTag) {
        // Label clicks are only logged.
        Timber.i("onLabelClick: %s", buttonTag);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.under_hood);
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }
}
