/*
 * Holds the forgot-password model in a LiveData container that the flow's screens can observe or
 * post to, and that can outlive configuration changes.
 */
package com.torvirel.ibbtrade_pro.forgot_password.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torvirel.ibbtrade_pro.forgot_password.model.ForgotPasswordModel;

public class ForgotPasswordViewModel extends ViewModel {
    private MutableLiveData<ForgotPasswordModel> forgotPassword = new MutableLiveData<>();

    public MutableLiveData<ForgotPasswordModel> getForgotPassword() {
        return forgotPassword;
    }

    /**
     * Replacing the container means observers attached to the old LiveData stop receiving updates,
     * so the setter must be called before anything observes.
     */
    public void setForgotPassword(MutableLiveData<ForgotPasswordModel> forgotPassword) {
        this.forgotPassword = forgotPassword;
    }
}
