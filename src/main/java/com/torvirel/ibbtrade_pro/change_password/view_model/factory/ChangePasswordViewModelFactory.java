/*
 * Supplies ChangePasswordViewModel to ViewModelProvider with the callback passed in, since that
 * view model has no no-argument constructor to call.
 */
package com.torvirel.ibbtrade_pro.change_password.view_model.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torvirel.ibbtrade_pro.change_password.interfaces.ChangePasswordCallBack;
import com.torvirel.ibbtrade_pro.change_password.view_model.ChangePasswordViewModel;

public class ChangePasswordViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private ChangePasswordCallBack mCallBack;

    public ChangePasswordViewModelFactory(ChangePasswordCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored and the result is an unchecked cast, so this factory is only for
        // ChangePasswordViewModel.
        return (T) new ChangePasswordViewModel(mCallBack);
    }
}
