/*
 * Lets ViewModelProvider build LoginViewModel, which has no no-arg constructor, by passing in the
 * callback and User held here.
 */
package com.torvirel.ibbtrade_pro.login.viewModel.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torvirel.ibbtrade_pro.login.interfaces.LoginCallBack;
import com.torvirel.ibbtrade_pro.login.model.User;
import com.torvirel.ibbtrade_pro.login.viewModel.LoginViewModel;

/**
 * Builds the LoginViewModel with the screen that hears its outcome.
 */
public class UserViewModelFactory implements ViewModelProvider.Factory {

    private final LoginCallBack mCallBack;
    private final User mUser;

    public UserViewModelFactory(LoginCallBack callBack, User user) {
        this.mCallBack = callBack;
        this.mUser = user;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is never consulted; every request yields a LoginViewModel, so this factory is
        // for that class alone.
        return (T) new LoginViewModel(mCallBack, mUser);
    }
}
