/*
 * Shows the under-body valuation form for one lead and saves the answers. onCreateView reads the
 * lead id, subscribes to the view model's form elements, wires the submit button and then asks the
 * view model to build the form. Each emitted element list builds a new FormBuilder, which submit
 * later hands back to the view model for validation. A successful submit stores the JSON under
 * "under_body" for the lead and returns to the previous screen.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.under_body.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.under_body.bl.UnderTheBodyViewModel;
import com.torvirel.ibbtrade_pro.valuation_screens.utility.ValuationScreenConstants;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class UnderTheBodyFragment extends BaseFragment implements LabelClicklistner {


    private UnderTheBodyViewModel mViewModel;
    private DynamicFormRecyclerView mDynamicFormRecyclerView;
    /**
     * Builder for the form currently shown. It is replaced each time formItems emits, and submit
     * needs it to read the answers.
     */
    private FormBuilder mFormBuilder;
    View mView;
    /**
     * Stays null when the fragment has no arguments; fromBundle throws instead if arguments exist
     * but lack leadId.
     */
    String lead_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_ui_container, container, false);


        if (getArguments() != null)
            lead_id = UnderTheBodyFragmentArgs.fromBundle(getArguments()).getLeadId();
        Timber.d(lead_id);
        // The observer must be registered, and formItems created, before buildUIObjects runs at
        // the end of this method, because that call writes straight into formItems.
        initViewModel();

        mView.findViewById(R.id.submitdata).setOnClickListener(view -> {
            mViewModel.validateFormData(mFormBuilder, new SubmitDataCallBack() {
                @Override
                public void onSubmit(JSONObject data) {
                    // Without a lead id there is no row to update, so the data is not stored and
                    // an error toast is shown instead.
                    if (lead_id == null) {
                        Toast.makeText(getContext(), getString(R.string.failed_to_update_data), Toast.LENGTH_LONG).show();
                    } else {
                        SqliteAdapterForDML.DML_INSTANCE.update(getActivity(), "under_body", data.toString(), lead_id);
                        // Returns to the previous screen only after the update call, so leaving
                        // the screen follows the save.
                        Navigation.findNavController(mView).popBackStack();
                        Timber.i(data.toString());

                    }
                }

                @Override
                public void onError(String message) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        });

        mViewModel.buildUIObjects(lead_id);


        return mView;
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(UnderTheBodyViewModel.class);
        // Observing with the view lifecycle owner ties the subscription to this view, so it ends
        // when the view is destroyed.
        mViewModel.getFormItems().observe(getViewLifecycleOwner(), this::setupForm);
    }

    private void setupForm(List<BaseFormElement> formElementList) {

        mDynamicFormRecyclerView = mView.findViewById(R.id.dynamic_form_recycler_container);

        mFormBuilder = new FormBuilder(getActivity(), mDynamicFormRecyclerView, formElement -> {
            // Scrolls to the element's index plus three. The index is the tag minus TAG_VAL, so a
            // tag of TAG_VAL + 5 scrolls to position 8.
            mDynamicFormRecyclerView.getRecyclerView().smoothScrollToPosition(formElement.getTag() - ValuationScreenConstants.TAG_VAL + 3);
        });


        CommonMethods.buildForm(getContext(), formElementList, mFormBuilder);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mFormBuilder is only set once a form list has been delivered; if none ever arrived, there
        // is no form to destroy.
        if (mFormBuilder != null)
            mFormBuilder.destroyForm();
        // Calls onCleared directly so the next onCreateView starts with new LiveData holders
        // instead of the old list.
        mViewModel.onCleared();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the store calls onCleared on each stored view model and removes it, so the view
        // model goes away with the fragment.
        getViewModelStore().clear();
    }

    @Override
    public void onLabelClick(String label) {
        Timber.i("onLabelClick: %s", label);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.under_body);
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }
}
