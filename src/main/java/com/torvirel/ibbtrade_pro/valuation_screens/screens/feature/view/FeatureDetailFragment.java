/*
 * Shows the feature form for one lead and saves it. onCreateView reads the lead id, observes the
 * ViewModel's form elements and wires the submit button, then asks the ViewModel to build the
 * form. The observer renders that form with a FormBuilder once the view lifecycle has started. A
 * successful submit writes the result JSON under "feature" for that lead and pops the back stack.
 * Teardown destroys the form and clears ViewModel state along with the view, and empties the
 * ViewModel store along with the fragment.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.feature.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.database.SqliteAdapterForDML;
import com.torvirel.ibbtrade_pro.fragments.BaseFragment;
import com.torvirel.ibbtrade_pro.interfaces.SubmitDataCallBack;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.feature.bl.FeatureViewModel;
import com.torvirel.ibbtrade_pro.valuation_screens.utility.ValuationScreenConstants;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class FeatureDetailFragment extends BaseFragment implements LabelClicklistner {

  private static String TAG = "FeatureDetailFragment";
  String lead_id;
  View mView;
  private FeatureViewModel mFeatureViewModel;
  private FormBuilder mFormBuilder;
  private DynamicFormRecyclerView mDynamicFormRecyclerView;

  public FeatureDetailFragment() {
    setRetainInstance(false);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    // Inflate the layout for this fragment
    mView = inflater.inflate(R.layout.fragment_ui_container, container, false);
    Button submit = mView.findViewById(R.id.submitdata);

    // Without arguments lead_id stays null, and a later submit then shows a failure toast;
    // fromBundle throws if the bundle lacks a non-null leadId.
    if (getArguments() != null) {
      FeatureDetailFragmentArgs args = FeatureDetailFragmentArgs.fromBundle(getArguments());

      lead_id = args.getLeadId();

    }
    Timber.d(lead_id);
    // Must come before buildUIObjects below, because getFormItems creates the LiveData that
    // buildUIObjects sets.
    initViewModel();

    // Hands over the FormBuilder that setupForm last created, with a callback that either saves
    // the result or shows the error message as a toast.
    submit.setOnClickListener(v -> mFeatureViewModel.validateFormData(mFormBuilder,
        new SubmitDataCallBack() {
          @Override
          public void onSubmit(final JSONObject result) {

            Timber.d(lead_id);

            if (lead_id == null) {
              Toast.makeText(getContext(), getString(R.string.failed_to_update_data),
                  Toast.LENGTH_LONG).show();
            } else {

              // Stores the whole result as text under "feature" for the same lead id that the
              // ViewModel's preFillData uses to read stored feature data.
              SqliteAdapterForDML.DML_INSTANCE
                  .update(getActivity(), "feature", result.toString(), lead_id);
              NavController controller = Navigation.findNavController(mView);
              controller.popBackStack();
              Timber.i("Prepared data %s", result.toString());
            }
          }

          @Override
          public void onError(final String message) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
          }
        }));

    mFeatureViewModel.buildUIObjects(lead_id);

    return mView;
  }

  private void initViewModel() {
    // Scoped to this fragment, so every view recreation gets the same instance until onDestroy
    // clears the store.
    mFeatureViewModel = new ViewModelProvider(this).get(FeatureViewModel.class);
    // LiveData delivers only while the view lifecycle owner is at least started, so setupForm runs
    // after onCreateView returns, not inside it.
    mFeatureViewModel.getFormItems()
        .observe(getViewLifecycleOwner(), this::setupForm);

  }

  private void setupForm(List<BaseFormElement> formItems) {
    mDynamicFormRecyclerView = mView.findViewById(R.id.dynamic_form_recycler_container);

    // The listener scrolls to the element's tag minus TAG_VAL plus 3; for example, a tag of
    // TAG_VAL + 2 scrolls to position 5.
    mFormBuilder = new FormBuilder(getActivity(), mDynamicFormRecyclerView,
        element -> mDynamicFormRecyclerView.getRecyclerView()
            .smoothScrollToPosition(
                element.getTag() - ValuationScreenConstants.TAG_VAL + 3));

    CommonMethods.buildForm(getContext(), formItems, mFormBuilder);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // mFormBuilder is null when setupForm never ran.
    if (mFormBuilder != null) {
      mFormBuilder.destroyForm();
    }
    // Clears formItems and UiList while the ViewModel instance survives, so the next view starts
    // with fresh LiveData from getFormItems.
    mFeatureViewModel.onCleared();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the store calls onCleared on the ViewModel and drops it, so a new fragment instance
    // gets a fresh one.
    getViewModelStore().clear();
  }

  @Override
  public void onLabelClick(String label) {
    Timber.tag(TAG).i("onLabelClick: %s", label);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  protected String setToolBarTitle() {
    return getString(R.string.feature);
  }

  @Override
  protected boolean isHomeScreen() {
    return false;
  }

}
