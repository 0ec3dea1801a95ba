/*
 * Gives typed, final access to the login layout's username and password inputs, submit button,
 * forgot-password text, image and parent layout. mLoginViewModel holds the view model that the
 * layout reads. A generated subclass supplies the views to the protected constructor and
 * implements setLoginViewModel. getLoginViewModel simply returns the stored field. inflate and
 * bind resolve against R.layout.login_screen, using the default DataBindingComponent unless one is
 * passed.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.font.LatoMediumText;
import com.torvirel.ibbtrade_pro.login.viewModel.LoginViewModel;

public abstract class LoginScreenBinding extends ViewDataBinding {
  @NonNull
  public final LatoMediumText forgotPassword;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final Button loginSubmitBt;

  @NonNull
  public final EditText loginUsername;

  @NonNull
  public final ConstraintLayout parentLayout;

  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * Each view is assigned exactly once here; the fields are final, so a binding never points at
   * different views later.
   */
  protected LoginScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LatoMediumText forgotPassword, ImageView imageView, EditText loginPassword,
      Button loginSubmitBt, EditText loginUsername, ConstraintLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPassword = forgotPassword;
    this.imageView = imageView;
    this.loginPassword = loginPassword;
    this.loginSubmitBt = loginSubmitBt;
    this.loginUsername = loginUsername;
    this.parentLayout = parentLayout;
  }

  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    // Null until setLoginViewModel has stored a model.
    return mLoginViewModel;
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params; the login layout is not added to it.
    return ViewDataBinding.<LoginScreenBinding>inflateInternal(inflater, R.layout.login_screen, root, attachToRoot, component);
  }

  @NonNull
  public static LoginScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the view through the binding registered for login_screen and casts the result.
    return (LoginScreenBinding)bind(component, view, R.layout.login_screen);
  }
}
