/*
 * This is the first step of the forgot-password flow. It reads the phone number, returns early
 * when CommonMethods reports no connection, and checks the format through PhoneNumberController.
 * It then stores the number in the activity-scoped ForgotPasswordViewModel, shows a spinner and
 * requests an OTP. The controller's reply arrives in onDataPublished, which hides the spinner. A
 * 200 response navigates to the OTP screen, and any other code goes to
 * CommonMethods.handleServerStatus.
 */
package com.torvirel.ibbtrade_pro.forgot_password.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.databinding.FragmentEnterPhoneNumberBinding;
import com.torvirel.ibbtrade_pro.forgot_password.bl.PhoneNumberController;
import com.torvirel.ibbtrade_pro.forgot_password.model.ForgotPasswordModel;
import com.torvirel.ibbtrade_pro.forgot_password.model.ForgotPasswordResponse;
import com.torvirel.ibbtrade_pro.forgot_password.view_model.ForgotPasswordViewModel;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.SpinnerManager;
import com.talmeria.patterns.pub_sub.Subscriber;

public class EnterPhoneNumber extends Fragment implements Subscriber<ForgotPasswordResponse, Void> {

    private FragmentEnterPhoneNumberBinding mBinding;
    private ForgotPasswordViewModel mForgotPasswordViewModel;
    /**
     * One model instance is reused: each valid submit overwrites its number and sets the same
     * object into the shared holder again.
     */
    private final ForgotPasswordModel mForgotPasswordModel = new ForgotPasswordModel();
    private final PhoneNumberController controller = new PhoneNumberController(this);

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding =
                (FragmentEnterPhoneNumberBinding)
                        DataBindingUtil.inflate(
                                inflater,
                                R.layout.fragment_enter_phone_number,
                                container,
                                false);
        mForgotPasswordViewModel = new ViewModelProvider(requireActivity()).get(ForgotPasswordViewModel.class);
        mBinding.submitPhoneNumber.setOnClickListener(
                view -> {
                    final String phoneNumber = mBinding.phoneNo.getText().toString();
                    // With no connection this returns without showing anything itself.
                    if (!CommonMethods.checkInternetConnection(getActivity())) {
                        return;
                    }
                    // The length check and the regex together accept only bare ten-digit numbers
                    // starting with 6 to 9. For example, +919876543210 matches the regex but fails
                    // the length check.
                    if (phoneNumber.length() != 10 || !controller.isValidNumber(phoneNumber)) {
                        Snackbar.make(
                                mBinding.submitPhoneNumber,
                                getString(R.string.please_enter_mobile_number),
                                Snackbar.LENGTH_SHORT)
                                .show();
                    } else {
                        mForgotPasswordModel.setPhoneNumber(phoneNumber);
                        // The number is stored before the request is sent so that EnterOtp and
                        // CreateNewPassword can read it after navigation. It stays stored even if
                        // the request fails.
                        mForgotPasswordViewModel.getForgotPassword().setValue(mForgotPasswordModel);
                        if (getActivity() == null) {
                            return;
                        }
                        SpinnerManager.showSpinner(getActivity(),
                                getString(R.string.please_wait));

                        controller.callForgotPasswordApi(phoneNumber);
                    }
                });
        return mBinding.getRoot();
    }

    /*********************Handle Response from the server********************************************/
    private void handleResponse(final ForgotPasswordResponse requestOtpResponse) {
        // Only 200 moves the flow on to OTP entry; other codes, including 500 for a transport
        // failure, stay on this screen.
        if (requestOtpResponse.getStatusCode() == 200) {
            Navigation.findNavController(mBinding.getRoot())
                    .navigate(
                            R.id.action_enterPhoneNumber_to_enterOtp2);
        } else {
            CommonMethods.handleServerStatus(requestOtpResponse.getStatusCode(), getActivity(), requestOtpResponse.getMessage());
        }
    }

    /*********************Interface Response from the server********************************************/
    @Override
    public void onDataPublished(final ForgotPasswordResponse requestOtpResponse, final Void aVoid) {
        // The spinner shown at submit is hidden first, so it is gone before navigation or the
        // status handler runs.
        SpinnerManager.hideSpinner(getContext());
        handleResponse(requestOtpResponse);
    }
}
