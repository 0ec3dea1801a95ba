/*
 * This is the last step of the forgot-password flow. It checks that the new password is non-empty
 * and equals the confirmation. It then sends the password, together with the phone number
 * EnterPhoneNumber stored in the activity-scoped ForgotPasswordViewModel, through
 * CreateNewPasswordController. The fragment is also that controller's subscriber: onDataPublished
 * hides the spinner shown on submit. A 200 response shows the server message in a dialog that
 * closes the activity, and any other code goes to CommonMethods.handleServerStatus.
 */
package com.torvirel.ibbtrade_pro.forgot_password.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.databinding.FragmentCreateNewPasswordBinding;
import com.torvirel.ibbtrade_pro.forgot_password.bl.CreateNewPasswordController;
import com.torvirel.ibbtrade_pro.forgot_password.model.ForgotPasswordModel;
import com.torvirel.ibbtrade_pro.forgot_password.model.ForgotPasswordResponse;
import com.torvirel.ibbtrade_pro.forgot_password.view_model.ForgotPasswordViewModel;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.SpinnerManager;
import com.talmeria.patterns.pub_sub.Subscriber;

public class CreateNewPassword extends Fragment
        implements View.OnClickListener, Subscriber<ForgotPasswordResponse, Void> {

    private FragmentCreateNewPasswordBinding mNewPasswordBinding;
    private ForgotPasswordViewModel mForgotPasswordViewModel;
    /**
     * The field initializer registers this fragment as the subscriber, so every response from
     * createPassword arrives in onDataPublished.
     */
    private final CreateNewPasswordController mCreateNewPasswordController =
            new CreateNewPasswordController(this);

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mNewPasswordBinding =
                (FragmentCreateNewPasswordBinding)
                        DataBindingUtil.inflate(
                                inflater, R.layout.fragment_create_new_password, container ,false);
        // Getting the ViewModel from the activity rather than the fragment shares the model that
        // EnterPhoneNumber filled, which is where the phone number comes from.
        mForgotPasswordViewModel = new ViewModelProvider(requireActivity()).get(ForgotPasswordViewModel.class);
        mNewPasswordBinding.createNewPassword.setOnClickListener(this);
        mNewPasswordBinding.ivForgotClose.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        return mNewPasswordBinding.getRoot();
    }

    @Override
    public void onClick(final View v) {

        if (getContext() == null) {
            return;
        }
        // Only the new password is checked for emptiness. The confirmation must then match
        // exactly, with no trimming and case-sensitive, so "abc " and "abc" count as different.
        if (mNewPasswordBinding.newPassword.getText().toString().isEmpty()) {
            Toast.makeText(
                            getContext(),
                            getString(R.string.please_enter_password),
                            Toast.LENGTH_LONG)
                    .show();
        } else {
            if (mNewPasswordBinding
                    .newPassword
                    .getText()
                    .toString()
                    .equals(mNewPasswordBinding.confirmPassword.getText().toString())) {
                final ForgotPasswordModel forgotPasswordModel = mForgotPasswordViewModel.getForgotPassword().getValue();
                // With no stored model, nothing is sent and no message is shown.
                if (forgotPasswordModel == null) {
                    return;
                }
                // The spinner shown here is hidden in onDataPublished, which runs for both success
                // and failure responses.
                SpinnerManager.showSpinner(getContext(),
                        getString(R.string.please_wait));

                mCreateNewPasswordController.createPassword(forgotPasswordModel.getPhoneNumber(),
                        mNewPasswordBinding.newPassword.getText().toString());
            } else {
                Toast.makeText(
                                getContext(),
                                getString(R.string.password_doesnot_match),
                                Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /*********************Handle Response from the server********************************************/
    private void handleResponse(final ForgotPasswordResponse forgotPasswordResponse) {
        // Only 200 counts as success, and the 500 built for a transport failure goes to the shared
        // status handler.
        if (forgotPasswordResponse.getStatusCode() == 200) {

            // The dialog's OK button finishes the activity, so a successful reset leaves the whole
            // flow.
            mCreateNewPasswordController.alertMessage(getActivity(), forgotPasswordResponse.getMessage());
        } else {

            CommonMethods.handleServerStatus(forgotPasswordResponse.getStatusCode(), getActivity(), forgotPasswordResponse.getMessage());
        }
    }

    /*********************Interface Response from the server********************************************/
    @Override
    public void onDataPublished(final ForgotPasswordResponse forgotPasswordResponse, final Void aVoid) {
        // The spinner is hidden before handling, so it is already gone when the dialog appears or
        // the status handler runs.
        SpinnerManager.hideSpinner(getContext());
        handleResponse(forgotPasswordResponse);
    }
}
