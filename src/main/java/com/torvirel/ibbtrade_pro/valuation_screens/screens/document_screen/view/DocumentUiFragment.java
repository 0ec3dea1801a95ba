/*
 * Shows the document form for one lead and saves the result. onCreateView reads the lead id,
 * subscribes to the view model's form items, wires the submit button and then asks the view model
 * to build the form. The observer creates a new FormBuilder from each delivered list. Submitting
 * validates through the view model, writes the JSON to the lead's "document" entry and returns to
 * the previous screen, or shows a toast on error.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.document_screen.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.document_screen.bl.DocumentViewModel;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class DocumentUiFragment extends BaseFragment {

    private DocumentViewModel mViewModel;

    String lead_id;
    View mView;
    private FormBuilder mFormBuilder;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        mView = inflater.inflate(R.layout.fragment_ui_container, container, false);
        Button mSubmitBtn = mView.findViewById(R.id.submitdata);
        if (getArguments() != null)
            lead_id = DocumentUiFragmentArgs.fromBundle(getArguments()).getLeadId();
        Timber.d(lead_id);
        // Must run before buildUIObjects, because subscribing through getFormItems is what creates
        // the LiveData that buildUIObjects posts to.
        initViewModel();
        //Click listener for submit data button
        mSubmitBtn.setOnClickListener(v -> mViewModel.validateFormData(mFormBuilder, new SubmitDataCallBack() {
            @Override
            public void onSubmit(final JSONObject finalJsonObject) {
                if (lead_id == null)
                    Toast.makeText(DocumentUiFragment.this.getContext(), getString(R.string.failed_to_update_data), Toast.LENGTH_LONG).show();
                else {
                    // Stores the whole form as one JSON string for this lead, then leaves the
                    // screen.
                    SqliteAdapterForDML.DML_INSTANCE.update(getContext(), "document", finalJsonObject.toString(), lead_id);
                    Navigation.findNavController(mView).popBackStack();
                }
            }

            @Override
            public void onError(final String message) {
                Toast.makeText(DocumentUiFragment.this.getContext(), message, Toast.LENGTH_LONG).show();
            }
        }));
        mViewModel.buildUIObjects(lead_id);
        return mView;
    }



    /*
     Creating View Model instance & observing the live data
     */
    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(DocumentViewModel.class);

        // Observing the livedata object of list<BaseFormElement>
        mViewModel.getFormItems().observe(getViewLifecycleOwner(), this::buildUI);
    }

    /**
     * Building the FormElement UI
     *
     * @param formItems
     */
    private void buildUI(List<BaseFormElement> formItems) {
        // Each call replaces mFormBuilder and renders the form into this layout's recycler view.
        DynamicFormRecyclerView formView = mView.findViewById(R.id.dynamic_form_recycler_container);
        mFormBuilder = new FormBuilder(getActivity(), formView, null);
        CommonMethods.buildForm(getContext(), formItems, mFormBuilder);
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.document);
    }

    @Override
    protected boolean isHomeScreen() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mFormBuilder is only assigned once form items are observed; if they never arrive it
        // stays null.
        if (mFormBuilder != null)
            mFormBuilder.destroyForm();
        // Clearing the view model's data here makes a recreated view start from a freshly loaded
        // list.
        mViewModel.onCleared();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
