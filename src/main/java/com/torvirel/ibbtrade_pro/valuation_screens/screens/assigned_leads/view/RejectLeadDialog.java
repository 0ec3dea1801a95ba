/*
 * Shows a popup for rejecting an assigned lead and sends the rejection to the server. rejectLead
 * takes the activity, lead, adapter and parent bottom dialog from a DialogArgumentModel, builds
 * the dialog and wires the submit button. The spinner listener shows or hides a free-text reason
 * field. handleSubmit checks the choice, and rejectApiCall then posts the lead id, access token
 * and reason as JSON. A successful reply invalidates the adapter's paged data source, so the list
 * reloads, and closes the parent bottom dialog.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.SpinnerManager;
import com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.model.DialogArgumentModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RejectLeadDialog implements AdapterView.OnItemSelectedListener {

    private Spinner mRejectSpinner;
    private TextView submitButton;
    private EditText mEditTextRejectReason;
    private String[] rejectOptions;

    private Activity mActivity;
    private AssignedLeadsData mAssignedLeadsData;
    private Dialog bottomDialog;
    private AssignedLeadsAdapter mAssignedLeadsAdapter;

    public void rejectLead(DialogArgumentModel dialogArgumentModel) {

        // These fields are read later by the callbacks, so a second call on the same instance
        // replaces the references that an earlier dialog's callbacks use.
        mActivity = dialogArgumentModel.getActivity();
        mAssignedLeadsData = dialogArgumentModel.getAssignedLeadsData();
        mAssignedLeadsAdapter = dialogArgumentModel.getAssignedLeadsAdapter();
        this.bottomDialog = dialogArgumentModel.getBottomDialog();

        final Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.pop_reject);
        Window window = dialog.getWindow();
        if (window != null) {
            // Stretches the dialog to the screen width and keeps its height to its content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Must run before the listener below, because submitButton is looked up there.
        initializeDialog(dialog);
        submitButton.setOnClickListener(v -> {
            handleSubmit(dialog);
        });
    }

    private void initializeDialog(Dialog dialog) {

        mRejectSpinner = dialog.findViewById(R.id.assign_remark);
        ImageButton shareClose = dialog.findViewById(R.id.cancelDialog);
        submitButton = dialog.findViewById(R.id.submitbtn);
        submitButton.setBackgroundResource(R.drawable.orange_button);
        mEditTextRejectReason = dialog.findViewById(R.id.reject_reason_text);

        dialog.show();
        shareClose.setOnClickListener(view -> dialog.dismiss());

        // The reason list depends on the logged-in user type. handleSubmit refuses position 0 of
        // either array.
        if(CommonMethods.isLoggedUserIsCPTUser()){
            rejectOptions = mActivity.getResources().getStringArray(R.array.reject_reason_array);
        }else{
            rejectOptions = mActivity.getResources().getStringArray(R.array.reject_reason_array_exchange_valuators);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, rejectOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mRejectSpinner.setAdapter(adapter);
        mRejectSpinner.setOnItemSelectedListener(this);

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String selectedItem = rejectOptions[position];
        // Only an option reading "others", in any letter case, opens the free-text field. Choosing
        // another option hides the field again, and handleSubmit then sends the option text
        // itself.
        if (selectedItem.equalsIgnoreCase("others")) {
            mEditTextRejectReason.setVisibility(View.VISIBLE);
        } else {
            mEditTextRejectReason.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    private void handleSubmit(Dialog dialog) {
        int rejectIndex = mRejectSpinner.getSelectedItemPosition();
        String rejectionReason = rejectOptions[rejectIndex];
        // Position 0 is refused first. The next check also refuses an empty entry, or one equal to
        // the prompt string, at any position.
        if (rejectIndex == 0) {
            Toast.makeText(mActivity, mActivity.getString(R.string.select_reject_reason), Toast.LENGTH_LONG).show();
            return;
        }

        if (rejectionReason.isEmpty() || rejectionReason.equalsIgnoreCase(mActivity.getString(R.string.select_reject_reason))) {
            CommonMethods.alertMessage(mActivity, mActivity.getString(R.string.select_reject_reason));
            return;
        }

        // When the free-text field is shown, its non-blank text replaces the option. The check
        // trims the text, but the text sent is untrimmed.
        if (mEditTextRejectReason.getVisibility() == View.VISIBLE) {
            if (mEditTextRejectReason.getText().toString().trim().isEmpty()) {
                mEditTextRejectReason.setError(mActivity.getString(R.string.field_required));
                return;
            }
            rejectionReason = mEditTextRejectReason.getText().toString();
        }

        // The progress spinner shown here is hidden in both network callbacks.
        SpinnerManager.showSpinner(mActivity, mActivity.getString(R.string.please_wait));
        rejectApiCall(dialog, rejectionReason);
    }

    private void rejectApiCall(final Dialog dialog, final String rejectionReason) {

        RetrofitServicePostInvoker postInvoker = new RetrofitServicePostInvoker("https://api.example/");
        postInvoker.invokePost("api/cpt_4w/reject_lead", buildRejectRequest(rejectionReason), new HttpCallResponse() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                // Exceptions from handleResponse, such as a missing "status_code" key, are shown
                // as a toast after the popup has already closed.
                if (jsonObject == null) return;
                SpinnerManager.hideSpinner(mActivity);
                dialog.dismiss();
                try {
                    handleResponse(jsonObject);
                } catch (Exception e) {
                    Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(final Throwable e) {
                SpinnerManager.hideSpinner(mActivity);
                dialog.dismiss();
                Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleResponse(final JSONObject jsonObject) throws JSONException {
        if (jsonObject.getInt("status_code") == 200) {
            CommonMethods.alertMessage(mActivity, jsonObject.getString("message"));
            // Invalidating the current data source makes the paged list load again from its
            // source. The parent bottom dialog is closed only when a list is present.
            if (mAssignedLeadsAdapter.getCurrentList() != null) {
                mAssignedLeadsAdapter.getCurrentList().getDataSource().invalidate();
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        } else {
            // Non-200 codes and their message go to handleServerStatus, and the parent bottom
            // dialog stays open.
            CommonMethods.handleServerStatus(jsonObject.getInt("status_code"), mActivity, jsonObject.getString("message"));
        }
    }

    /**
     * Below JSONObject is to send data to REST url
     */
    private JSONObject buildRejectRequest(final String reject_reason) {
        // If a put throws, the exception is only printed, and the object is returned with the
        // fields added before the failure.
        JSONObject js = new JSONObject();
        try {
            js.put("lead_id", mAssignedLeadsData.getLeadId());
            js.put("access_token", CommonMethods.getStringValueFromKey(mActivity, "access_token"));
            js.put("reject_reason", reject_reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }
}
