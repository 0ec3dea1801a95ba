/*
 * This is the OTP step of the forgot-password flow. It collects four single-character fields,
 * moves focus forward as characters are typed and back as they are cleared, and submits once the
 * fourth field is filled and all four are non-empty. The phone number comes from the
 * activity-scoped ForgotPasswordViewModel. Replies to both OTP submission and resend reach
 * onDataPublished. handleResponse tells a resend from an accepted OTP by the message and navigates
 * to the new-password screen only on the latter.
 */
package com.torvirel.ibbtrade_pro.forgot_password.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.databinding.FragmentEnterOtpBinding;
import com.torvirel.ibbtrade_pro.forgot_password.bl.OtpValidationController;
import com.torvirel.ibbtrade_pro.forgot_password.model.ForgotPasswordModel;
import com.torvirel.ibbtrade_pro.forgot_password.model.ForgotPasswordResponse;
import com.torvirel.ibbtrade_pro.forgot_password.view_model.ForgotPasswordViewModel;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.torvirel.ibbtrade_pro.utility.SpinnerManager;
import com.talmeria.patterns.pub_sub.Subscriber;

public class EnterOtp extends Fragment implements Subscriber<ForgotPasswordResponse, Void> {

    private FragmentEnterOtpBinding mOtpBinding;
    private OtpValidationController mController = new OtpValidationController(this);
    /**
     * onCreateView replaces this instance with the ViewModel's value. A number must therefore
     * already be stored before this view is created, because resend and submit both call
     * getPhoneNumber on it.
     */
    private ForgotPasswordModel mForgotPasswordModel = new ForgotPasswordModel();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mOtpBinding =
                (FragmentEnterOtpBinding)
                        DataBindingUtil.inflate(
                                inflater,
                                R.layout.fragment_enter_otp,
                                container ,
                                false);
        final ForgotPasswordViewModel forgotPasswordViewModel = new ViewModelProvider(requireActivity()).get(ForgotPasswordViewModel.class);
        mForgotPasswordModel = forgotPasswordViewModel.getForgotPassword().getValue();
        addListeners();
        return mOtpBinding.getRoot();
    }


    private void addListeners() {
        // Each watcher keeps its own field, so afterTextChanged can switch on that field's id to
        // decide where focus goes.
        mOtpBinding.otp1.addTextChangedListener(new CustomTextWatcher(mOtpBinding.otp1));
        mOtpBinding.otp2.addTextChangedListener(new CustomTextWatcher(mOtpBinding.otp2));
        mOtpBinding.otp3.addTextChangedListener(new CustomTextWatcher(mOtpBinding.otp3));
        mOtpBinding
                .otp4
                .addTextChangedListener(new CustomTextWatcher(mOtpBinding.otp4));

        mOtpBinding.ivForgotClose.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        // A resend goes through the same controller, so its result also arrives in onDataPublished
        // and handleResponse.
        mOtpBinding.resendOtp.setOnClickListener(view ->
                mController.callForgotPasswordApi(mForgotPasswordModel.getPhoneNumber())
        );
    }

    /*********************Handle Response from the server********************************************/
    private void handleResponse(final ForgotPasswordResponse forgotPasswordResponse) {
        // The message is tested before the status because a successful resend also carries status
        // 200. If the order were swapped, a resend would navigate as if the OTP had been accepted.
        if (forgotPasswordResponse.getMessage()
                .equalsIgnoreCase(getString(R.string.otp_requested_successfully))) {
            Toast.makeText(
                            getContext(),
                            getString(R.string.otp_requested_successfully),
                            Toast.LENGTH_SHORT)
                    .show();
        } else if (forgotPasswordResponse.getStatusCode() == 200) {
            // This action id must be defined from the current navigation destination;
            // EnterOtpDirections builds the same action.
            Navigation.findNavController(mOtpBinding.getRoot())
                    .navigate(
                            R.id.action_enterOtp2_to_createNewPassword);

        } else {
            // A rejected OTP, a failed resend and a transport failure all end here with their
            // status code and message.
            CommonMethods.handleServerStatus(forgotPasswordResponse.getStatusCode(), getActivity(), forgotPasswordResponse.getMessage());
        }
    }


    /*********************Interface Response from the server********************************************/
    @Override
    public void onDataPublished(final ForgotPasswordResponse forgotPasswordResponse, final Void aVoid) {

        SpinnerManager.hideSpinner(getActivity());
        handleResponse(forgotPasswordResponse);
    }

    private class CustomTextWatcher implements TextWatcher {

        private final EditText mEditText;

        public CustomTextWatcher(final EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // A field holding one character moves focus to the next field, and any other length
            // moves focus back one field. For example, typing into otp2 moves to otp3, and
            // clearing otp3 returns to otp2. otp1 stays on itself when cleared.
            switch (mEditText.getId()) {
                case R.id.otp1:
                    if (editable.length() == 1) {
                        mOtpBinding.otp2.requestFocus();
                    } else {
                        mOtpBinding.otp1.requestFocus();
                    }
                    break;
                case R.id.otp2:
                    if (editable.length() == 1) {
                        mOtpBinding.otp3.requestFocus();
                    } else {
                        mOtpBinding.otp1.requestFocus();
                    }
                    break;
                case R.id.otp3:
                    if (editable.length() == 1) {
                        mOtpBinding.otp4.requestFocus();
                    } else {
                        mOtpBinding.otp2.requestFocus();
                    }
                    break;
                case R.id.otp4:
                    if (editable.length() == 1) {
                        // The check runs only when otp4 gets a character. If any field is blank
                        // after trimming, nothing is sent and no message is shown, for example
                        // when otp4 is typed while otp2 is still empty.
                        if (mOtpBinding.otp1.getText() == null
                                || mOtpBinding.otp1
                                .getText()
                                .toString()
                                .trim()
                                .isEmpty()
                                || mOtpBinding.otp2.getText()
                                == null
                                || mOtpBinding.otp2
                                .getText()
                                .toString()
                                .trim()
                                .isEmpty()
                                || mOtpBinding.otp3.getText()
                                == null
                                || mOtpBinding.otp3
                                .getText()
                                .toString()
                                .trim()
                                .isEmpty()
                                || mOtpBinding.otp4.getText()
                                == null
                                || mOtpBinding.otp4
                                .getText()
                                .toString()
                                .trim()
                                .isEmpty()) {
                            return;
                        }
                        // The four trimmed fields are joined in order, so 1, 2, 3 and 4 become
                        // "1234".
                        String strOtp = "" +
                                mOtpBinding.otp1.getText().toString().trim() + mOtpBinding.otp2.getText().toString().trim()
                                + mOtpBinding.otp3.getText().toString().trim() + mOtpBinding.otp4.getText().toString().trim();
                        if (!strOtp.equalsIgnoreCase("")) {

                            if (getActivity() == null) {
                                return;
                            }
                            // This spinner is hidden in onDataPublished once the controller
                            // publishes a result.
                            SpinnerManager.showSpinner(getActivity(),
                                    getString(R.string.please_wait));

                            mController.submitOtp(mForgotPasswordModel.getPhoneNumber(), strOtp);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.please_enter_valid_otp), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Clearing otp4 moves focus back to otp3.
                        mOtpBinding.otp3.requestFocus();
                    }
                    break;
            }
        }
    }
}
