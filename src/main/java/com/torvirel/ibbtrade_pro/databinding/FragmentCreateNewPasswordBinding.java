/*
 * Exposes the create-new-password layout through the data binding library, with typed fields for
 * two password EditTexts, a Button, a close ImageView, a LinearLayout and a TextView. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_create_new_password. The
 * bind overloads call the library's bind with that same layout id. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). The constructor is protected, so
 * instances come from a subclass that the library creates and that supplies the views.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvirel.ibbtrade_pro.R;

public abstract class FragmentCreateNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final Button createNewPassword;

  @NonNull
  public final ImageView ivForgotClose;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final TextView tvSetNumber;

  /**
   * The views arrive already resolved from the subclass and are stored without checks. The first
   * three arguments configure ViewDataBinding itself.
   */
  protected FragmentCreateNewPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText confirmPassword, Button createNewPassword,
      ImageView ivForgotClose, LinearLayout linearLayout3, EditText newPassword,
      TextView tvSetNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPassword = confirmPassword;
    this.createNewPassword = createNewPassword;
    this.ivForgotClose = ivForgotClose;
    this.linearLayout3 = linearLayout3;
    this.newPassword = newPassword;
    this.tvSetNumber = tvSetNumber;
  }

  @NonNull
  public static FragmentCreateNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only fills in the default component and forwards, so it behaves the same as
    // the deprecated four-argument form given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_create_new_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false returns the layout detached; the caller must attach it to a
    // parent itself.
    return ViewDataBinding.<FragmentCreateNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_create_new_password, null, false, component);
  }

  public static FragmentCreateNewPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateNewPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns the binding registered for fragment_create_new_password, and the cast
    // narrows that result to this type.
    return (FragmentCreateNewPasswordBinding)bind(component, view, R.layout.fragment_create_new_password);
  }
}
