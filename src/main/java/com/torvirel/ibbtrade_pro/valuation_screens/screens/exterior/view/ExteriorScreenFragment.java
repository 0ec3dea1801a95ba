/*
 * Shows the exterior valuation form for one lead and saves the answers. The view reads the lead id
 * from navigation arguments, observes the view model's form items and builds a dynamic form when a
 * list arrives. Submitting shows a spinner and asks the view model to validate. On success it
 * stores the result JSON for the lead and goes back; on error it hides the spinner and shows a
 * toast. The observer is attached before BuildUIObjects runs, because getFormItems creates the
 * holder that building fills.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.exterior.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.SpinnerManager;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.exterior.bl.ExteriorViewModel;
import com.torvirel.ibbtrade_pro.valuation_screens.utility.ValuationScreenConstants;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class ExteriorScreenFragment extends BaseFragment implements LabelClicklistner {

    private ExteriorViewModel mExteriorViewModel;
    private View mView;
    String lead_id;
    private DynamicFormRecyclerView mDynamicFormRecyclerView;
    private FormBuilder mFormBuilder;

    public ExteriorScreenFragment() {
        // With false, the fragment instance is not kept across configuration changes.
        setRetainInstance(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_ui_container, container, false);

        Button btnSubmit = mView.findViewById(R.id.submitdata);

        // Without arguments, lead_id stays null. fromBundle throws if the bundle lacks lead_id or
        // holds null for it.
        if (getArguments() != null)
            lead_id = ExteriorScreenFragmentArgs.fromBundle(getArguments()).getLeadId();

        Timber.d(lead_id);

        // The click can only arrive after onCreateView returns, by which time setViewModel has set
        // mExteriorViewModel.
        btnSubmit.setOnClickListener(v -> {
            // The spinner needs an activity, so a detached fragment ignores the click.
            if (getActivity() == null) return;
            SpinnerManager.showSpinner(getActivity(), getString(R.string.please_wait));
            mExteriorViewModel.validateFormData(mFormBuilder, new SubmitDataCallBack() {
                @Override
                public void onSubmit(JSONObject result) {
                    SpinnerManager.hideSpinner(getActivity());
                    // Without a lead id there is no row key, so nothing is written and a failure
                    // toast is shown instead.
                    if (lead_id == null) {
                        Toast.makeText(getContext(), getString(R.string.failed_to_update_data), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Stores the serialized answers under "exterior" for this lead, then leaves
                    // the screen.
                    SqliteAdapterForDML.DML_INSTANCE.update(getActivity(), "exterior", result.toString(), lead_id);
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    Timber.i("Prepared data %s", result.toString());
                }

                @Override
                public void onError(String message) {
                    // Both callback paths hide the spinner shown before validation began.
                    SpinnerManager.hideSpinner(getActivity());
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        });

        setViewModel();

        return mView;
    }

    private void setViewModel() {
        final ExteriorScreenFragment fragment = this;
        // Scoped to this fragment, so the instance lives as long as the fragment's ViewModelStore.
        mExteriorViewModel = new ViewModelProvider(this).get(ExteriorViewModel.class);
        // The observer is bound to the view lifecycle, so it stops receiving after onDestroyView.
        // LiveData delivers only once that lifecycle is at least started.
        mExteriorViewModel.getFormItems().observe(getViewLifecycleOwner(), formItems -> {
            fragment.buildUI(formItems);
        });
        // Runs synchronously, but buildUI is called later, when the observer becomes active.
        mExteriorViewModel.BuildUIObjects(lead_id);
    }

    private void buildUI(List<BaseFormElement> formItems) {
        if (formItems == null) return;

        // Each non-null list creates a new FormBuilder on the same recycler container.
        mDynamicFormRecyclerView = mView.findViewById(R.id.dynamic_form_recycler_container);
        // Scrolls the form to the position derived from the element's tag
        mFormBuilder = new FormBuilder(getActivity(),
                mDynamicFormRecyclerView, formElement -> {
            // Example: an element whose tag is TAG_VAL + 2 scrolls to position 2 + 3 = 5.
            mDynamicFormRecyclerView.getRecyclerView().smoothScrollToPosition(formElement.getTag() - ValuationScreenConstants.TAG_VAL + 3);

        });

        CommonMethods.buildForm(getContext(), formItems, mFormBuilder);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mFormBuilder is only set once buildUI has received a non-null list. If no form was ever
        // built, there is nothing to destroy.
        if (mFormBuilder != null) {
            mFormBuilder.destroyForm();
        }
        // Clears the view model's holders while the view model itself stays in the store. The next
        // onCreateView rebuilds them through getFormItems and BuildUIObjects.
        mExteriorViewModel.onCleared();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the store discards the view model, so a later ViewModelProvider creates a new
        // instance. ViewModelStore.clear also invokes onCleared again.
        getViewModelStore().clear();

    }

    @Override
    public void onLabelClick(String s) {
        // Label clicks from the form library are only logged.
        Timber.i("onLabelClick: %s", s);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.exterior);
    }

    @Override
    protected boolean isHomeScreen() {
        // Marks this screen as not the home screen for the base fragment.
        return false;
    }
}
